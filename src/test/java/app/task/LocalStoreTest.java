/*
 * Tests local-store behaviour on a Client for user u1, driven through CallableAction for reads and
 * TaskDispatcher for actions chosen by mode. It covers document reads with overlays, a collection
 * query from cache, waiting for pending writes, switching users, index configuration,
 * snapshots-in-sync listeners, stream tokens and named queries. recordTransactions swaps in a
 * MemoryPersistence that logs transaction names, so a test can check which transactions a step
 * opens. Only tests that call it record anything.
 */
package app.task;

import static org.junit.Assert.*;

import android.support.v4.media.session.MemoryPersistence;
import app.cache.RemoteDocumentCache;
import auth.User;
import cache.CacheEntry;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.protobuf.ByteString;
import common.Timestamp;
import firestore.ErrorCode;
import firestore.FirestoreException;
import java.util.*;
import local.*;
import model.*;
import mutation.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import remote.RemoteStore;
import util.Logging;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
    Client client = new Client(new User("u1"));
    SyncEngineState store = client.localStore;
    List<String> txns = new ArrayList<>();

    static DocumentKey key(String path) { return new DocumentKey(path); }

    /**
     * Builds a batch without queuing it, and tests add it to a queue themselves.
     */
    static MutationBatch batch(int id, Mutation... mutations) {
        return new MutationBatch(id, new Timestamp(1, 0), List.of(), List.of(mutations));
    }

    /**
     * Seeds a cached document of type 2 at version 1 second.
     */
    void cache(String path, Map fields) {
        MutableDocument doc = new MutableDocument(key(path));
        doc.type = 2;
        doc.version = new Version(new Timestamp(1, 0));
        doc.fields = fields;
        ((RemoteDocumentCache) store.remoteCache).addDocument(doc, doc.version);
    }

    void recordTransactions() {
        store.delegate = new MemoryPersistence() {
            @Override public void runTransaction(String name, Runnable task) { txns.add(name); super.runTransaction(name, task); }
        };
    }

    Map fieldsOf(String path) throws Exception {
        return ((MutableDocument) new CallableAction(client, key(path), 0).call()).fields;
    }

    @Test
    public void documentFromCacheWithOverlay() throws Exception {
        cache("rooms/r1", Map.of("a", 1L));
        // The overlay map is reached through the documents view's overlay source. Entries put here
        // change reads without involving the mutation queue.
        HashMap overlays = ((OverlayCache) ((LocalDocuments) store.documentsView).overlaySource).overlays;
        assertEquals(Map.of("a", 1L), fieldsOf("rooms/r1"));
        overlays.put(key("rooms/r1"), new Overlay(1, new PatchMutation(key("rooms/r1"), Map.of("b", 2L), List.of())));
        // A patch overlay merges its fields into the cached {a:1}.
        assertEquals(Map.of("a", 1L, "b", 2L), fieldsOf("rooms/r1"));
        overlays.put(key("rooms/r1"), new Overlay(1, new SetMutation(key("rooms/r1"), Map.of("c", 3L), List.of())));
        // A set overlay replaces the cached fields entirely.
        assertEquals(Map.of("c", 3L), fieldsOf("rooms/r1"));
    }

    @Test
    public void queryFromCache() throws Exception {
        cache("rooms/b", Map.of());
        cache("users/u", Map.of());
        cache("rooms/a", Map.of());
        // Mode 1 queries rooms. The documents were cached as b, users/u, a, but the result holds
        // only the rooms documents, in key order a then b, each with change type 0.
        ViewSnapshot snapshot = (ViewSnapshot) new CallableAction(client, new Query("rooms"), 1).call();
        assertEquals(List.of(key("rooms/a"), key("rooms/b")), new ArrayList(snapshot.documents.map.keySet()));
        assertEquals(Map.of(key("rooms/a"), 0, key("rooms/b"), 0), snapshot.changes);
    }

    @Test
    public void awaitPendingWrites() {
        TaskCompletionSource done = new TaskCompletionSource(), w1 = new TaskCompletionSource(), w2 = new TaskCompletionSource();
        // With no pending batches, the waiter completes successfully at once.
        new TaskDispatcher(0, client, done).run();
        assertTrue(done.getTask().isSuccessful());
        ((MutationQueue) store.mutationQueue).batches.add(batch(7, new DeleteMutation(key("rooms/a"))));
        // With batch 7 pending, w1 is stored under batch id 7 instead of completing.
        new TaskDispatcher(0, client, w1).run();
        ((RemoteStore) client.syncEngine.remoteStore).canUseNetwork = false;
        Logging.debug = true;
        try {
            // With the network disabled and debug logging on, w2 is still queued under batch 7,
            // and a debug message about the disabled network is logged.
            new TaskDispatcher(0, client, w2).run();
        } finally {
            Logging.debug = false;
        }
        assertEquals(List.of(w1, w2), ((HashMap) client.syncEngine.pendingWriteCallbacks).get(7));
        // Neither waiter completes because batch 7 is never acknowledged.
        assertFalse(w1.getTask().isComplete() || w2.getTask().isComplete());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("q0: The network is disabled")));
    }

    @Test
    public void userChange() {
        ((MutationQueue) store.mutationQueue).batches.add(batch(1, new DeleteMutation(key("rooms/a"))));
        MutationQueue other = new MutationQueue();
        // u2's own queue holds batch 2, which touches rooms/b.
        other.batches.add(batch(2, new SetMutation(key("rooms/b"), Map.of("x", 1L), List.of())));
        ((HashMap) store.queues).put("u2", other);
        List<Object> events = new ArrayList<>();
        // Mode 4 adds a snapshots listener, which records one initial event at once; events.get(1)
        // is therefore the event from the user change.
        new TaskDispatcher(4, client, (EventListener) (value, error) -> events.add(value)).run();
        TaskCompletionSource waiter = new TaskCompletionSource();
        // The waiter is held under u1's pending batch 1.
        new TaskDispatcher(0, client, waiter).run();
        recordTransactions();
        RemoteStore remote = (RemoteStore) client.syncEngine.remoteStore;
        // Nonzero backoffs show that the user change resets both streams.
        remote.writeStream.backoffMs = remote.watchStream.backoffMs = 4000;

        // Mode 1 switches to u2. It fails waiters with CANCELLED, clears write callbacks, adopts
        // u2's queue, sets the index user, opens two start transactions and emits rooms/a from
        // u1's batch and rooms/b from u2's. It then restarts both streams with no backoff.
        new TaskDispatcher(1, client, new User("u2")).run();
        assertEquals(new User("u2"), client.syncEngine.current);
        assertEquals(ErrorCode.CANCELLED, ((FirestoreException) waiter.getTask().getException()).code);
        assertTrue(((HashMap) client.syncEngine.pendingWriteCallbacks).isEmpty());
        assertSame(other, store.mutationQueue);
        assertEquals(new User("u2"), store.indexUser);
        assertEquals(List.of("Start IndexManager", "Start MutationQueue"), txns);
        assertEquals(Set.of(key("rooms/a"), key("rooms/b")), ((collection.ImmutableSortedMap) events.get(1)).map.keySet());
        assertTrue(remote.canUseNetwork && remote.writeStream.isStarted() && remote.watchStream.isStarted());
        assertEquals(0, remote.writeStream.backoffMs + remote.watchStream.backoffMs);

        // The same user: only the streams restart.
        remote.writeStream.backoffMs = 4000;
        new TaskDispatcher(1, client, new User("u2")).run();
        // The event count stays 2 and the transaction count stays 2, while the write stream
        // backoff is reset to 0.
        assertEquals(List.of(2, 2, 0L), List.of(events.size(), txns.size(), remote.writeStream.backoffMs));

        client.syncEngine = null;
        // With no sync engine, a user change throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new TaskDispatcher(1, client, new User("u3")).run());
    }

    @Test
    public void configureIndexes() {
        recordTransactions();
        ArrayList configs = new ArrayList(List.of("rooms.a"));
        // Mode 2 stores the configs under the current user u1 inside a "Configure indexes"
        // transaction.
        new TaskDispatcher(2, client, configs).run();
        assertEquals(List.of(List.of("Configure indexes"), configs), List.of(txns, ((HashMap) store.indexConfigs).get("u1")));
    }

    @Test
    public void snapshotsInSyncListeners() {
        List<Object> calls = new ArrayList<>();
        EventListener listener = (value, error) -> calls.add(value);
        new TaskDispatcher(4, client, listener).run();
        // Adding a listener with mode 4 calls it at once with a null value.
        assertEquals(Arrays.asList((Object) null), calls);
        client.syncEngine.emitNewSnapshots(new collection.ImmutableSortedMap(Map.of()), null);
        assertEquals(2, calls.size());
        // Mode 3 removes the listener, so the next emission adds no call.
        new TaskDispatcher(3, client, listener).run();
        client.syncEngine.emitNewSnapshots(new collection.ImmutableSortedMap(Map.of()), null);
        assertEquals(2, calls.size());
    }

    @Test
    public void streamTokenKept() {
        ByteString token = ByteString.copyFrom(new byte[] {1, 2});
        // Mode 8 keeps the given token on the store's mutation queue.
        new TaskDispatcher(8, store, token).run();
        assertEquals(token, ((MutationQueue) store.mutationQueue).lastStreamToken);
    }

    @Test
    public void flushCacheEntry() {
        // Mode 7 writes the cache entry as a named query, readable back by name.
        new TaskDispatcher(7, store, new CacheEntry("latest", "query")).run();
        assertEquals("query", ((MetadataCache) store.overlayCache).getNamedQuery("latest"));
    }
}
