/*
 * Stores each refresh's article JSON as one row of a single SQLite table and reads it back by
 * position. addPage appends a page, getPageCount says how many exist, and getArticles fetches one
 * by its zero-based place in insertion order, so a caller pages back by asking for indexes below
 * the count. The database is opened lazily through the readable and writable handles of
 * SQLiteOpenHelper, and all three methods run on the calling thread.
 */
package dskb.cn.dskbandroidphone.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The recommend column's earlier pages, kept on the device: each refresh's articles (their JSON
 * text) is one page, oldest first, so that the list can page back through them.
 */
public class ArticleCacheDb extends SQLiteOpenHelper {

    private static final String DB_NAME = "article_cache.db";
    private static final String TABLE = "article_pages";

    public ArticleCacheDb(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrementing _id never reuses a value, so ordering by it gives insertion order,
        // which getArticles relies on.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, articles TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addPage(String articles) {
        ContentValues values = new ContentValues();
        values.put("articles", articles);
        // Every call adds a new page; identical JSON is stored again as a separate row.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public int getPageCount() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            // COUNT(*) always yields one row, so the 0 fallback covers only an unexpected empty
            // cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The index-th page (0 the oldest), or null. */
    public String getArticles(int index) {
        // OFFSET skips index rows of the _id-ordered table: with five pages stored, index 2
        // returns the third page added, and index 5 matches nothing, so the method returns null.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT articles FROM " + TABLE + " ORDER BY _id LIMIT 1 OFFSET ?",
                new String[]{String.valueOf(index)});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
