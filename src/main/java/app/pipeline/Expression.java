package app.pipeline;

// A field reference (field set) or a constant value.
public final class Expression {
    public final String field;
    public final Object constant;

    public Expression(String field, Object constant) {
        this.field = field;
        this.constant = constant;
    }
}
