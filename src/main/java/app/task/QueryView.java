/*
 * Keeps a query's last shown documents. computeDocChanges folds a batch of documents into them
 * without touching the view. applyChanges commits that result and wraps it as a ViewChange.
 */
package app.task;

import collection.ImmutableSortedMap;
import collection.ImmutableSortedSet;
import model.Document;

import java.util.Map;
import java.util.TreeMap;

// The documents of one query as last shown, and the keys the server holds for it.
public class QueryView {
    public final Query query;
    public final ImmutableSortedSet remoteKeys;
    public ImmutableSortedMap documents = new ImmutableSortedMap(new TreeMap());

    public QueryView(Query query, ImmutableSortedSet remoteKeys) {
        this.query = query;
        this.remoteKeys = remoteKeys;
    }

    public DocChanges computeDocChanges(ImmutableSortedMap docs, DocChanges previous) {
        // Chaining from a previous result lets several batches be folded before one commit; with
        // null, the view's own documents are the base.
        TreeMap next = new TreeMap((previous == null ? documents : previous.documents).map);
        TreeMap changes = previous == null ? new TreeMap() : new TreeMap(previous.changes);
        for (Object item : docs.map.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Document doc = (Document) entry.getValue();
            Document old = (Document) next.get(entry.getKey());
            if (query.matches(doc)) {
                next.put(entry.getKey(), doc);
                if (old == null) {
                    changes.put(entry.getKey(), 0);
                } else if (!old.version.equals(doc.version) || !old.fields.equals(doc.fields)) {
                    // putIfAbsent keeps an earlier code, so a document added and then edited in
                    // one chain stays 0, not 1.
                    changes.putIfAbsent(entry.getKey(), 1);
                }
            } else if (old != null) {
                next.remove(entry.getKey());
                // A removal overrides any earlier code; e.g. added then removed in one chain ends
                // as 2.
                changes.put(entry.getKey(), 2);
            }
        }
        return new DocChanges(new ImmutableSortedMap(next), changes);
    }

    public ViewChange applyChanges(DocChanges docChanges, Object targetChange, boolean updateLimbo) {
        documents = docChanges.documents;
        return new ViewChange(new ViewSnapshot(query, documents, docChanges.changes));
    }
}
