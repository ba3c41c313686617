package sorted;

import collection.ImmutableSortedMap;

import java.util.Map;

// Document keys to versions, in key order.
public class DocumentSet extends ImmutableSortedMap {
    public DocumentSet(Map entries) {
        super(entries);
    }
}
