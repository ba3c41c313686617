/*
 * Stored record that a named document did not exist, with the time at which that absence was read.
 */
package app.proto;

import common.Timestamp;

public final class NoDocumentProto {
    public final String name;
    public final Timestamp readTime;

    public NoDocumentProto(String name, Timestamp readTime) {
        this.name = name;
        this.readTime = readTime;
    }

    public String getName() {
        return name;
    }

    public Timestamp getReadTime() {
        return readTime;
    }
}
