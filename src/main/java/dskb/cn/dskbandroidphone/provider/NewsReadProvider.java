/*
 * Exposes the newsreadlib table of reader.db, which pairs a read item id with a read time, through
 * a content URI with a table form and a single-row form. onCreate opens the writable database;
 * every other operation also reopens it when the storage-permission check passes and database is
 * still null. Inserts fill missing fields with defaults. Changes notify observers of the affected
 * URI, and query cursors listen on their own URI.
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

public class NewsReadProvider extends ContentProvider {
 
	public static final Uri CONTENT_URI = Uri.parse(new StringBuilder()
		.append("content://")
		.append("dskb.cn.dskbandroidphone.provider.newsreadprovider")
		.append("/")
		.append("newsreadlib").toString());
	/**
	 * Returns NEWSREADLIB for the table path, NEWSREADLIB_ID for the table path plus a numeric id,
	 * and NO_MATCH otherwise.
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	
	private static final int NEWSREADLIB = 1;
	private static final int NEWSREADLIB_ID = 2;
	private ReaderDbHelper dbHelper;

	private SQLiteDatabase database;
 		
	static{
		URI_MATCHER
			.addURI("dskb.cn.dskbandroidphone.provider.newsreadprovider",
					 "newsreadlib", 
					 NEWSREADLIB);
		URI_MATCHER
			.addURI("dskb.cn.dskbandroidphone.provider.newsreadprovider",
					 "newsreadlib/#", 
					 NEWSREADLIB_ID);
	}
 
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Fallback open, used only while database is still null and permission is now granted.
		if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			if (this.database == null) {
				dbHelper = new ReaderDbHelper(getContext());
				database = dbHelper.getWritableDatabase();
			}
		}
		int count = 0;
		switch (URI_MATCHER.match(uri)) {
			case NEWSREADLIB: {
				count = this.database.delete("newsreadlib", selection, selectionArgs);
				break;
				
			}
			case NEWSREADLIB_ID: {
				// Segment 1 of newsreadlib/<id> is the row id.
				String segment = uri.getPathSegments().get(1);
				// With id 3 and selection NEWS_READ_ID=? this gives _id=3 AND (NEWS_READ_ID=?); an
				// empty selection leaves just _id=3.
				String where = "_id=" + segment
					+ (TextUtils.isEmpty(selection) ? ""
					: new StringBuilder().append(" AND (").append(selection)
						.append(")").toString());
				count = this.database.delete("newsreadlib", where, selectionArgs);
				break;
			}
			default:
			{
				throw new IllegalArgumentException("Unsupported URI: " + uri);
			}
		}
		// Observers of the URI are told even when no row was removed.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
 
	@Override
	public String getType(Uri uri) {
		// Opens the database as a side effect; the returned type depends only on the URI.
		if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			if (this.database == null) {
				dbHelper = new ReaderDbHelper(getContext());
				database = dbHelper.getWritableDatabase();
			}
		}
		
		switch (URI_MATCHER.match(uri)) {
			case NEWSREADLIB: {
				return "vnd.android.cursor.dir/vnd.founder.newsreadlib";
			}
			case NEWSREADLIB_ID: {
				return "vnd.android.cursor.item/vnd.founder.newsreadlib";
			}
			default:
			{
				throw new IllegalArgumentException("Unsupported URI: " + uri);
			}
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
	
		// Only the table URI can insert; a row URI or an unknown URI reaches the throw below.
		if (URI_MATCHER.match(uri) == NEWSREADLIB) {
			ContentValues cv;
			if (values != null) {
				// Works on a copy, so filling in defaults leaves the caller's values untouched.
				cv = new ContentValues(values);
			} else {
				cv = new ContentValues();
			}
	
			// A missing read id is stored as 0, and a missing read time as the current time in
			// milliseconds.
			if (!cv.containsKey("NEWS_READ_ID")) {
				cv.put("NEWS_READ_ID", Integer.valueOf(0));
			}
	
			Long now = Long.valueOf(System.currentTimeMillis());
	
			if (!cv.containsKey("NEWS_READ_TIME")) {
				cv.put("NEWS_READ_TIME", now);
			}
	
			long rowId = this.database.insert("newsreadlib", null, cv);
	
			Uri newUri = null;
	
			// insert returns -1 on failure, in which case null is returned and no one is notified.
			if (rowId > 0L) {
				newUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
				getContext().getContentResolver().notifyChange(newUri, null);
			}
	
			return newUri;
		}
	 
		throw new IllegalArgumentException(new StringBuilder().append("Unknown URI ").append(uri).toString());
	}
	
	@Override
	public boolean onCreate() {
		// reader.db lies in the app's own storage, so it opens without the storage permission.
		dbHelper = new ReaderDbHelper(getContext());
		database = dbHelper.getWritableDatabase();
		// Returns true once the writable database is open.
		return (database == null) ? false : true;
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			if(this.database == null){
				dbHelper = new ReaderDbHelper(getContext());
				database = dbHelper.getWritableDatabase();
			}
		}
		
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("newsreadlib");
	
		// Only the row URI adds an _id condition; every other URI, matched or not, queries all of
		// newsreadlib.
		if(URI_MATCHER.match(uri) == NEWSREADLIB_ID){
			builder.appendWhere(new StringBuilder().append("_id=").append(uri.getPathSegments().get(1)).toString());
		}
	
		// The default order is by _id, which is insertion order.
		if (TextUtils.isEmpty(sortOrder)) {
			sortOrder = "_id";
		}
	
		Cursor cursor = builder.query(this.database, projection, selection, selectionArgs, null, null, sortOrder);
		// Registers the cursor for change notifications on this URI, including those sent by
		// insert, update and delete here.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		// Leaves a non-empty cursor positioned on its first row.
		cursor.moveToFirst();
		return cursor;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			if(this.database == null) {
				dbHelper = new ReaderDbHelper(getContext());
				database = dbHelper.getWritableDatabase();
			}
		}
		int count = 0;
		switch (URI_MATCHER.match(uri)) {
			case NEWSREADLIB: {
				count = this.database.update("newsreadlib", values, selection, selectionArgs);
				break;
			}
			// Uses the same id-plus-selection rule as delete, for example _id=3 AND
			// (NEWS_READ_TIME<?).
			case NEWSREADLIB_ID: {
				String segment = uri.getPathSegments().get(1);
				String where = new StringBuilder().append("_id=").append(segment)
					.append(TextUtils.isEmpty(selection) ? ""
					: new StringBuilder().append(" AND (").append(selection)
						.append(')').toString()).toString();
				count = this.database.update("newsreadlib", values, where, selectionArgs);
				break;
			}
			default:
			{
				throw new IllegalArgumentException("Unsupported URI: " + uri);
			}
			
		}
		
		// Observers are notified even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
	
}
