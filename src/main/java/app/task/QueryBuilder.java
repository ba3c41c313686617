/*
 * Holds a path and an optional collection group and turns them, unchanged, into a CoreTarget.
 */
package app.task;

import app.model.ResourceName;

public final class QueryBuilder {
    public final ResourceName path;
    public final String collectionGroup;

    public QueryBuilder(ResourceName path, String collectionGroup) {
        this.path = path;
        this.collectionGroup = collectionGroup;
    }

    public CoreTarget toTarget() {
        return new CoreTarget(path, collectionGroup);
    }
}
