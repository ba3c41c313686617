/*
 * Stored form of a document that may be present, absent or unknown. getDocumentTypeCase tells
 * which, and each typed getter only casts the shared document field. A flag records whether the
 * document has committed mutations.
 */
package app.proto;

import app.protocol.DocumentProto;

// type: 1 no document, 2 document, 3 unknown document; `document` holds the matching proto.
public final class MaybeDocumentProto {
    public final int type;
    public final Object document;
    public final boolean hasCommittedMutations;

    public MaybeDocumentProto(int type, Object document, boolean hasCommittedMutations) {
        this.type = type;
        this.document = document;
        this.hasCommittedMutations = hasCommittedMutations;
    }

    public int getDocumentTypeCase() {
        return type;
    }

    /**
     * Call only the getter that matches the type number. A mismatched getter throws
     * ClassCastException, for example getNoDocument when the type is 2.
     */
    public NoDocumentProto getNoDocument() {
        return (NoDocumentProto) document;
    }

    public DocumentProto getDocument() {
        return (DocumentProto) document;
    }

    public UnknownDocumentProto getUnknownDocument() {
        return (UnknownDocumentProto) document;
    }

    public boolean getHasCommittedMutations() {
        return hasCommittedMutations;
    }
}
