/*
 * A mutable cached document that starts invalid, with no version, an empty value and synced state.
 * missing builds a missing record stamped with its read time and keeps the empty value. setFound
 * stores a version and value and marks the record found and synced.
 */
package app.model;

// A cached document. type: 1 invalid, 2 found, 3 missing, 4 unknown; state: 1 synced, 2 committed mutations.
public final class DocumentRecord {
    public final DocumentId key;
    public model.Version version = model.Version.NONE;
    public int type = 1;
    public FieldMap value = new FieldMap();
    public int state = 1;

    public DocumentRecord(DocumentId key) {
        this.key = key;
    }

    public static DocumentRecord missing(DocumentId key, VersionStamp readTime) {
        DocumentRecord record = new DocumentRecord(key);
        record.version = readTime;
        record.type = 3;
        return record;
    }

    public void setFound(VersionStamp version, FieldMap value) {
        this.version = version;
        this.value = value;
        this.type = 2;
        this.state = 1;
    }
}
