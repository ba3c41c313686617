package app.protocol;

// The query's source: a collection id, or every collection of that id below the parent.
public final class StructuredQueryProto {
    public final String collectionId;
    public final boolean allDescendants;

    public StructuredQueryProto(String collectionId, boolean allDescendants) {
        this.collectionId = collectionId;
        this.allDescendants = allDescendants;
    }
}
