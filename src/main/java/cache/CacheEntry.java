package cache;

// A named entry to write into a cache, e.g. a named query.
public class CacheEntry {
    public final String name;
    public final Object value;

    public CacheEntry(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
