/*
 * Drives local-store operations through ActionRouter against an in-memory Client for user u1. The
 * operations are acknowledging a mutation batch, checking bundle metadata and named queries,
 * filtering documents for a query, and building overlays inside a persistence transaction. Helpers
 * seed the remote document cache, append pending batches straight onto the store's mutation queue,
 * and run PlatformHandler mode 12 to compute overlays. Acknowledgement expects overlays to exist
 * already, so tests seed, queue, build overlays and only then acknowledge. Each ActionRouter's
 * get() runs synchronously and returns the operation's result.
 */
package app.runtime;

import static org.junit.Assert.*;

import android.support.v4.media.session.MemoryPersistence;
import app.cache.RemoteDocumentCache;
import app.platform.PlatformHandler;
import app.task.*;
import auth.User;
import batch.BatchResult;
import bundle.BundleMetadata;
import com.google.protobuf.ByteString;
import common.Timestamp;
import java.util.*;
import local.*;
import model.*;
import mutation.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sorted.DocumentSet;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreRouterTest {
    Client client = new Client(new User("u1"));
    SyncEngineState store = client.localStore;
    RemoteDocumentCache remote = (RemoteDocumentCache) store.remoteCache;

    static DocumentKey key(String path) { return new DocumentKey(path); }
    static Version v(long seconds) { return new Version(new Timestamp(seconds, 0)); }

    /**
     * Seeds a cached document whose version is both stored on the document and passed to
     * addDocument as its read time.
     */
    void cache(String path, long version, Map fields) {
        MutableDocument doc = new MutableDocument(key(path));
        doc.type = 2;
        doc.version = v(version);
        doc.fields = fields;
        remote.addDocument(doc, doc.version);
    }

    /**
     * Creates a batch with a local write time of one second and no base mutations, and appends it
     * to the queue's batch list. The batch is returned so a test can acknowledge it.
     */
    MutationBatch pending(int id, Mutation... mutations) {
        MutationBatch batch = new MutationBatch(id, new Timestamp(1, 0), List.of(), List.of(mutations));
        ((MutationQueue) store.mutationQueue).batches.add(batch);
        return batch;
    }

    void buildOverlays() {
        new PlatformHandler(store.delegate, 12).run();
    }

    /**
     * Wraps the batch with commit version 5, the per-mutation results, an empty stream token and
     * the per-document versions in a DocumentSet. Mode 1 applies it and returns the rebuilt
     * overlays keyed by document.
     */
    Object acknowledge(MutationBatch batch, List results, Map versions) {
        return new ActionRouter(1, store, new BatchResult(batch, v(5), new ArrayList(results), ByteString.EMPTY, new DocumentSet(versions))).get();
    }

    @Test
    public void acknowledgeBatch() {
        cache("rooms/a", 1, Map.of("a", 1L));
        cache("rooms/b", 1, Map.of("b", 1L));
        // rooms/c is cached at version 6, newer than the commit version 5 used below.
        cache("rooms/c", 6, Map.of("c", 1L));
        MutationBatch batch = pending(3, new SetMutation(key("rooms/a"), Map.of("a", 2L), List.of()),
                new PatchMutation(key("rooms/b"), Map.of("b", 2L), List.of()),
                new SetMutation(key("rooms/c"), Map.of("c", 9L), List.of()));
        // Batch 4 also touches rooms/a, so its overlay must survive batch 3's acknowledgement.
        pending(4, new PatchMutation(key("rooms/a"), Map.of("c", 4L), List.of()));
        buildOverlays();
        List results = List.of(new MutationResult(v(5), List.of(7L)), new MutationResult(v(5), List.of()), new MutationResult(v(5), List.of()));
        // Every document in batch 3 is reported at the commit version 5.
        Map overlays = (Map) acknowledge(batch, results, Map.of(key("rooms/a"), v(5), key("rooms/b"), v(5), key("rooms/c"), v(5)));

        Document a = remote.getDocument(key("rooms/a")), c = remote.getDocument(key("rooms/c"));
        // The set mutation's fields are written at version 5, and the document's state becomes 2.
        assertEquals(List.of(Map.of("a", 2L), v(5), 2), List.of(a.fields, a.version, a.state));
        assertEquals(Map.of("b", 2L), remote.getDocument(key("rooms/b")).fields);
        // rooms/c keeps its version-6 content because the acknowledged version 5 is older.
        assertEquals(List.of(Map.of("c", 1L), v(6)), List.of(c.fields, c.version));
        // Only batch 4 remains queued once batch 3 is removed.
        assertEquals(1, ((MutationQueue) store.mutationQueue).batches.size());
        // rooms/a had field results: its overlay is rebuilt from batch 4 alone; rooms/b lost its overlay.
        assertEquals(Set.of(key("rooms/a")), overlays.keySet());
        Overlay overlay = (Overlay) overlays.get(key("rooms/a"));
        assertTrue(overlay.mutation instanceof PatchMutation);
        assertEquals(Map.of("c", 4L), overlay.mutation.fields);
    }

    @Test
    public void acknowledgeFaults() {
        cache("rooms/a", 1, Map.of());
        MutationBatch batch = pending(1, new SetMutation(key("rooms/a"), Map.of(), List.of()), new DeleteMutation(key("rooms/a")));
        List one = List.of(new MutationResult(v(5), List.of()));
        // Two mutations with one result fail, and the message carries both lengths.
        assertTrue(assertThrows(IllegalStateException.class, () -> acknowledge(batch, one, Map.of(key("rooms/a"), v(5))))
                .getMessage().contains("Mismatch between mutations length (2) and results length (1)"));
        assertThrows(IllegalStateException.class, () -> acknowledge(batch, one, Map.of()));
    }

    @Test
    public void bundles() {
        MetadataCache cache = (MetadataCache) store.overlayCache;
        cache.bundles.put("b", new BundleMetadata("b", v(5)));
        // Mode 3 answers true when a bundle with that id is stored at a version at or after the
        // one asked for. Stored version 5 satisfies 5 and 4 but not 6, and an unknown id gives
        // false.
        assertEquals(true, new ActionRouter(3, store, new BundleMetadata("b", v(5))).get());
        assertEquals(true, new ActionRouter(3, store, new BundleMetadata("b", v(4))).get());
        assertEquals(false, new ActionRouter(3, store, new BundleMetadata("b", v(6))).get());
        assertEquals(false, new ActionRouter(3, store, new BundleMetadata("none", v(1))).get());
        cache.namedQueries.put("latest", "query");
        // Mode 0 looks up a named query by name, and an unknown name yields null.
        assertEquals("query", new ActionRouter(0, store, "latest").get());
        assertNull(new ActionRouter(0, store, "other").get());
    }

    @Test
    public void documentFilter() {
        cache("rooms/a", 1, Map.of());
        cache("users/u", 1, Map.of());
        cache("users/x", 1, Map.of());
        // Mode 5 accepts a document that is in the rooms collection or whose key is in the given
        // set. So users/u passes through the set, while users/x passes neither test.
        ActionRouter filter = new ActionRouter(5, new Query("rooms"), Set.of(key("users/u")));
        assertEquals(true, filter.apply(remote.getDocument(key("rooms/a"))));
        assertEquals(true, filter.apply(remote.getDocument(key("users/u"))));
        assertEquals(false, filter.apply(remote.getDocument(key("users/x"))));
    }

    @Test
    public void buildOverlaysInTransaction() throws Exception {
        List<String> txns = new ArrayList<>();
        // Records each transaction name before running it, so the test can confirm that overlay
        // building opens exactly one transaction.
        MemoryPersistence persistence = new MemoryPersistence() {
            @Override public void runTransaction(String name, Runnable task) { txns.add(name); super.runTransaction(name, task); }
        };
        // Both links are set so that the persistence reaches this store and the store runs its
        // transactions through this persistence.
        persistence.localStore = store;
        store.delegate = persistence;
        cache("rooms/a", 1, Map.of("a", 1L));
        pending(1, new PatchMutation(key("rooms/a"), Map.of("b", 2L), List.of()));
        pending(2, new SetMutation(key("rooms/n"), Map.of("n", 1L), List.of()));
        // Before overlays are built, the read shows only the cached content and not batch 1's
        // patch.
        assertEquals(Map.of("a", 1L), fieldsOf("rooms/a"));
        buildOverlays();
        assertEquals(List.of("build overlays"), txns);
        // After building, the patch is merged onto the cached fields: {a:1} plus {b:2}.
        assertEquals(Map.of("a", 1L, "b", 2L), fieldsOf("rooms/a"));
        // rooms/n has no cached document, so its content comes from the set mutation alone.
        assertEquals(Map.of("n", 1L), fieldsOf("rooms/n"));
    }

    Map fieldsOf(String path) throws Exception {
        // CallableAction mode 0 reads one document through the client, including any overlay.
        return ((MutableDocument) new CallableAction(client, key(path), 0).call()).fields;
    }
}
