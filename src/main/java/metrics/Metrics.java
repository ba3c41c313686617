/*
 * Removal synchronizes on the instance, but the entries set is a plain HashSet that any code can
 * reach directly.
 */
package metrics;

import java.util.HashSet;

// Process-wide set of live listeners.
public class Metrics {
    public static final Metrics GLOBAL = new Metrics();
    public final HashSet entries = new HashSet();

    public synchronized void remove(Object entry) {
        entries.remove(entry);
    }
}
