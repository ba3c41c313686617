/*
 * A documents target listing document names.
 */
package app.protocol;

import java.util.List;

public final class DocumentsTargetProto {
    public final List<String> documents;

    public DocumentsTargetProto(List<String> documents) {
        this.documents = documents;
    }

    public int getDocumentsCount() {
        return documents.size();
    }

    /**
     * Needs a non-empty list, because an empty one makes get(0) throw IndexOutOfBoundsException.
     */
    public String getFirstDocument() {
        return documents.get(0);
    }
}
