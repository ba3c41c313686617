/*
 * Receives one cache entry and writes it into whatever store implements this interface.
 */
package local;

import cache.CacheEntry;

public interface CacheFlusher {
    void flush(CacheEntry entry);
}
