/*
 * Exercises least-recently-used garbage collection over a SQLite persistence on an in-memory
 * database. setUp writes ten targets with serialized TargetProtos, twenty orphaned documents and
 * two documents held by targets 2 and 5, keeping a mirror of every document in a
 * RemoteDocumentCache. Target 1 is marked active. collect runs ActionRouter mode 2 with an
 * LruDelegate and a threshold and returns GcResults. Tests then count rows in the targets,
 * target_documents, target_globals and remote_documents tables and check the in-memory cache.
 */
package app.runtime;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;
import app.cache.RemoteDocumentCache;
import app.model.DatabaseRef;
import app.model.ResourceName;
import app.proto.TargetProto;
import app.protocol.QueryTargetProto;
import app.protocol.StructuredQueryProto;
import app.task.SyncEngineState;
import com.google.android.gms.internal.firebase_auth_api.LocalSerializer;
import common.Timestamp;
import core.GcParams;
import local.*;
import model.DocumentKey;
import model.MutableDocument;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import paths.PathEncoder;
import scheduler.ViewSnapshot;

@RunWith(RobolectricTestRunner.class)
public class LruGcTest {
    final RemoteDocumentCache remote = new RemoteDocumentCache();
    final SyncEngineState store = new SyncEngineState();
    SqlitePersistence persistence;

    GcResults collect(long threshold) {
        return (GcResults) new ActionRouter(2, store, new ViewSnapshot(new LruDelegate(persistence), new GcParams(threshold))).get();
    }

    void sql(String sql, Object... args) {
        persistence.db.execSQL(sql, args);
    }

    long count(String sql) {
        // try-with-resources closes the cursor. moveToFirst is needed before reading column 0 of
        // the single-row aggregate.
        try (Cursor c = persistence.db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    void addTarget(int id, long sequenceNumber) {
        TargetProto proto = new TargetProto();
        proto.targetId = id;
        proto.snapshotVersion = proto.lastLimboFreeSnapshotVersion = new Timestamp(1, 0);
        proto.lastListenSequenceNumber = sequenceNumber;
        proto.targetType = TargetProto.TargetType.QUERY;
        proto.target = new QueryTargetProto("projects/p/databases/d/documents", new StructuredQueryProto("rooms", false));
        // Each row stores the target id, the serialized proto and its sequence number.
        sql("INSERT INTO targets VALUES (?, ?, ?)", id, proto.toByteArray(), sequenceNumber);
        // Keeps the in-memory target count in step with the rows, because the raw insert does not
        // update it; after one removal target_globals reads 9.
        persistence.targetCache.targetCount++;
    }

    // A target 0 row carries the document's sequence number; a document in no other target is orphaned.
    void addDocument(String path, int targetId, long sequenceNumber) {
        String encoded = PathEncoder.encode(ResourceName.parse(path));
        sql("INSERT INTO target_documents VALUES (0, ?, ?)", encoded, sequenceNumber);
        sql("INSERT INTO remote_documents VALUES (?)", encoded);
        // Mirrors the document in the remote cache so removal can be checked there as well as in
        // SQL.
        remote.documents.put(new DocumentKey(path), new MutableDocument(new DocumentKey(path)));
        if (targetId != 0) {
            sql("INSERT INTO target_documents VALUES (?, ?, ?)", targetId, encoded, sequenceNumber);
        }
    }

    @Before
    public void setUp() {
        persistence = new SqlitePersistence(SQLiteDatabase.create(null), new LocalSerializer(new DatabaseRef("p", "d")), remote);
        SparseArray active = new SparseArray();
        // Marking target 1 active keeps it alive even though its sequence number, 1, is among the
        // lowest.
        active.put(1, "listening");
        store.activeTargets = active;
        for (int id = 1; id <= 10; id++) {
            // Targets 1 and 2 get sequence numbers 1 and 2, and targets 3 to 10 get 10 to 17.
            addTarget(id, id <= 2 ? id : id + 7);
        }
        // o0 at 3 is the only orphan within the lowest three sequence numbers; o1 to o19 sit at 31
        // to 49.
        addDocument("rooms/o0", 0, 3);
        for (int i = 1; i < 20; i++) {
            addDocument("rooms/o" + i, 0, 30 + i);
        }
        // t2 lives only in target 2, so it becomes collectable once that target is removed.
        addDocument("rooms/t2", 2, 2);
        // t5 has the lowest sequence number, 1, but target 5 at 12 survives, so t5 stays.
        addDocument("rooms/t5", 5, 1);
    }

    @After
    public void tearDown() {
        persistence.db.close();
    }

    @Test
    public void skipsWhenDisabledOrBelowThreshold() {
        // A threshold of -1 disables collection, and Long.MAX_VALUE is never reached, so nothing
        // runs.
        assertFalse(collect(-1).ran);
        assertFalse(collect(Long.MAX_VALUE).ran);
        assertEquals(10, count("SELECT COUNT(*) FROM targets"));
    }

    @Test
    public void removesLeastRecentTenthButKeepsActiveTargets() {
        // 10 targets + 20 orphans: 3 sequence numbers (1, 2, 3) are collected.
        GcResults results = collect(1);
        assertTrue(results.ran);
        // Targets and orphans give 30 entries, and a tenth of that is 3, so sequence numbers 1, 2
        // and 3 are collected.
        assertEquals(3, results.sequenceNumbersCollected);
        // Target 2 is removed, while target 1 is kept because it is active.
        assertEquals(1, results.targetsRemoved);
        // The two removed documents are o0, an orphan at 3, and t2, which lost its only target.
        assertEquals(2, results.documentsRemoved);
        assertEquals(1, count("SELECT COUNT(*) FROM targets WHERE target_id = 1"));
        assertEquals(0, count("SELECT COUNT(*) FROM targets WHERE target_id = 2"));
        assertEquals(9, count("SELECT target_count FROM target_globals"));
        assertEquals(20, count("SELECT COUNT(*) FROM remote_documents"));
        // There were 24 rows, a target-0 row for each of the 22 documents plus the rows for
        // targets 2 and 5; the three rows of o0 and t2 go.
        assertEquals(21, count("SELECT COUNT(*) FROM target_documents"));
        assertEquals(20, remote.documents.size());
        assertFalse(remote.documents.containsKey(new DocumentKey("rooms/t2")));
    }
}
