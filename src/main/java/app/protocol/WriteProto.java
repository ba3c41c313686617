/*
 * A stored write whose op number decides which parts apply. The constructor copies the transform
 * list, so addFieldTransform changes only this write's own list. newBuilder pairs a write with a
 * function that rebuilds a WriteProto carrying the same fields and a fresh copy of its transforms.
 */
package app.protocol;

import com.google.protobuf.b0_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// A stored write. op: 1 update (a set, or a patch when mask is non-null), 2 delete, 3 transform.
public final class WriteProto {
    public final int op;
    public final String name;
    public final Map fields;
    public final List mask;
    public final ArrayList fieldTransforms;

    public WriteProto(int op, String name, Map fields, List mask, List fieldTransforms) {
        this.op = op;
        this.name = name;
        this.fields = fields;
        this.mask = mask;
        // Copies the list so that later additions through addFieldTransform do not reach the
        // caller's list, and so that the field is always a mutable ArrayList.
        this.fieldTransforms = new ArrayList(fieldTransforms);
    }

    public static b0_2 newBuilder(WriteProto write) {
        // The function rebuilds from the given write, and the constructor copies the transform
        // list again, so a rebuilt write does not share it.
        return new b0_2(write, m -> {
            WriteProto w = (WriteProto) m;
            return new WriteProto(w.op, w.name, w.fields, w.mask, w.fieldTransforms);
        });
    }

    public static void addFieldTransform(WriteProto write, FieldTransformProto transform) {
        // Adds in place: the field is final but the list it points to is mutable.
        write.fieldTransforms.add(transform);
    }

    public boolean isTransform() {
        return op == 3;
    }

    public boolean isPatchOrSet() {
        return op == 1;
    }

    // A transform write carries its field transforms itself.
    public WriteProto getTransform() {
        return this;
    }

    public List getFieldTransforms() {
        return fieldTransforms;
    }
}
