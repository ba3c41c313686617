/*
 * Stores overlays in one in-memory map and finds them by document key.
 */
package local;

import model.DocumentKey;
import mutation.Overlay;

import java.util.HashMap;

// Overlays by document key.
public class OverlayCache {
    public final HashMap overlays = new HashMap();

    public Overlay getOverlay(DocumentKey key) {
        return (Overlay) overlays.get(key);
    }

    public void removeOverlays(int batchId) {
        // Drops every overlay whose largest batch id equals the given id, across all keys.
        overlays.values().removeIf(overlay -> ((Overlay) overlay).largestBatchId == batchId);
    }
}
