package app.flowops;

import app.coroutines.Resumable;
import app.flow.ValueCollector;

// Maps each value and emits it downstream; kind 1 maps a value to its text.
public final class MappingCollector implements ValueCollector {
    public final ValueCollector downstream;
    public final int kind;

    public MappingCollector(ValueCollector downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Resumable continuation) {
        return downstream.emit(kind == 1 ? String.valueOf(value) : value, continuation);
    }
}
