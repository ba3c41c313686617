/*
 * The editable form of a QueryResult. addMetadata changes this builder's map, and build copies the
 * map, so metadata added later leaves results already built unchanged. The payload bytes are
 * shared.
 */
package transport;

import java.util.HashMap;

public class QueryBuilder {
    public final byte[] bytes;
    public final HashMap metadata;

    public QueryBuilder(byte[] bytes, HashMap metadata) {
        this.bytes = bytes;
        this.metadata = metadata;
    }

    public void addMetadata(String name, String value) {
        metadata.put(name, value);
    }

    public QueryResult build() {
        return new QueryResult(bytes, new HashMap(metadata));
    }
}
