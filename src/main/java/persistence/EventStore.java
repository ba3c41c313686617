/*
 * Opens a version-1 SQLite database with three tables: pending events keyed by _id, name/value
 * metadata per event id, and drop counts per log source and reason. loadEvents reads the lowest-id
 * rows for one context and source into Event objects. toInClause renders ids as an SQL list.
 * recordDropped adds to one drop counter through getDatabase.
 */
package persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import logging.DropReason;
import transport.Query;
import transport.QueryResult;

// The SQLite store of events waiting for upload, their metadata and the drop counters.
public class EventStore extends SQLiteOpenHelper {
    public Settings settings;

    public EventStore(Context context, String name, Settings settings) {
        super(context, name, null, 1);
        this.settings = settings;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context TEXT NOT NULL, source INTEGER NOT NULL, payload BLOB NOT NULL)");
        db.execSQL("CREATE TABLE event_metadata (event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The first open of the file runs onCreate, which creates the three tables.
     */
    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    // The oldest events of the query's context and source, at most limit of them.
    public ArrayList loadEvents(SQLiteDatabase db, Query query, int limit) {
        ArrayList events = new ArrayList();
        // Ordering by _id returns the lowest ids first, and LIMIT caps the rows at limit. Source
        // is matched by its enum ordinal as text, so VERY_LOW is matched as "1".
        Cursor cursor = db.rawQuery("SELECT _id, payload FROM events WHERE context = ? AND source = ? ORDER BY _id LIMIT ?",
                new String[]{query.context, String.valueOf(query.source.ordinal()), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                // Each event gets a new empty metadata map; event_metadata rows are not read here.
                events.add(new Event(cursor.getLong(0), query, new QueryResult(cursor.getBlob(1), new HashMap())));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /**
     * Each id must be a Number and is written as its long value, separated by commas. Ids 3, 7 and
     * 9 give "(3,7,9)", and an empty iterable gives "()".
     */
    public static String toInClause(Iterable ids) {
        StringBuilder clause = new StringBuilder("(");
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            clause.append(((Number) it.next()).longValue());
            if (it.hasNext()) {
                clause.append(',');
            }
        }
        return clause.append(')').toString();
    }

    public void recordDropped(long count, DropReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        Object[] key = {logSource, reason.ordinal()};
        // INSERT OR IGNORE creates a zero row for a new (source, reason) pair and does nothing
        // when the pair already exists, so the UPDATE always has a row to add to. Recording 5 and
        // then 2 for one pair leaves 7.
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)", key);
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, logSource, reason.ordinal()});
    }
}
