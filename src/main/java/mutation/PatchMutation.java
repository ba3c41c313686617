/*
 * A patch applies only to a found document (type 2). It merges the patch's fields over the
 * document's fields, so patch values win. On any other type apply returns false, and
 * Mutation.applyResult then marks the document unknown.
 */
package mutation;

import model.Document;
import model.DocumentKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Sets the given fields of an existing document.
public class PatchMutation extends Mutation {
    public PatchMutation(DocumentKey key, Map fields, List fieldTransforms) {
        super(key, fields, fieldTransforms);
    }

    @Override
    boolean apply(Document doc) {
        if (doc.type != 2) {
            return false;
        }
        HashMap merged = new HashMap(doc.fields);
        merged.putAll(fields);
        doc.fields = merged;
        return true;
    }

    @Override
    public Mutation squash(Mutation earlier) {
        if (earlier == null) {
            return this;
        }
        // A patch does not bring a deleted document back.
        if (earlier instanceof DeleteMutation) {
            return earlier;
        }
        // Later fields win: earlier {a:1,b:2} folded with this {b:3} gives {a:1,b:3}. Folding onto
        // a set keeps the result a set, so it still writes the whole document.
        HashMap merged = new HashMap(earlier.fields);
        merged.putAll(fields);
        return earlier instanceof SetMutation ? new SetMutation(key, merged, fieldTransforms) : new PatchMutation(key, merged, fieldTransforms);
    }
}
