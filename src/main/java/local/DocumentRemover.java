/*
 * Handles one row per accept call, using the delegate's SQLite database. It shares state with the
 * caller through one-element arrays and a list: count[0] counts removals, last[0] holds the latest
 * decoded path, and removed collects the keys.
 */
package local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.function.Consumer;
import model.DocumentKey;
import model.ResourcePath;
import paths.PathEncoder;

// For each orphaned path row: deletes its document and target rows, keeps its key, and notes the path for the next page.
public final class DocumentRemover implements Consumer<Cursor> {
    private final LruDelegate delegate;
    private final int[] count;
    private final ArrayList removed;
    private final ResourcePath[] last;
    public final int kind;

    public DocumentRemover(LruDelegate delegate, int[] count, ArrayList removed, ResourcePath[] last, int kind) {
        this.delegate = delegate;
        this.count = count;
        this.removed = removed;
        this.last = last;
        this.kind = kind;
    }

    @Override
    public void accept(Cursor row) {
        String encoded = row.getString(0);
        ResourcePath path = PathEncoder.decode(encoded);
        // last[0] is set before the deletes, so it names this row even if a delete throws.
        last[0] = path;
        SQLiteDatabase db = delegate.persistence.db;
        // Both deletes match the encoded path string exactly as read from column 0, not the
        // decoded path.
        db.execSQL("DELETE FROM remote_documents WHERE path = ?", new Object[] {encoded});
        db.execSQL("DELETE FROM target_documents WHERE path = ?", new Object[] {encoded});
        removed.add(new DocumentKey(path.toString()));
        // The count goes up only after both deletes have run and the key has been recorded.
        count[0]++;
    }
}
