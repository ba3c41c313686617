package app.task;

import collection.ImmutableSortedMap;

import java.util.TreeMap;

// A view's next documents and its changes by key: 0 added, 1 modified, 2 removed.
public class DocChanges {
    public final ImmutableSortedMap documents;
    public final TreeMap changes;

    public DocChanges(ImmutableSortedMap documents, TreeMap changes) {
        this.documents = documents;
        this.changes = changes;
    }
}
