/*
 * Decodes stored protos back into model objects through a PlatformHandler wrapping a local
 * serializer for database d of project p. It covers mutation batches, maybe-documents, query,
 * documents and pipeline targets, and index fields. The static builders give names as full
 * resource paths under DB, so each decode must strip that prefix back to a relative path such as
 * rooms/a. Each target built by target shares one set of metadata values, which the query test
 * checks field by field.
 */
package app.platform;

import static org.junit.Assert.*;

import app.cache.QueryEngine;
import app.cache.TargetUse;
import app.index.*;
import app.model.*;
import app.pipeline.Ordering;
import app.pipeline.Stage;
import app.proto.*;
import app.protocol.*;
import app.task.PipelineTarget;
import app.task.QueryTarget;
import com.google.android.gms.internal.firebase_auth_api.LocalSerializer;
import com.google.protobuf.ByteString;
import common.Timestamp;
import java.util.*;
import mutation.*;
import org.junit.Test;

public class SerializerTest {
    static final String DB = "projects/p/databases/d/documents";
    final PlatformHandler handler = new PlatformHandler(new LocalSerializer(new DatabaseRef("p", "d")), 0);

    /**
     * Every write carries the field n = 1. Below, op 1 decodes as a set, 2 as a delete and 3 as a
     * transform, and a non-null mask turns a set into a patch.
     */
    static WriteProto write(int op, String doc, List mask, Object... transforms) {
        return new WriteProto(op, DB + "/" + doc, Map.of("n", 1L), mask, Arrays.asList(transforms));
    }

    static ValueProto value(int type, Object value) {
        return new ValueProto(type, value);
    }

    static TargetProto target(TargetProto.TargetType type, Object target) {
        TargetProto proto = new TargetProto();
        proto.targetId = 4;
        proto.snapshotVersion = new Timestamp(10, 0);
        proto.lastLimboFreeSnapshotVersion = new Timestamp(9, 0);
        proto.resumeToken = ByteString.copyFrom(new byte[] {1, 2});
        proto.lastListenSequenceNumber = 33;
        proto.targetType = type;
        proto.target = target;
        return proto;
    }

    static TargetProto pipeline(StageProto... stages) {
        return target(TargetProto.TargetType.PIPELINE_QUERY, new PipelineTargetProto(new PipelineProto(Arrays.asList(stages))));
    }

    static StageProto sort(String direction) {
        // A sort stage takes one map argument holding the field expression and a direction string
        // whose exact casing matters.
        Map ordering = Map.of("expression", value(ValueProto.FIELD, "n"), "direction", value(ValueProto.STRING, direction));
        return new StageProto("sort", List.of(value(ValueProto.MAP, ordering)));
    }

    @Test
    public void decodesMutationBatchFoldingTransformIntoItsWrite() {
        FieldTransformProto increment = new FieldTransformProto("n", "increment", 1L);
        WriteProto setA = write(1, "rooms/a", null);
        WriteBatchProto batch = new WriteBatchProto(7, new Timestamp(5, 0), List.of(write(2, "rooms/z", null)),
                List.of(setA, write(3, "rooms/a", null, increment), write(1, "rooms/b", List.of("n"))));
        MutationBatch decoded = handler.decodeMutationBatch(batch);
        assertEquals(7, decoded.batchId);
        assertEquals(new Timestamp(5, 0), decoded.localWriteTime);
        assertEquals("rooms/z", ((DeleteMutation) decoded.baseMutations.get(0)).key.path);
        // Three writes become two mutations, because the transform on rooms/a merges into the
        // preceding set as its field transforms.
        assertEquals(2, decoded.mutations.size());
        SetMutation a = (SetMutation) decoded.mutations.get(0);
        assertEquals("rooms/a", a.key.path);
        assertEquals(List.of(increment), a.fieldTransforms);
        PatchMutation b = (PatchMutation) decoded.mutations.get(1);
        assertEquals("rooms/b", b.key.path);
        // A masked set decodes as a patch holding the write's fields.
        assertEquals(Map.of("n", 1L), b.fields);
    }

