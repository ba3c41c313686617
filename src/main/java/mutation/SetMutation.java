/*
 * Set replaces the document's fields with a copy of the mutation's fields and marks it found (type
 * 2). It applies whatever type the document had before.
 */
package mutation;

import model.Document;
import model.DocumentKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetMutation extends Mutation {
    public SetMutation(DocumentKey key, Map fields, List fieldTransforms) {
        super(key, fields, fieldTransforms);
    }

    @Override
    boolean apply(Document doc) {
        doc.fields = new HashMap(fields);
        doc.type = 2;
        return true;
    }
}
