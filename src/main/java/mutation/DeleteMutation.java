/*
 * Delete clears the document's fields and marks it missing (type 3). It applies to a document of
 * any type and carries no fields and no transforms.
 */
package mutation;

import model.Document;
import model.DocumentKey;

import java.util.Collections;
import java.util.HashMap;

public class DeleteMutation extends Mutation {
    public DeleteMutation(DocumentKey key) {
        super(key, null, Collections.EMPTY_LIST);
    }

    @Override
    boolean apply(Document doc) {
        doc.fields = new HashMap();
        doc.type = 3;
        return true;
    }
}
