package mutation;

// The fields a local view has changed; EMPTY: none yet.
public class FieldMask {
    public static final FieldMask EMPTY = new FieldMask();
}
