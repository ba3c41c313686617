/*
 * Wraps a path string, and ordering, equality and hashing all use that string alone. Keys
 * therefore sort by String.compareTo, so "rooms/r1" comes before "rooms/r2". EMPTY_SET is one
 * shared sorted set built over an empty TreeSet.
 */
package model;

import collection.ImmutableSortedSet;

import java.util.TreeSet;

// A document's path, e.g. "rooms/r1".
public class DocumentKey implements Comparable<DocumentKey> {
    public static final ImmutableSortedSet EMPTY_SET = new ImmutableSortedSet(new TreeSet());
    public final String path;

    public DocumentKey(String path) {
        this.path = path;
    }

    @Override
    public int compareTo(DocumentKey other) {
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DocumentKey && path.equals(((DocumentKey) obj).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
