/*
 * Stores and reads per-entry praise counts in newscommentlib, keyed by an entry's qid. Each method
 * takes a database from the shared helper, runs one statement and closes it. Any exception becomes
 * false or null, so callers only see failures through those return values. Only NEWS_COMMENT_ID
 * and NEWS_COMMENT_GREAT are written or read.
 */
package dskb.cn.dskbandroidphone.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dskb.cn.dskbandroidphone.askbarPlus.bean.AskBarPlusQuestListResponse.ListEntity;

public class NewsCommentDao {

	private ReaderDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	private Context context = null;
	
	public NewsCommentDao(Context context) {
		super();
		this.context = context;
		dbHelper = new ReaderDbHelper(context);
	}
	
	/**
	 * Inserts without checking for an existing row, so saving the same qid twice leaves two rows.
	 */
	public boolean saveComment(ListEntity listEntity) {
		try {
			database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("NEWS_COMMENT_ID",listEntity.getQid());
			values.put("NEWS_COMMENT_GREAT",listEntity.getPraiseCount());
			long id = database.insert("newscommentlib", null, values);
			database.close();
			return id > 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		
	}
	
	public ListEntity findCommentById(int id) {
		try {
			database = dbHelper.getReadableDatabase();
			ListEntity listEntity = new ListEntity();
			
			// The id is concatenated into the where clause, so 42 gives NEWS_COMMENT_ID = 42.
			String where = "NEWS_COMMENT_ID = "+ id;
			Cursor cursor = database.query("newscommentlib", NewsCommentColumns.PROJECTION, where, null, null, null, null);
			if(cursor != null && cursor.getCount() > 0) {
				// When several rows share the id, only the first one the cursor returns is read.
				cursor.moveToFirst();
				listEntity.setQid(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
				listEntity.setPraiseCount(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
			} else {
				// A missing row yields null rather than an empty entity.
				listEntity = null;
			}
			if(cursor != null) 
				cursor.close();
			database.close();
			return listEntity;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public boolean updatePraiseCount(int newsId,int praiseCount) {
		try {
			database = dbHelper.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("NEWS_COMMENT_GREAT",praiseCount);
			String where = "NEWS_COMMENT_ID = "+ newsId;
			// update returns the number of rows changed, so false means no row had that id.
			long id = database.update("newscommentlib", values, where, null);
			database.close();
			return id > 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
