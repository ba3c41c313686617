/*
 * Keeps bundle metadata and named queries in two in-memory maps. flush stores an entry's value as
 * a named query under the entry's name.
 */
package local;

import bundle.BundleMetadata;
import cache.CacheEntry;

import java.util.HashMap;

// Bundle cache: loaded bundles by id and named queries by name.
public class MetadataCache implements CacheFlusher {
    public final HashMap bundles = new HashMap();
    public final HashMap namedQueries = new HashMap();

    public BundleMetadata getMetadata(String id) {
        return (BundleMetadata) bundles.get(id);
    }

    public Object getNamedQuery(String name) {
        return namedQueries.get(name);
    }

    @Override
    public void flush(CacheEntry entry) {
        // An entry whose name already exists replaces the earlier query.
        namedQueries.put(entry.name, entry.value);
    }
}
