package app.flow;

import app.coroutines.Resumable;

public interface ValueCollector {
    // Returns SuspendMarker.COROUTINE_SUSPENDED when the collector suspends.
    Object emit(Object value, Resumable continuation);
}
