/*
 * Keeps the stored-target count in memory, read once from the single target_globals row when
 * constructed. removeTarget deletes a target's row and its target_documents rows and lowers the
 * count, and saveMetadata writes the count back, so the lowered count reaches the database only
 * after saveMetadata runs. Stored targets are decoded from their protobuf bytes.
 */
package local;

import android.database.Cursor;
import app.platform.PlatformHandler;
import app.proto.TargetProto;
import com.google.android.gms.internal.firebase_auth_api.LocalSerializer;

// The stored targets; their count is kept in target_globals.
public final class TargetCache {
    public final SqlitePersistence persistence;
    private final LocalSerializer serializer;
    public long targetCount;

    TargetCache(SqlitePersistence persistence, LocalSerializer serializer) {
        this.persistence = persistence;
        this.serializer = serializer;
        // On a fresh database the row is missing, so one is inserted with count 0; this gives
        // saveMetadata's UPDATE a row to change, and targetCount keeps its default 0.
        try (Cursor row = persistence.query("SELECT target_count FROM target_globals").start()) {
            if (row.moveToFirst()) {
                targetCount = row.getLong(0);
            } else {
                persistence.db.execSQL("INSERT INTO target_globals (target_count) VALUES (0)");
            }
        }
    }

    public Object decodeTarget(byte[] bytes) {
        return new PlatformHandler(serializer, 0).decodeQueryTarget(TargetProto.parseFrom(bytes));
    }

    void removeTarget(int targetId) {
        persistence.db.execSQL("DELETE FROM targets WHERE target_id = ?", new Object[] {targetId});
        persistence.db.execSQL("DELETE FROM target_documents WHERE target_id = ?", new Object[] {targetId});
        targetCount--;
    }

    public void saveMetadata() {
        persistence.db.execSQL("UPDATE target_globals SET target_count = ?", new Object[] {targetCount});
    }
}
