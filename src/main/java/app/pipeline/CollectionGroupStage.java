/*
 * Pipeline stage named collection_group whose argument is the collection id.
 */
package app.pipeline;

public final class CollectionGroupStage extends Stage {
    public CollectionGroupStage(String collectionId, StageOptions options) {
        super("collection_group", collectionId, options);
    }
}
