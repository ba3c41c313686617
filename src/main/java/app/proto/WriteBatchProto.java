/*
 * Stored batch of writes made together locally: its id, the local write time, and two write lists.
 * Callers read the lists through a count and an index, so they loop from 0 to the count.
 */
package app.proto;

import app.protocol.WriteProto;
import common.Timestamp;
import java.util.List;

public final class WriteBatchProto {
    public final int batchId;
    public final Timestamp localWriteTime;
    public final List baseWrites;
    public final List writes;

    public WriteBatchProto(int batchId, Timestamp localWriteTime, List baseWrites, List writes) {
        this.batchId = batchId;
        this.localWriteTime = localWriteTime;
        this.baseWrites = baseWrites;
        this.writes = writes;
    }

    public int getBatchId() {
        return batchId;
    }

    public Timestamp getLocalWriteTime() {
        return localWriteTime;
    }

    public int getBaseWritesCount() {
        return baseWrites.size();
    }

    /**
     * Valid indices run from 0 to getBaseWritesCount() minus 1. Each element is cast to
     * WriteProto, so the list must hold only writes.
     */
    public WriteProto getBaseWrites(int i) {
        return (WriteProto) baseWrites.get(i);
    }

    public int getWritesCount() {
        return writes.size();
    }

    /**
     * Same indexing rule as the base writes, bounded by getWritesCount().
     */
    public WriteProto getWrites(int i) {
        return (WriteProto) writes.get(i);
    }
}
