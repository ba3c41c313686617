package mutation;

import common.Timestamp;
import model.Document;
import model.DocumentKey;
import model.MutableDocument;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// A write to one document. Field transforms are carried along but not evaluated here.
public abstract class Mutation {
    public final DocumentKey key;
    public final Map fields;
    public final List fieldTransforms;

    protected Mutation(DocumentKey key, Map fields, List fieldTransforms) {
        this.key = key;
        this.fields = fields;
        this.fieldTransforms = fieldTransforms;
    }

    // Writes the mutation into the document; false when it does not apply.
    abstract boolean apply(Document doc);

    public void applyToLocalView(MutableDocument doc, FieldMask mask, Timestamp localWriteTime) {
        if (apply(doc)) {
            doc.state = 3;
        }
    }

    public void applyResult(Document doc, MutationResult result) {
        // A patch the server applied to a document we do not have leaves its content unknown.
        if (!apply(doc)) {
            doc.type = 4;
            doc.fields = new HashMap();
        }
        doc.version = result.version;
        doc.state = 2;
    }

    // This mutation applied after `earlier` (null: none), as one overlay mutation.
    public Mutation squash(Mutation earlier) {
        return this;
    }
}
