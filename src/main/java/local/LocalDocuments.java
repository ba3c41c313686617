/*
 * Builds the local view of documents by laying overlays from an overlay cache over a remote
 * document cache, and rebuilds those overlays from the mutation queue. The fields are untyped and
 * cast at each use, so source, overlaySource and mutationQueue must hold a RemoteDocumentCache, an
 * OverlayCache and a MutationQueue. recalculateOverlays writes into the overlay cache that
 * getDocuments and getOverlaysFor then read.
 */
package local;

import app.cache.RemoteDocumentCache;
import collection.ImmutableSortedMap;
import collection.ImmutableSortedSet;
import common.Timestamp;
import model.DocumentKey;
import model.MutableDocument;
import mutation.FieldMask;
import mutation.Mutation;
import mutation.MutationBatch;
import mutation.Overlay;
import mutation.PatchMutation;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

// Local view of documents: the remote cache (source) with the overlays of pending writes on top.
// In the network-monitor role, source is a Context and connectivityManager its ConnectivityManager.
public class LocalDocuments {
    public Object source;
    public Object overlaySource;
    public Object mutationQueue;
    public Object connectivityManager;

    public ImmutableSortedMap getDocuments(ImmutableSortedSet keys) {
        TreeMap docs = new TreeMap();
        for (Object key : keys) {
            DocumentKey documentKey = (DocumentKey) key;
            Overlay overlay = ((OverlayCache) overlaySource).getOverlay(documentKey);
            // A patch changes only some fields, so it applies on top of the cached remote
            // document. Any other overlay replaces the whole document, so it starts from an empty
            // one.
            MutableDocument doc = overlay == null || overlay.mutation instanceof PatchMutation ? ((RemoteDocumentCache) source).get(documentKey) : MutableDocument.emptyFor(documentKey);
            if (overlay != null) {
                // The current time is passed as the local write time, so each call stamps
                // documents with its own moment.
                overlay.mutation.applyToLocalView(doc, FieldMask.EMPTY, new Timestamp(new Date()));
            }
            docs.put(key, doc);
        }
        // The TreeMap orders the result by the keys' natural order, so the keys must be mutually
        // comparable.
        return new ImmutableSortedMap(docs);
    }

    // Folds the queue's mutations of each document into its overlay; no pending mutation: no overlay.
    public void recalculateOverlays(Map docs) {
        OverlayCache cache = (OverlayCache) overlaySource;
        for (Object key : docs.keySet()) {
            Mutation overlay = null;
            // -1 is never stored: an overlay is written only when some mutation matched, and each
            // match also sets the batch id.
            int largestBatchId = -1;
            for (Object batch : ((MutationQueue) mutationQueue).batches) {
                for (Object mutation : ((MutationBatch) batch).mutations) {
                    if (((Mutation) mutation).key.equals(key)) {
                        // Squashing in queue order folds each later mutation over the earlier
                        // result. If batches 3 and 5 both touch a key, one overlay remains, with
                        // largestBatchId set to the last matching batch, 5.
                        overlay = ((Mutation) mutation).squash(overlay);
                        largestBatchId = ((MutationBatch) batch).batchId;
                    }
                }
            }
            if (overlay == null) {
                // Removes any earlier overlay, so a key with no queued mutation reads straight
                // from the remote cache.
                cache.overlays.remove(key);
            } else {
                cache.overlays.put(key, new Overlay(largestBatchId, overlay));
            }
        }
    }

    public Map getOverlaysFor(Set keys) {
        HashMap found = new HashMap();
        for (Object key : keys) {
            Overlay overlay = ((OverlayCache) overlaySource).getOverlay((DocumentKey) key);
            // Keys without an overlay are left out of the result rather than mapped to null.
            if (overlay != null) {
                found.put(key, overlay);
            }
        }
        return found;
    }
}
