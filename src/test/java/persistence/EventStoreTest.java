/*
 * Tests the event store against the SQLite database it opens: rows are inserted with raw SQL, then
 * jobs built with ActionRouter or TaskDispatcher load, delete or count events, and the test reads
 * the tables back. The last test swaps the uploader held by the TransportRuntime singleton to see
 * what a forced upload sends.
 */
package persistence;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.runtime.ActionRouter;
import app.task.Holder;
import app.task.TaskDispatcher;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import loader.Loader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import priority.Priority;
import runtime.*;
import scheduling.Source;
import transport.Query;
import transport.TransportHolder;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    final EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null, new Settings(3));
    final SQLiteDatabase db = store.getDatabase();

    void event(long id, Source source) {
        // Every row gets backend context b and a one-byte payload, so only the source and the id
        // vary.
        db.execSQL("INSERT INTO events (_id, context, source, payload) VALUES (?, ?, ?, ?)", new Object[]{id, "b", source.ordinal(), new byte[]{1}});
    }

    long count(String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            // Returns the first column of the first row as a long, or -1 when the query returns no
            // row.
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    @Test
    public void loadsOwnSourceFirstThenOthersWithMetadata() {
        event(1, Source.VERY_LOW);
        event(2, Source.DEFAULT);
        event(3, Source.VERY_LOW);
        event(4, Source.DEFAULT);
        db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, ?, ?)", new Object[]{2, "k", "v"});
        List<Event> events = (List<Event>) new ActionRouter(0, store, new Query("b", Source.DEFAULT)).apply(db);
        // Four rows exist but only three come back: the DEFAULT rows 2 and 4 first, then VERY_LOW
        // row 1, and row 3 is left out.
        assertEquals(Arrays.asList(2L, 4L, 1L), Arrays.asList(events.get(0).id, events.get(1).id, events.get(2).id));
        assertEquals(Collections.singletonMap("k", "v"), events.get(0).payload.metadata);
        assertTrue(events.get(1).payload.metadata.isEmpty());
        assertEquals(Source.VERY_LOW, events.get(2).query.source);
    }

    @Test
    public void deletesGivenIdsAndEmptyListRunsNoDelete() {
        event(1, Source.DEFAULT);
        event(2, Source.DEFAULT);
        event(3, Source.DEFAULT);
        new ActionRouter(12, new Holder(store, null), Arrays.asList(1L, 3L)).execute2();
        // group_concat joins the remaining ids as text; with only id 2 left it is the string 2,
        // which getLong reads as 2.
        assertEquals(2, count("SELECT group_concat(_id) FROM events"));
        // No store at all: any DELETE would fail.
        assertNull(new ActionRouter(12, new Holder(null, null), Collections.emptyList()).execute2());
    }

    @Test
    public void dropCountsAddUpPerLogSource() {
        HashMap<String, Integer> drops = new HashMap<>();
        drops.put("s1", 2);
        drops.put("s2", 5);
        new ActionRouter(0, new Holder(null, store), drops).execute2();
        new ActionRouter(0, new Holder(null, store), new HashMap<>(Collections.singletonMap("s1", 3))).execute2();
        // Counts for the same source add up across calls (2 + 3 = 5 for s1), stored under the
        // reason's ordinal, which is passed here as a string.
        assertEquals(5, count("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?", "s1", "" + logging.DropReason.INVALID_PAYLOD.ordinal()));
        assertEquals(5, count("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ?", "s2"));
    }

    @Test
    public void forcedUploadAtHighestAndLatchCountedEvenOnFailure() {
        Uploader uploader = new Uploader();
        TransportRuntime.getInstance().uploader = uploader;
        Loader loader = new Loader(new TransportHolder(new TransportContext("b", Priority.DEFAULT)));
        CountDownLatch latch = new CountDownLatch(2);
        // The forced upload goes to the loader's backend at HIGHEST priority with attempt 1, and
        // counts the latch down once.
        new TaskDispatcher(22, loader, latch).run();
        TransportContext sent = (TransportContext) uploader.received.get(0)[0];
        assertEquals("b", sent.backendName);
        assertEquals(Priority.HIGHEST, sent.priority);
        assertEquals(1, uploader.received.get(0)[1]);
        TransportRuntime.getInstance().uploader = new Uploader() {
            @Override
            public void upload(TransportContext context, int attempt) {
                throw new IllegalStateException("offline");
            }
        };
        // The uploader throws here, yet run() returns normally and the latch still drops to 0.
        new TaskDispatcher(22, loader, latch).run();
        assertEquals(0, latch.getCount());
    }
}
