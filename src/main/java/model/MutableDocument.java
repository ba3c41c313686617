/*
 * copy gives a new document with the same key, versions, type and state and its own top-level
 * fields map, so putting or removing fields on the copy leaves the source unchanged.
 */
package model;

import java.util.HashMap;

public class MutableDocument extends Document {
    public MutableDocument(DocumentKey key) {
        super(key);
    }

    public static MutableDocument emptyFor(DocumentKey key) {
        return new MutableDocument(key);
    }

    public MutableDocument copy() {
        MutableDocument copy = new MutableDocument(key);
        copy.version = version;
        copy.readTime = readTime;
        copy.type = type;
        copy.state = state;
        copy.fields = new HashMap(fields);
        return copy;
    }
}