    @Test
    public void decodesFoundMissingAndUnknownDocuments() {
        DocumentRecord found = handler.decodeMaybeDocument(new MaybeDocumentProto(2,
                new DocumentProto(DB + "/rooms/a", new Timestamp(3, 0), Map.of("n", 1L)), false));
        assertEquals("rooms/a", found.key.path);
        assertEquals(new Timestamp(3, 0), found.version.timestamp);
        assertEquals(Map.of("n", 1L), found.value.fields);
        assertEquals(2, found.type);
        assertEquals(1, found.state);
        // The absent document carries the flag true and, like the unknown one, ends in state 2;
        // only the found document is in state 1.
        DocumentRecord missing = handler.decodeMaybeDocument(new MaybeDocumentProto(1,
                new NoDocumentProto(DB + "/rooms/b", new Timestamp(4, 0)), true));
        assertEquals(new Timestamp(4, 0), missing.version.timestamp);
        assertEquals(3, missing.type);
        assertEquals(2, missing.state);
        DocumentRecord unknown = handler.decodeMaybeDocument(new MaybeDocumentProto(3,
                new UnknownDocumentProto(DB + "/rooms/c", new Timestamp(5, 0)), false));
        assertEquals(4, unknown.type);
        assertEquals(2, unknown.state);
        // An unknown document gets an empty field map rather than null.
        assertTrue(unknown.value.fields.isEmpty());
    }

    @Test
    public void decodesQueryDocumentsAndPipelineTargets() {
        QueryEngine query = handler.decodeQueryTarget(target(TargetProto.TargetType.QUERY,
                new QueryTargetProto(DB, new StructuredQueryProto("rooms", false))));
        // The query's parent is DB itself, so the collection rooms resolves to path rooms.
        assertEquals("rooms", ((QueryTarget) query.target).target.path.toString());
        assertEquals(4, query.targetId);
        assertEquals(33, query.sequenceNumber);
        // Decoded query targets are marked for listening.
        assertEquals(TargetUse.LISTEN, query.purpose);
        assertEquals(new Timestamp(10, 0), query.snapshotVersion.timestamp);
        assertEquals(new Timestamp(9, 0), query.lastLimboFreeSnapshotVersion.timestamp);
        assertEquals(ByteString.copyFrom(new byte[] {1, 2}), query.resumeToken);
        QueryEngine documents = handler.decodeQueryTarget(target(TargetProto.TargetType.DOCUMENTS,
                new DocumentsTargetProto(List.of(DB + "/rooms/a"))));
        // A documents target with one name becomes a query on that single document path.
        assertEquals("rooms/a", ((QueryTarget) documents.target).target.path.toString());
        // In this pipeline, the collection stage's reference /rooms loses its leading slash and
        // becomes rooms.
        QueryEngine piped = handler.decodeQueryTarget(pipeline(
                new StageProto("collection", List.of(value(ValueProto.REFERENCE, "/rooms"))),
                new StageProto("where", List.of(value(ValueProto.FIELD, "open"))),
                sort("descending"),
                new StageProto("limit", List.of(value(ValueProto.INTEGER, 5L)))));
        List<Stage> stages = ((PipelineTarget) piped.target).pipeline.stages;
        assertEquals(List.of("collection", "where", "sort", "limit"), stages.stream().map(s -> s.name).toList());
        assertEquals("rooms", stages.get(0).arg.toString());
        // The sort stage's argument decodes to an Ordering array whose first expression names
        // field n.
        assertEquals("n", ((Ordering[]) stages.get(2).arg)[0].expression.field);
        // The limit's long 5 must equal the boxed Integer 5, so it is decoded as an int.
        assertEquals(5, stages.get(3).arg);
    }

    @Test
    public void indexFieldsGiveSegmentKinds() {
        List<IndexSegment> segments = PlatformHandler.toFieldOrders(new IndexProto(List.of(
                new IndexFieldProto("a", 1, IndexOrder.ASCENDING),
                new IndexFieldProto("b", 1, IndexOrder.DESCENDING),
                new IndexFieldProto("c", 2, null))));
        // Ascending, descending and a field with no order give kinds 1, 2 and 3; c becomes a
        // single path segment.
        assertEquals(List.of(1, 2, 3), segments.stream().map(s -> s.kind).toList());
        assertEquals(List.of("c"), segments.get(2).field.segments);
    }

    @Test
    public void refusesBadInput() {
        WriteBatchProto afterDelete = new WriteBatchProto(1, new Timestamp(1, 0), List.of(),
                List.of(write(2, "rooms/a", null), write(3, "rooms/a", null)));
        // A transform right after a delete of the same key is refused with IllegalStateException.
        assertEquals("TransformMutation should be preceded by a patch or set mutation",
                assertThrows(IllegalStateException.class, () -> handler.decodeMutationBatch(afterDelete)).getMessage());
        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class,
                () -> handler.decodeQueryTarget(pipeline(new StageProto("explode", List.of()))));
        // Unknown stage names fail with IllegalArgumentException naming the stage.
        assertEquals("Unsupported stage type: explode", unknown.getMessage());
        IllegalArgumentException direction = assertThrows(IllegalArgumentException.class,
                () -> handler.decodeQueryTarget(pipeline(sort("Ascending"))));
        // Direction strings must match case exactly, so Ascending is rejected and quoted in the
        // message.
        assertTrue(direction.getMessage().contains("'Ascending'"));
    }
}
