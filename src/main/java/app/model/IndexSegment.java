package app.model;

// One field of an index: kind 1 ascending, 2 descending, 3 array contains.
public final class IndexSegment {
    public final int kind;
    public final FieldRef field;

    public IndexSegment(int kind, FieldRef field) {
        this.kind = kind;
        this.field = field;
    }
}
