/*
 * toBuilder gives the builder its own copy of the metadata, so edits made through it leave this
 * result unchanged. The payload byte array is shared, not copied.
 */
package transport;

import java.util.HashMap;

// An event's payload bytes and its metadata.
public class QueryResult {
    public final byte[] bytes;
    public final HashMap metadata;

    public QueryResult(byte[] bytes, HashMap metadata) {
        this.bytes = bytes;
        this.metadata = metadata;
    }

    public QueryBuilder toBuilder() {
        return new QueryBuilder(bytes, new HashMap(metadata));
    }
}
