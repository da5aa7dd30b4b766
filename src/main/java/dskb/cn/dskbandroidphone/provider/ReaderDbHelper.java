/*
 * Creates and versions reader.db, the SQLite file used by the providers and the DAO in this
 * package, which holds eleven tables. onCreate builds the whole current schema. onUpgrade walks
 * stepwise migrations from version 17 to 21, with each step advancing oldVersion so the next one
 * runs, and rebuilds everything when the chain does not end at the current version. dropAllTables
 * drops every table and then calls onCreate, so all stored data is lost. clearAll empties only the
 * cached-content tables.
 */
package dskb.cn.dskbandroidphone.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.founder.common.util.Logger;

public class ReaderDbHelper extends SQLiteOpenHelper {
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on existing files. A new migration
	 * step must end at this value, or the final check in onUpgrade drops all tables.
	 */
	private static final int DB_CURRENT_VERSION = 21;

	public static final String DB_NAME = "reader.db";

	public ReaderDbHelper(Context context) {
		// A null cursor factory selects the default cursors; the file is opened lazily on the
		// first getReadableDatabase or getWritableDatabase call.
		super(context, DB_NAME, null, DB_CURRENT_VERSION);

	}

	/**
	 * Each DROP uses IF EXISTS, so it works whatever subset of tables an older file holds;
	 * onCreate then recreates them all empty.
	 */
	private void dropAllTables(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS collectlib");
		db.execSQL("DROP TABLE IF EXISTS accessinfo");
		db.execSQL("DROP TABLE IF EXISTS columnlib");
		db.execSQL("DROP TABLE IF EXISTS newslib");
		db.execSQL("DROP TABLE IF EXISTS newsreadlib");
		db.execSQL("DROP TABLE IF EXISTS autocompletelib");
		db.execSQL("DROP TABLE IF EXISTS newscolumnattlib");
		db.execSQL("DROP TABLE IF EXISTS newsclienttemplatelib");
		db.execSQL("DROP TABLE IF EXISTS newscommentlib");
		db.execSQL("DROP TABLE IF EXISTS priselib");
		db.execSQL("DROP TABLE IF EXISTS recommendlib");
		onCreate(db);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {

		Logger.d("DBHelper","DBHelper执行了onCreate方法");
		// create tables.
		// CollectInfo
		db.execSQL("CREATE TABLE collectlib (_id integer primary key autoincrement,COLLECT_TITLE text,COLLECT_ABSTRACT text,COLLECT_ICON text,COLLECT_MIDDLE text,COLLECT_URL text,COLLECT_TIME timestamp,COLLECT_NEWSID integer,COLLECT_SHARE_URL text,COLLECT_ATTID integer,COLLECT_ACTIVE_TIME text,columnId text,COLLECT_DATATYPE text,COLLECT_EXTRADATA text)");

		// AccessInfo
		db.execSQL("CREATE TABLE accessinfo (_id integer primary key autoincrement,USERID text,ACCESS_TOKEN text,ACCESS_SECRET text,ACCESS_TYPE integer)");

		// ColumnLib
		db.execSQL("CREATE TABLE columnlib (_id integer primary key autoincrement,COLUMN_ID integer,COLUMN_NAME text,COLUMN_VERSION integer )");

		// News
		db.execSQL("CREATE TABLE newslib (_id integer primary key autoincrement,NEWS_ID integer,NEWS_COLUMN_ID integer,NEWS_TITLE text,NEWS_ABSTRACT text,NEWS_URL text,NEWS_SAMLLPIC_PATH text,NEWS_BIGPIC_PATH text,NEWS_PUB_TIME text,NEWS_COMMENT_COUNTER integer,NEWS_IS_READ integer,NEWS_VERSION integer)");

		// NewsReadProvider fills both NEWS_READ_ID and NEWS_READ_TIME when a caller leaves them
		// out.
		db.execSQL("CREATE TABLE newsreadlib (_id integer primary key autoincrement,NEWS_READ_ID integer,NEWS_READ_TIME timestamp)");

		// AUTO_COMPLETE_TYPE integer,AUTO_COMPLETE_TEXT text,AUTO_COMPLETE_CREATE_TIME
		// timestamp
		db.execSQL("CREATE TABLE autocompletelib (_id integer primary key autoincrement,AUTO_COMPLETE_TYPE integer,AUTO_COMPLETE_TEXT text,AUTO_COMPLETE_CREATE_TIME timestamp)");

		db.execSQL("CREATE TABLE newscolumnattlib (_id integer primary key autoincrement, NEWS_SITEID integer, NEWS_COLUMN_ATT_TYPE integer, NEWS_COLUMN_ATT_VERSION integer )");

		// SQLite accepts any type name; long, like timestamp, gets numeric affinity, so
		// millisecond values are stored as integers.
		db.execSQL("CREATE TABLE newsclienttemplatelib (_id integer primary key autoincrement, NEWSTEMPLATE_APP_ID integer, NEWSTEMPLATE_SITE_ID integer, NEWSTEMPLATE_VERSION long )");
		//评论库表
		db.execSQL("CREATE TABLE newscommentlib (_id integer primary key autoincrement,NEWS_COMMENT_ID integer,NEWS_COMMENT_CONTENT text,NEWS_COMMENT_USERNAME text,NEWS_COMMENT_COMMENTTIME text,NEWS_COMMENT_GREAT integer,NEWS_COMMENT_ARTICLEID text,NEWS_COMMENT_ARTICLETITLE text,NEWS_COMMENT_ATTR text)");
		//点赞库表
		db.execSQL("CREATE TABLE priselib (_id integer primary key autoincrement,PRISED_NEWSID integer)");
		//推荐表
		db.execSQL("CREATE TABLE IF NOT EXISTS recommendlib (_id integer primary key autoincrement,REC_ID long, REC_DATA text, REC_TIME long)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	    // <17的直接删除重建
	    if (oldVersion < 17) {
	        // Below version 17 no migration is attempted: the tables are rebuilt at the newest
	        // schema, so none of the steps below runs.
	        dropAllTables(db);
	        // Equal versions also stop the final check from dropping the freshly built tables a
	        // second time.
	        oldVersion = newVersion;
        }

	    // 17->18. collect表增加两个字段
	    if (oldVersion == 17) {
	        // Adds the two columns that onCreate already includes, so a version-17 collectlib ends
	        // up matching the current schema; existing rows get NULL in them.
	        db.execSQL("ALTER TABLE collectlib ADD COLUMN COLLECT_DATATYPE text");
	        db.execSQL("ALTER TABLE collectlib ADD COLUMN COLLECT_EXTRADATA text");

	        // Each step sets oldVersion to its target so the following if runs in the same call; a
	        // file at 17 passes through steps 18, 19, 20 and 21 in turn.
	        oldVersion = 18;
        }
		
		//  18->19. 增加新闻评论表
		if(oldVersion == 18) {
			// Same statement as in onCreate; without IF NOT EXISTS it throws if the table already
			// exists.
			db.execSQL("CREATE TABLE newscommentlib (_id integer primary key autoincrement,NEWS_COMMENT_ID integer,NEWS_COMMENT_CONTENT text,NEWS_COMMENT_USERNAME text,NEWS_COMMENT_COMMENTTIME text,NEWS_COMMENT_GREAT integer,NEWS_COMMENT_ARTICLEID text,NEWS_COMMENT_ARTICLETITLE text,NEWS_COMMENT_ATTR text)");
			oldVersion = 19;
		}
		
		// 19->20. 重建点赞表
		if (oldVersion == 19) {
			// Dropping the table first discards all of its rows before it is recreated with the
			// current columns.
			db.execSQL("DROP TABLE IF EXISTS priselib");
			db.execSQL("CREATE TABLE priselib (_id integer primary key autoincrement,PRISED_NEWSID integer)");
			oldVersion = 20;
		}

		// 20->21. 重建推荐表
		if (oldVersion == 20) {
			db.execSQL("DROP TABLE IF EXISTS recommendlib");
			db.execSQL("CREATE TABLE IF NOT EXISTS recommendlib (_id integer primary key autoincrement,REC_ID long, REC_DATA text, REC_TIME long)");
			oldVersion = 21;
		}
		
		// With the current steps, every starting version ends at 21, so this drop runs only if
		// DB_CURRENT_VERSION is raised without a matching step.
		if (oldVersion != newVersion) {
			/*
			 * 不考虑升级合并表，删除所有表，再重新创建
			 */
            dropAllTables(db);
		}
	}

	/**
	 * Clears the cached content: columns, news, read marks, column attributes, templates and
	 * recommendations. Collections, praise, comments, search words and accounts stay.
	 */
	public void clearAll() {
		// Deletes rows, not tables, so the schema and version stay intact and AUTOINCREMENT ids
		// keep counting up from their previous highest value.
		SQLiteDatabase db = getWritableDatabase();
		for (String table : new String[]{"columnlib", "newslib", "newsreadlib", "newscolumnattlib", "newsclienttemplatelib", "recommendlib"}) {
			db.delete(table, null, null);
		}
	}
}
