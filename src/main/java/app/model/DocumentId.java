/*
 * A document key built from a path string, which is passed unchanged to its parent type.
 */
package app.model;

public final class DocumentId extends model.DocumentKey {
    public DocumentId(String path) {
        super(path);
    }
}
