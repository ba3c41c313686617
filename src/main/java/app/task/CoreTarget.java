package app.task;

import app.model.ResourceName;

// A query's target: the collection (or document) path; collectionGroup is set for a query over all descendants.
public final class CoreTarget {
    public final ResourceName path;
    public final String collectionGroup;

    public CoreTarget(ResourceName path, String collectionGroup) {
        this.path = path;
        this.collectionGroup = collectionGroup;
    }
}
