/*
 * A version built from a timestamp, which is passed unchanged to its parent type.
 */
package app.model;

import common.Timestamp;

public final class VersionStamp extends model.Version {
    public VersionStamp(Timestamp timestamp) {
        super(timestamp);
    }
}
