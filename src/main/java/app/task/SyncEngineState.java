/*
 * One class plays two roles, and each role uses its own subset of the fields. As local store,
 * switchUser selects a per-user mutation queue and its overlays. executeQuery then merges the
 * remote cache with those overlays to answer a query. As sync engine, emitNewSnapshots hands
 * documents to each listener of the event manager.
 */
package app.task;

import app.cache.RemoteDocumentCache;
import auth.User;
import collection.ImmutableSortedMap;
import collection.ImmutableSortedSet;
import local.LocalDocuments;
import local.MutationQueue;
import local.OverlayCache;
import model.Document;
import model.DocumentKey;
import results.QueryResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

// Sync engine (pendingWriteCallbacks, remoteStore, eventManager, current = User, delegate = the local
// store) or local store (delegate = persistence MemoryPersistence, the caches below, current = the CacheFlusher).
public class SyncEngineState {
    public Object pendingWriteCallbacks;
    public Object remoteStore;
    public Object eventManager;
    public Object delegate;
    public Object current;
    public Object user;
    public Object queues;
    public Object mutationQueue;
    public Object remoteCache;
    public Object localStore;
    public Object documentsView;
    public Object documentCache;
    public Object overlayCache;
    public Object activeTargets;
    public Object indexUser;
    public Object indexConfigs;

    public void emitNewSnapshots(ImmutableSortedMap docs, Object remoteEvent) {
        // Iterates a copy, so a listener that adds or removes listeners during onEvent does not
        // disturb the loop.
        for (Object listener : new ArrayList((HashSet) ((EventManager) eventManager).listeners)) {
            ((EventListener) listener).onEvent(docs, null);
        }
    }

    // Swaps in the user's mutation queue and, with it, the overlays of that user's writes.
    public void switchUser(User user) {
        this.user = user;
        // One queue per uid, made on first use; switching back to a user finds the same queue
        // again.
        MutationQueue queue = (MutationQueue) ((HashMap) queues).computeIfAbsent(user.uid, uid -> new MutationQueue());
        mutationQueue = queue;
        // In the local-store role, the localStore field holds the overlay cache that executeQuery
        // reads.
        localStore = queue.overlays;
        ((LocalDocuments) documentsView).mutationQueue = queue;
        ((LocalDocuments) documentsView).overlaySource = queue.overlays;
    }

    public QueryResult executeQuery(Query query, boolean usePreviousResults) {
        TreeMap remoteDocs = ((RemoteDocumentCache) remoteCache).documents;
        // Keys come from both sources, so a document known only through a local overlay is still
        // considered.
        TreeSet keys = new TreeSet(remoteDocs.keySet());
        keys.addAll(((OverlayCache) localStore).overlays.keySet());
        TreeMap matching = new TreeMap();
        TreeSet remoteKeys = new TreeSet();
        for (Object entry : ((LocalDocuments) documentsView).getDocuments(new ImmutableSortedSet(keys)).map.entrySet()) {
            Document doc = (Document) ((Map.Entry) entry).getValue();
            if (query.matches(doc)) {
                matching.put(doc.key, doc);
                // The server's own copy matches too.
                if (remoteDocs.containsKey(doc.key) && query.matches((Document) remoteDocs.get(doc.key))) {
                    remoteKeys.add(doc.key);
                }
            }
        }
        // E.g. remote rooms/a plus a local-only rooms/b: both are in the result, only rooms/a is
        // among the remote keys.
        return new QueryResult(new ImmutableSortedMap(matching), new ImmutableSortedSet(remoteKeys));
    }
}
