/*
 * A HashMap created with a given initial capacity; it adds nothing else.
 */
package app.collections;

import java.util.HashMap;

public class CompactMap extends HashMap {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
