/*
 * Immutable record of one locally stored target and its listen bookkeeping. The constructor sets
 * every field once, so a changed sequence number, version or resume token means building a new
 * instance.
 */
package app.cache;

import com.google.protobuf.ByteString;
import model.Version;

// A target as stored locally: the target (QueryTarget or PipelineTarget) and its listen state.
public final class QueryEngine {
    /**
     * Object so it can hold either target type.
     */
    public final Object target;
    public final int targetId;
    public final long sequenceNumber;
    /**
     * TargetUse has LISTEN as its only value.
     */
    public final TargetUse purpose;
    public final Version snapshotVersion;
    public final Version lastLimboFreeSnapshotVersion;
    public final ByteString resumeToken;
    public final Object expectedCount;

    public QueryEngine(Object target, int targetId, long sequenceNumber, TargetUse purpose, Version snapshotVersion,
            Version lastLimboFreeSnapshotVersion, ByteString resumeToken, Object expectedCount) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
        this.snapshotVersion = snapshotVersion;
        this.lastLimboFreeSnapshotVersion = lastLimboFreeSnapshotVersion;
        this.resumeToken = resumeToken;
        this.expectedCount = expectedCount;
    }
}
