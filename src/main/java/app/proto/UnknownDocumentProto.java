/*
 * Stored record of a named document whose contents are unknown, kept with the version it was
 * recorded at.
 */
package app.proto;

import common.Timestamp;

public final class UnknownDocumentProto {
    public final String name;
    public final Timestamp version;

    public UnknownDocumentProto(String name, Timestamp version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public Timestamp getVersion() {
        return version;
    }
}
