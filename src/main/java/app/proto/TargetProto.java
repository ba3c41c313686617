/*
 * A stored target with its ids, versions, resume token and sequence number, plus one target body
 * chosen by targetType. toByteArray writes every field into an Android Parcel in a fixed order.
 * parseFrom reads them back in exactly that order, so the two methods must change together. The
 * body is a parent, collection id and descendants flag for a query, a string list for documents,
 * or the stage list for a pipeline.
 */
package app.proto;

import android.os.Parcel;
import app.protocol.DocumentsTargetProto;
import app.protocol.PipelineProto;
import app.protocol.PipelineTargetProto;
import app.protocol.QueryTargetProto;
import app.protocol.StageProto;
import app.protocol.StructuredQueryProto;
import app.protocol.ValueProto;
import com.google.protobuf.ByteString;
import common.Timestamp;
import java.util.ArrayList;

// A stored target; `target` holds the proto of its type. Stored as parcel bytes (toByteArray / parseFrom).
public final class TargetProto {
    public enum TargetType { QUERY, DOCUMENTS, PIPELINE_QUERY }

    public int targetId;
    public Timestamp snapshotVersion;
    public Timestamp lastLimboFreeSnapshotVersion;
    /**
     * Defaults to empty, so a target that never received a token still serializes as a zero-length
     * byte array.
     */
    public ByteString resumeToken = ByteString.EMPTY;
    public long lastListenSequenceNumber;
    public TargetType targetType;
    public Object target;

    public int getTargetId() {
        return targetId;
    }

    public Timestamp getSnapshotVersion() {
        return snapshotVersion;
    }

    public Timestamp getLastLimboFreeSnapshotVersion() {
        return lastLimboFreeSnapshotVersion;
    }

    public ByteString getResumeToken() {
        return resumeToken;
    }

    public long getLastListenSequenceNumber() {
        return lastListenSequenceNumber;
    }

    public TargetType getTargetTypeCase() {
        return targetType;
    }

    public QueryTargetProto getQuery() {
        return (QueryTargetProto) target;
    }

    public DocumentsTargetProto getDocuments() {
        return (DocumentsTargetProto) target;
    }

    public PipelineTargetProto getPipelineQuery() {
        return (PipelineTargetProto) target;
    }

    /**
     * Writes the fields as: id, two timestamps (each seconds then nanos), token bytes, sequence
     * number, type ordinal, then the type-specific body.
     */
    public byte[] toByteArray() {
        Parcel out = Parcel.obtain();
        out.writeInt(targetId);
        out.writeLong(snapshotVersion.seconds);
        out.writeInt(snapshotVersion.nanos);
        out.writeLong(lastLimboFreeSnapshotVersion.seconds);
        out.writeInt(lastLimboFreeSnapshotVersion.nanos);
        out.writeByteArray(resumeToken.toByteArray());
        out.writeLong(lastListenSequenceNumber);
        // Stores the ordinal (QUERY 0, DOCUMENTS 1, PIPELINE_QUERY 2), so reordering TargetType
        // would change how existing bytes decode.
        out.writeInt(targetType.ordinal());
        if (targetType == TargetType.QUERY) {
            out.writeString(getQuery().parent);
            out.writeString(getQuery().query.collectionId);
            // Stores the boolean as an int, 1 for true and 0 for false, because parseFrom compares
            // against 1.
            out.writeInt(getQuery().query.allDescendants ? 1 : 0);
        } else if (targetType == TargetType.DOCUMENTS) {
            out.writeStringList(getDocuments().documents);
        } else {
            // Writes the stage count first so parseFrom knows how many stages to read. Each stage
            // is then its name, its argument count and each argument in turn, for example 2,
            // "where", 1, arg, "limit", 1, arg.
            out.writeInt(getPipelineQuery().pipeline.stages.size());
            for (StageProto stage : (Iterable<StageProto>) getPipelineQuery().pipeline.stages) {
                out.writeString(stage.name);
                out.writeInt(stage.args.size());
                for (Object arg : stage.args) {
                    ((ValueProto) arg).writeTo(out);
                }
            }
        }
        // Takes the bytes before recycle hands the parcel back to the pool, because the parcel
        // must not be used after that.
        byte[] bytes = out.marshall();
        out.recycle();
        return bytes;
    }

    public static TargetProto parseFrom(byte[] bytes) {
        Parcel in = Parcel.obtain();
        in.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position after the data, so it is rewound to 0 before the
        // first read.
        in.setDataPosition(0);
        TargetProto proto = new TargetProto();
        proto.targetId = in.readInt();
        proto.snapshotVersion = new Timestamp(in.readLong(), in.readInt());
        proto.lastLimboFreeSnapshotVersion = new Timestamp(in.readLong(), in.readInt());
        proto.resumeToken = ByteString.copyFrom(in.createByteArray());
        proto.lastListenSequenceNumber = in.readLong();
        // Maps the stored ordinal back to the constant, so 2 gives PIPELINE_QUERY.
        proto.targetType = TargetType.values()[in.readInt()];
        if (proto.targetType == TargetType.QUERY) {
            // Reads parent in its own statement before the collection id and flag, keeping the
            // reads in the same order as the writes.
            String parent = in.readString();
            proto.target = new QueryTargetProto(parent, new StructuredQueryProto(in.readString(), in.readInt() == 1));
        } else if (proto.targetType == TargetType.DOCUMENTS) {
            proto.target = new DocumentsTargetProto(in.createStringArrayList());
        } else {
            ArrayList stages = new ArrayList();
            // Counts down from the stored stage count, so a count of 0 yields an empty stage list.
            for (int n = in.readInt(); n > 0; n--) {
                String name = in.readString();
                ArrayList args = new ArrayList();
                for (int a = in.readInt(); a > 0; a--) {
                    args.add(ValueProto.readFrom(in));
                }
                stages.add(new StageProto(name, args));
            }
            proto.target = new PipelineTargetProto(new PipelineProto(stages));
        }
        in.recycle();
        return proto;
    }
}
