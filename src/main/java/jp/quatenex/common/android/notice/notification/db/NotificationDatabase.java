/*
 * Wraps one SQLite database with two tables, notice and banner. Every instance takes the writable
 * database from a static helper created under the class lock and rebuilt only when a different
 * application context arrives, so instances share one connection. Notice rows are read back in id
 * order as Row objects, and banner images are stored and read as whole blobs keyed by URL.
 */
package jp.quatenex.common.android.notice.notification.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice store: each notice's JSON and when it was last shown, and the banner images by URL.
 * All instances share one connection per application.
 */
public class NotificationDatabase {

    /**
     * Plain copy of one notice row; changing it does not touch the table.
     */
    public static class Row {
        public long id;
        public String json;
        /** 0 until the notice is shown. */
        public long shownTimestamp;
    }

    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private final SQLiteDatabase db;

    public NotificationDatabase(Context context) {
        synchronized (NotificationDatabase.class) {
            // Compared by identity with the application context, so activity contexts of the same
            // app reuse the helper.
            if (helper == null || helperContext != context.getApplicationContext()) {
                helperContext = context.getApplicationContext();
                helper = new SQLiteOpenHelper(helperContext, "lan_notice.db", null, 1) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        // shown defaults to 0, so a row inserted without a time reads back as
                        // never shown.
                        db.execSQL("CREATE TABLE notice (id INTEGER PRIMARY KEY, json TEXT, shown INTEGER NOT NULL DEFAULT 0)");
                        db.execSQL("CREATE TABLE banner (url TEXT PRIMARY KEY, image BLOB)");
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                };
            }
            // getWritableDatabase creates the tables on first use and returns the helper's open
            // database after that.
            db = helper.getWritableDatabase();
        }
    }

    private static String[] args(Object value) {
        return new String[] {String.valueOf(value)};
    }

    /**
     * Stores the JSON unless it is null and the shown time unless it is 0, keeping the other column
     * of an existing row.
     */
    public boolean insert(long id, String json, long shownTimestamp) {
        ContentValues values = new ContentValues();
        if (json != null) {
            values.put("json", json);
        }
        if (shownTimestamp != 0) {
            values.put("shown", shownTimestamp);
        }
        // Update first, insert only when no row has the id: for example insert(5, null, 1000) on
        // an existing row sets only shown and keeps its JSON, while on a new id it adds a row with
        // NULL json and shown 1000.
        if (db.update("notice", values, "id = ?", args(id)) > 0) {
            return true;
        }
        values.put("id", id);
        return db.insert("notice", null, values) != -1;
    }

    public void delete(long id) {
        db.delete("notice", "id = ?", args(id));
    }

    public Row get(long id) {
        List<Row> rows = query("id = ?", args(id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<Row> getAllRows() {
        return query(null, null);
    }

    private List<Row> query(String selection, String[] selectionArgs) {
        List<Row> rows = new ArrayList<>();
        // Columns are read by position, so the projection's order id, json, shown must match the
        // getters below; rows come back in ascending id order.
        Cursor cursor = db.query("notice", new String[] {"id", "json", "shown"}, selection, selectionArgs, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                Row row = new Row();
                row.id = cursor.getLong(0);
                row.json = cursor.getString(1);
                row.shownTimestamp = cursor.getLong(2);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public byte[] getBannerImage(String url) {
        Cursor cursor = db.query("banner", new String[] {"image"}, "url = ?", args(url), null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void saveBannerImage(String url, byte[] image) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("image", image);
        // CONFLICT_REPLACE replaces the row of an already stored URL, so a newer download
        // overwrites the old image.
        db.insertWithOnConflict("banner", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteAll() {
        db.delete("notice", null, null);
        db.delete("banner", null, null);
    }
}
