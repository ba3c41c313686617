/*
 * Wraps a Timestamp and compares, tests equality and hashes by it alone. NONE is built from
 * Timestamp(0, 0), and Document uses it as the default for both version and readTime.
 */
package model;

import common.Timestamp;

// A snapshot version: the time a document was written or read.
public class Version implements Comparable<Version> {
    public static final Version NONE = new Version(new Timestamp(0, 0));
    public final Timestamp timestamp;

    public Version(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(Version other) {
        return timestamp.compareTo(other.timestamp);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Version && timestamp.equals(((Version) obj).timestamp);
    }

    @Override
    public int hashCode() {
        return timestamp.hashCode();
    }
}
