package app.channel;

import app.collections.CompactMap;
import app.coroutines.Resumable;
import app.flow.ValueCollector;
import app.suspend.SuspendMarker;
import app.unit.UnitValue;

public final class Response {
    // Cursor role: the view that shows the pointer. Flow role: the upstream values (an Iterable).
    public Object target;
    public static CompactMap cursorTypes;

    // Emits each value in order; stops and returns the marker when the collector suspends,
    // otherwise returns the last emit's outcome (Unit when there are no values).
    public Object collect(ValueCollector collector, Resumable continuation) {
        Object outcome = UnitValue.INSTANCE;
        for (Object value : (Iterable) target) {
            outcome = collector.emit(value, continuation);
            if (outcome == SuspendMarker.COROUTINE_SUSPENDED) {
                return outcome;
            }
        }
        return outcome;
    }
}
