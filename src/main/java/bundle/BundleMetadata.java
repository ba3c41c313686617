/*
 * Immutable bundle identity: its string id and its creation version.
 */
package bundle;

import model.Version;

public class BundleMetadata {
    public final String id;
    public final Version createTime;

    public BundleMetadata(String id, Version createTime) {
        this.id = id;
        this.createTime = createTime;
    }
}
