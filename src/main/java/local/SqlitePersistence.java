package local;

import android.database.sqlite.SQLiteDatabase;
import app.cache.RemoteDocumentCache;
import com.google.android.gms.internal.firebase_auth_api.LocalSerializer;
import support.SqlQuery;

// The document store's SQLite database: targets, the documents each target holds (target 0 rows carry an
// orphan's sequence number), and the remote documents, all by encoded path.
public final class SqlitePersistence {
    public final SQLiteDatabase db;
    public final RemoteDocumentCache remoteDocuments;
    public final TargetCache targetCache;

    public SqlitePersistence(SQLiteDatabase db, LocalSerializer serializer, RemoteDocumentCache remoteDocuments) {
        this.db = db;
        this.remoteDocuments = remoteDocuments;
        db.execSQL("CREATE TABLE IF NOT EXISTS targets (target_id INTEGER PRIMARY KEY, target_proto BLOB, last_listen_sequence_number INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS target_documents (target_id INTEGER, path TEXT, sequence_number INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS remote_documents (path TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE IF NOT EXISTS target_globals (target_count INTEGER)");
        this.targetCache = new TargetCache(this, serializer);
    }

    public SqlQuery query(String sql) {
        return new SqlQuery(db, sql);
    }
}
