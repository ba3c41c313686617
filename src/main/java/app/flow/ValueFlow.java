/*
 * A source that pushes its values into a collector, given a continuation.
 */
package app.flow;

import app.coroutines.Resumable;

public interface ValueFlow {
    Object collect(ValueCollector collector, Resumable continuation);
}
