package support;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.function.Consumer;

// A SQL query on the database with its bound values (String as text, numbers as integers).
public final class SqlQuery {
    private final SQLiteDatabase db;
    private final String sql;
    private Object[] args = new Object[0];

    public SqlQuery(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    public SqlQuery bind(Object... args) {
        this.args = args;
        return this;
    }

    public Cursor start() {
        return db.rawQueryWithFactory((database, driver, table, query) -> {
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof String) {
                    query.bindString(i + 1, (String) args[i]);
                } else {
                    query.bindLong(i + 1, ((Number) args[i]).longValue());
                }
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    // Hands each row to the consumer; returns the number of rows.
    public int forEach(Consumer<Cursor> consumer) {
        int rows = 0;
        try (Cursor cursor = start()) {
            while (cursor.moveToNext()) {
                consumer.accept(cursor);
                rows++;
            }
        }
        return rows;
    }
}
