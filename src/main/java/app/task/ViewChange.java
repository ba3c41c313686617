/*
 * Carries the snapshot that applying changes to a view produced.
 */
package app.task;

public class ViewChange {
    public final Object snapshot;

    public ViewChange(Object snapshot) {
        this.snapshot = snapshot;
    }
}
