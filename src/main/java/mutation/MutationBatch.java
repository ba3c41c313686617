/*
 * Holds a batch id, its local write time, and its base mutations and user mutations.
 */
package mutation;

import common.Timestamp;

import java.util.HashSet;
import java.util.List;

// Writes made together locally, waiting for the server's acknowledgement.
public class MutationBatch {
    public final int batchId;
    public final Timestamp localWriteTime;
    public final List baseMutations;
    public final List mutations;

    public MutationBatch(int batchId, Timestamp localWriteTime, List baseMutations, List mutations) {
        this.batchId = batchId;
        this.localWriteTime = localWriteTime;
        this.baseMutations = baseMutations;
        this.mutations = mutations;
    }

    /**
     * Scans only mutations and never baseMutations. Two writes to one document give one key,
     * because DocumentKey equality depends on the path alone.
     */
    public HashSet getKeys() {
        HashSet keys = new HashSet();
        for (Object mutation : mutations) {
            keys.add(((Mutation) mutation).key);
        }
        return keys;
    }
}
