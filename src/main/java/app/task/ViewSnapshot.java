package app.task;

import collection.ImmutableSortedMap;

import java.util.TreeMap;

// A query's documents in key order and their changes (see DocChanges).
public class ViewSnapshot {
    public final Query query;
    public final ImmutableSortedMap documents;
    public final TreeMap changes;

    public ViewSnapshot(Query query, ImmutableSortedMap documents, TreeMap changes) {
        this.query = query;
        this.documents = documents;
        this.changes = changes;
    }
}
