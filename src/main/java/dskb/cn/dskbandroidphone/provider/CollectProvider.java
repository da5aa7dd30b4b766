/*
 * Exposes the collectlib table of reader.db through a content URI that has two forms: one for the
 * whole table and one ending in a numeric row id for a single row. Every operation except onCreate
 * opens the writable database lazily when the storage-permission check passes and no database is
 * open yet. This means a provider whose onCreate was refused can start working once permission is
 * granted later. dbHelper and database are shared by all operations, and delete, update, insert
 * and query return 0 or null while the database stays unopened. Each change notifies observers of
 * the affected URI, and query cursors listen on their own URI.
 */
package dskb.cn.dskbandroidphone.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class CollectProvider extends ContentProvider {
    /**
     * The table URI, matched as COLLECTLIB; insert appends the new row id to it, so row 7 becomes
     * .../collectlib/7.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "dskb.cn.dskbandroidphone.provider.collectprovider" + "/"
            + "collectlib");
    /**
     * Maps incoming URIs to COLLECTLIB or COLLECTLIB_ID; anything else yields UriMatcher.NO_MATCH
     * (-1) and reaches the default branches.
     */
    private static final UriMatcher URI_MATCHER ;

    private static final int COLLECTLIB = 1;
    private static final int COLLECTLIB_ID = 2;

    private ReaderDbHelper dbHelper;
    private SQLiteDatabase database;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("dskb.cn.dskbandroidphone.provider.collectprovider", "collectlib",  COLLECTLIB);
        // The # wildcard matches only a numeric segment, so collectlib/5 is COLLECTLIB_ID while
        // collectlib/abc matches nothing.
        URI_MATCHER.addURI("dskb.cn.dskbandroidphone.provider.collectprovider", "collectlib/#", COLLECTLIB_ID);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Opens the database here only if it is still unopened and permission is now granted;
        // without permission, database can stay null.
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (database == null) {
                dbHelper = new ReaderDbHelper(getContext());
                database = dbHelper.getWritableDatabase();
            }
        }
        // With no open database nothing can be deleted, so zero rows are reported.
        if (this.database == null) {
            return 0;
        }
        int count = 0;
        int i = URI_MATCHER.match(uri);
        switch (i){
            case COLLECTLIB:
                count = this.database.delete("collectlib", selection, selectionArgs);
                break;
            case COLLECTLIB_ID:
                // The path segments are [collectlib, id], so index 1 is the row id.
                String segment = uri.getPathSegments().get(1);
                // The id condition is ANDed with any caller selection, so id 5 with selection
                // COLLECT_NEWSID=? becomes _id=5 AND (COLLECT_NEWSID=?); selectionArgs bind only
                // the caller's placeholders.
                count = this.database.delete("collectlib", new StringBuilder().append("_id=").append(segment).append(TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")").toString(), selectionArgs);
                break;
            default:throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // Observers are notified even when count is zero.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Opens the database as a side effect, although the returned MIME type depends only on the
        // URI match.
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (this.database == null) {
                dbHelper = new ReaderDbHelper(getContext());
                database = dbHelper.getWritableDatabase();
            }
        }
        switch (URI_MATCHER.match(uri)){
            case COLLECTLIB:
                return "vnd.android.cursor.dir/vnd.founder.collect";
            case COLLECTLIB_ID:
                return "vnd.android.cursor.item/vnd.founder.collect";
            default:throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (this.database == null) {
                dbHelper = new ReaderDbHelper(getContext());
                database = dbHelper.getWritableDatabase();
            }
        }
        // Only the whole-table URI (1 is COLLECTLIB) accepts inserts; a row URI or an unknown URI
        // throws.
        if (URI_MATCHER.match(uri) == 1) {
            ContentValues cv;
            if (values != null) {
                // Works on a copy, so the defaults filled in below leave the caller's values
                // untouched.
                cv = new ContentValues(values);
            }else {
                cv = new ContentValues();
            }
            // A single millisecond timestamp, used only when the caller supplies no COLLECT_TIME.
            Long now = System.currentTimeMillis();
            // Each missing column gets an empty string or zero, so a sparse insert still writes a
            // full row. COLLECT_ACTIVE_TIME, columnId, COLLECT_DATATYPE and COLLECT_EXTRADATA get
            // no default and stay NULL unless they are supplied.
            if (!cv.containsKey("COLLECT_TITLE")) {
                cv.put("COLLECT_TITLE", "");
            }
            if (!cv.containsKey("COLLECT_ABSTRACT")) {
                cv.put("COLLECT_ABSTRACT", "");
            }
            if (!cv.containsKey("COLLECT_ICON")) {
                cv.put("COLLECT_ICON", "");
            }
            if (!cv.containsKey("COLLECT_MIDDLE")) {
                cv.put("COLLECT_MIDDLE", "");
            }
            if (!cv.containsKey("COLLECT_URL")) {
                cv.put("COLLECT_URL", "");
            }
            if (!cv.containsKey("COLLECT_TIME")) {
                cv.put("COLLECT_TIME", now);
            }
            if (!cv.containsKey("COLLECT_NEWSID")) {
                cv.put("COLLECT_NEWSID", Integer.valueOf(0));
            }
            if (!cv.containsKey("COLLECT_SHARE_URL")) {
                cv.put("COLLECT_SHARE_URL", "");
            }
            if (!cv.containsKey("COLLECT_ATTID")) {
                cv.put("COLLECT_ATTID", Integer.valueOf(0));
            }
            // With no open database the insert is dropped, and the caller gets null instead of a
            // row URI.
            if (this.database == null) {
                return null;
            }
            long rowId = this.database.insert("collectlib", null, cv);
            Uri newUri = null;
            // SQLiteDatabase.insert returns -1 on failure, so only a real row id produces a URI
            // and a notification.
            if (rowId > 0) {
                newUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
                getContext().getContentResolver().notifyChange(newUri, null);
            }
            return newUri;
        }else {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

    }

    @Override
    public boolean onCreate() {
        // Without the storage permission the provider reports failure and leaves database null;
        // the other methods retry the open later.
        if (!com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }else {
            dbHelper = new ReaderDbHelper(getContext());
            database = dbHelper.getWritableDatabase();
            // Returns true only once a writable database is open.
            return (database == null)? false : true;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (this.database == null) {
                dbHelper = new ReaderDbHelper(getContext());
                database = dbHelper.getWritableDatabase();
            }
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("collectlib");

        // A table URI, and also any unmatched URI, queries the whole table; only COLLECTLIB_ID
        // narrows the result.
        switch (URI_MATCHER.match(uri)){
            default:
                break;
            case COLLECTLIB_ID:
                // SQLiteQueryBuilder joins this condition to the caller's selection with AND.
                builder.appendWhere("_id=" + uri.getPathSegments().get(1));
        }

        // With no sort order given, rows come back in _id order, which is insertion order.
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = "_id";
        }
        if (this.database == null) {
            return null;
        }
        Cursor cursor = builder.query(this.database, projection, selection,
                selectionArgs, null, null, sortOrder);
        // Registers the cursor on this URI, so changes notified for it by delete, insert or update
        // reach the cursor's observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        // Leaves a non-empty cursor positioned on its first row.
        cursor.moveToFirst();
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (this.database == null) {
                dbHelper = new ReaderDbHelper(getContext());
                database = dbHelper.getWritableDatabase();
            }
        }
        // Mirrors delete: with no open database, zero rows are reported as updated.
        if (this.database == null) {
            return 0;
        }
        int count = 0;

        switch (URI_MATCHER.match(uri)){
            case COLLECTLIB:
                count = this.database.update("collectlib", values, selection, selectionArgs);
                break;
            case COLLECTLIB_ID:
                String segment = uri.getPathSegments().get(1);
                // Uses the same id-plus-selection rule as delete, for example _id=5 AND
                // (COLLECT_TITLE=?).
                count = this.database.update("collectlib", values, "_id="
                        + segment + (TextUtils.isEmpty(selection) ? ""
                        : " AND (" + selection + ')'), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // Observers of the URI are told about the change even if no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

}
