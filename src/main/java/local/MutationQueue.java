package local;

import app.cache.LocalStore;

import com.google.android.gms.internal.play_billing.ParcelWriter;
import com.google.protobuf.ByteString;

import mutation.MutationBatch;

import java.util.ArrayList;
import java.util.List;

// One user's unacknowledged batches in id order, the write stream's token and the overlays of the batches.
public class MutationQueue {
    public final ArrayList batches = new ArrayList();
    public final LocalStore overlays = new LocalStore();
    public ByteString lastStreamToken = ByteString.EMPTY;

    public void start() {
        // A token from before an empty queue is of no more use.
        if (batches.isEmpty()) {
            lastStreamToken = ByteString.EMPTY;
        }
    }

    public int getHighestUnacknowledgedBatchId() {
        return batches.isEmpty() ? -1 : ((MutationBatch) batches.get(batches.size() - 1)).batchId;
    }

    public List getAllBatches() {
        return new ArrayList(batches);
    }

    public void setLastStreamToken(ByteString token) {
        lastStreamToken = token;
    }

    public void acknowledge(MutationBatch batch, ByteString token) {
        lastStreamToken = token;
    }

    public void removeBatch(MutationBatch batch) {
        batches.remove(batch);
    }

    public void checkConsistency() {
        for (int i = 1; i < batches.size(); i++) {
            ParcelWriter.checkState("Mutation batches out of order", ((MutationBatch) batches.get(i - 1)).batchId < ((MutationBatch) batches.get(i)).batchId);
        }
    }
}
