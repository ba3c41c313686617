package app.protocol;

// A server-side change to one field, e.g. ("count", "increment", 1L).
public final class FieldTransformProto {
    public final String fieldPath;
    public final String op;
    public final Object operand;

    public FieldTransformProto(String fieldPath, String op, Object operand) {
        this.fieldPath = fieldPath;
        this.op = op;
        this.operand = operand;
    }
}
