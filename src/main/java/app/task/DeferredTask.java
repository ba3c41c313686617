/*
 * Runs on a PlatformHandler whose payload is a memory persistence. It gathers the keys touched by
 * each batch in the local store's mutation queue. The documents view then recomputes their
 * overlays from the remote cache's documents for those keys.
 */
package app.task;

import android.support.v4.media.session.MemoryPersistence;

import app.cache.RemoteDocumentCache;
import app.platform.PlatformHandler;

import local.LocalDocuments;
import local.MutationQueue;
import mutation.MutationBatch;

import java.util.HashSet;

// Kind 5: the owner's payload is the persistence; computes and saves the overlays of every pending batch.
public class DeferredTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DeferredTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        SyncEngineState localStore = (SyncEngineState) ((MemoryPersistence) ((PlatformHandler) owner).payload).localStore;
        // A set, so a key written by several batches is looked up once.
        HashSet keys = new HashSet();
        for (Object batch : ((MutationQueue) localStore.mutationQueue).getAllBatches()) {
            keys.addAll(((MutationBatch) batch).getKeys());
        }
        LocalDocuments view = (LocalDocuments) localStore.documentsView;
        view.recalculateOverlays(((RemoteDocumentCache) view.source).getDocuments(keys));
    }
}
