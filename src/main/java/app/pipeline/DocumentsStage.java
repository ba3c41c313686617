/*
 * Pipeline stage named documents whose argument is the array of document names.
 */
package app.pipeline;

public final class DocumentsStage extends Stage {
    public DocumentsStage(app.model.ResourceName[] documents, StageOptions options) {
        super("documents", documents, options);
    }
}
