/*
 * Gives insert and query access to the priselib table of reader.db through one content URI, and
 * ignores the URI's path. delete and update do nothing and return 0, and getType returns null.
 * onCreate opens the database when the storage-permission check passes, and insert and query retry
 * the open later if it was refused.
 */
package dskb.cn.dskbandroidphone.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class PriseProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri.parse(new StringBuilder()
	.append("content://")
	.append("dskb.cn.dskbandroidphone.provider.priseprovider")
	.append("/")
	.append("priselib").toString());
	
	private ReaderDbHelper dbHelper;
	private SQLiteDatabase database;
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// No rows can be removed through this provider; every call reports zero.
		return 0;
	}
	
	@Override
	public String getType(Uri uri) {
		return null;
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if(com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
			if(this.database == null){
				dbHelper = new ReaderDbHelper(getContext());
				database = dbHelper.getWritableDatabase();
			}
		}
		// A database that is still unopened makes insert return null instead of a URI.
		if(database == null){
			return null;
		}
		// The row id from insert is discarded, so the caller gets its own URI back whether or not
		// a row was written.
		database.insert("priselib", null, values);
		return uri;
	}

	@Override
	public boolean onCreate() {
		if(!com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
			return false;
		}
		dbHelper = new ReaderDbHelper(getContext());
		database = dbHelper.getWritableDatabase();
		return (database == null) ? false : true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection,
			String selection, String[] selectionArgs,
			String sortOrder) {
		if(com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
			if(this.database == null){
				dbHelper = new ReaderDbHelper(getContext());
				database = dbHelper.getWritableDatabase();
			}
		}
		// Returns every row matching the caller's selection, unsorted; sortOrder is ignored and no
		// notification URI is set.
		return database.query("priselib", projection, selection, selectionArgs, null, null, null);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
	
}
