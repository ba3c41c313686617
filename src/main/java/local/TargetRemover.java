/*
 * Consumes rows whose first column is a target id. Each id that has no entry in activeTargets is
 * removed through TargetCache, and the shared one-element count array tallies the removals.
 */
package local;

import android.database.Cursor;
import android.util.SparseArray;
import java.util.function.Consumer;

// For each target_id row: removes the target unless a view listens to it, counting removals.
public final class TargetRemover implements Consumer<Cursor> {
    private final TargetCache targets;
    private final SparseArray activeTargets;
    private final int[] count;
    public final int kind;

    public TargetRemover(TargetCache targets, SparseArray activeTargets, int[] count, int kind) {
        this.targets = targets;
        this.activeTargets = activeTargets;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public void accept(Cursor row) {
        int targetId = row.getInt(0);
        if (activeTargets.get(targetId) == null) {
            targets.removeTarget(targetId);
            // Sharing the array lets the caller read the total once the query has finished.
            count[0]++;
        }
    }
}
