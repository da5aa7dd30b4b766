/*
 * A lazily created singleton around three calls on CollectProvider.CONTENT_URI: insert one row,
 * count the rows with a news id, and delete the rows with a news id. Every method catches all
 * exceptions and answers false, so callers can't tell a failure from an absent row.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.provider.CollectProvider;

/**
 * The collections kept on this device (the collectlib table, through CollectProvider): what a
 * reader collects is stored by its news id, so the article screens can show it as collected.
 */
public class CollectModel {
    /**
     * Volatile and read twice around the lock in getInstance, so threads racing on first use all
     * get one fully built instance.
     */
    private static volatile CollectModel instance;

    private CollectModel() {
    }

    public static CollectModel getInstance() {
        if (instance == null) {
            synchronized (CollectModel.class) {
                if (instance == null) {
                    instance = new CollectModel();
                }
            }
        }
        return instance;
    }

    /**
     * Stores one collection: its title, picture and news id (BaseActivity hands on what the
     * video list's share row set). type is the collect event's type and extraData what the item
     * needs besides these.
     */
    public boolean addCollect(Context context, String title, String icon, String newsId, String type, String extraData) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("COLLECT_TITLE", title);
            cv.put("COLLECT_ICON", icon);
            // Integer.valueOf throws on a null or non-numeric newsId; the catch then returns false
            // and no row is written. "123" is stored as the integer 123.
            cv.put("COLLECT_NEWSID", Integer.valueOf(newsId));
            cv.put("COLLECT_DATATYPE", type);
            cv.put("COLLECT_EXTRADATA", extraData);
            // insert returns the new row's Uri, or null when the provider stored nothing, so only
            // a non-null Uri counts as success.
            return context.getContentResolver().insert(CollectProvider.CONTENT_URI, cv) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isCollected(String newsId) {
        Cursor cursor = null;
        try {
            // Any row with the id counts, so duplicate rows still read as one collection.
            cursor = ReaderApplication.getInstace().getContentResolver().query(CollectProvider.CONTENT_URI,
                    new String[]{"COLLECT_NEWSID"}, "COLLECT_NEWSID = ?", new String[]{newsId}, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Drops the collection of newsId; true when one was dropped.
     */
    public boolean removeCollect(String newsId) {
        try {
            // Removes every row with this id at once, duplicates included.
            return ReaderApplication.getInstace().getContentResolver().delete(CollectProvider.CONTENT_URI,
                    "COLLECT_NEWSID = ?", new String[]{newsId}) > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
