/*
 * Mutable holder for one context object, set at construction.
 */
package app.context;

public final class ContextHolder {
    public Object context;

    public ContextHolder(Object context) {
        this.context = context;
    }
}
