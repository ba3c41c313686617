/*
 * Copies the entries into a fresh TreeMap, so later changes to the source are not seen; keys must
 * be mutually comparable.
 */
package collection;

import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

// A read-only map in key order.
public class ImmutableSortedMap {
    public final SortedMap map;

    public ImmutableSortedMap(Map entries) {
        this.map = Collections.unmodifiableSortedMap(new TreeMap(entries));
    }

    public Object get(Object key) {
        return map.get(key);
    }
}
