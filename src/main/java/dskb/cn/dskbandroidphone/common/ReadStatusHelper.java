/*
 * Tracks which news items the user has opened, keeping the record in one of two stores chosen by
 * whether WRITE_EXTERNAL_STORAGE is granted at the time of the call. Without the permission, a
 * CacheManager entry keyed "read_save_news_" plus the id holds the string "true". With it, a row
 * in NewsReadProvider holds the id. markNewsRead first asks isNewsRead and writes only when the
 * item is not yet recorded, so repeated calls add no second record. Because the store is chosen on
 * every call, a record made under one permission state is not seen after that state changes.
 */
package dskb.cn.dskbandroidphone.common;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.founder.common.util.Logger;
import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.provider.NewsColumns;
import dskb.cn.dskbandroidphone.provider.NewsReadProvider;
import dskb.cn.dskbandroidphone.util.StringUtils;

public class ReadStatusHelper {
    /**
     * Built once when the class loads, so ReaderApplication.applicationContext must already be set
     * before any method here runs.
     */
    static CacheManager newsReadCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * 是否已经阅读
     */
    public static boolean isNewsRead(Context context, int newsId) {
        if (null == context) {
            return false;
        }
        boolean isNewsRead = false;
        // Without the storage permission, read state lives in the cache. Otherwise it lives in the
        // NewsReadProvider.
        if (!com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // For newsId 42 the key is "read_save_news_42". An empty or missing entry counts as
            // unread, and only the exact string "true" counts as read.
            String key = "read_save_news_" + newsId;
            String newsRead = newsReadCache.getAsString(key);
            if(StringUtils.isEmpty(newsRead)){
                return false;
            }
            return newsRead!=null&&newsRead.equals("true");
        }

        Cursor cursor = null;
        // A fresh intent carries the provider's address; the caller's own intent is left as it is.
        Intent intent = new Intent();
        intent.setData(NewsReadProvider.CONTENT_URI);
        intent.setAction(Intent.ACTION_PICK);
        Uri uri = intent.getData();
        try {
            cursor = context.getContentResolver().query(uri,
                    NewsColumns.NEWSREAD_PROJECTION,
                    "NEWS_READ_ID = " + newsId, null, null);
            // Any matching row means read. A null cursor, no rows or any exception from the query
            // all leave the result false.
            if (null != cursor && cursor.getCount() > 0) {
                isNewsRead = true;
                cursor.close();
            }
        } catch (Exception e) {
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return isNewsRead;
    }

    /**
     * 判断列表是否可以标记已读
     */
    public static boolean isMarkReadEnabled(Context context, String columnId) {
        if (null == context) {
            return false;
        }
        boolean isMarkReadEnabled = false;
        // Without the permission the answer comes from the cache entry under the column's key: no
        // entry gives true, and any stored value gives false.
        if (!com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String key = "read_save_news_" + columnId;
            String newsRead = newsReadCache.getAsString(key);
            if(StringUtils.isEmpty(newsRead)){
                return true;
            }
            if (newsRead != null && newsRead.equals("true")) {
            }
            return false;
        }
        // With the permission the string resource decides. Only the exact value "1" enables
        // marking; anything else, empty included, gives false.
        String columnIdS = context.getString(R.string.list_mark_read_status);
        if (!StringUtils.isEmpty(columnIdS)) {
            if ("1".equals(columnIdS)) {
                isMarkReadEnabled = true;
            }
        }
        return isMarkReadEnabled;
    }

    public static void markNewsRead(Context context, int newsId) {
        if (isNewsRead(context, newsId)) {
            return;
        }
        // Writes to the same store isNewsRead consulted, so a later check under the same
        // permission state finds the record.
        if (!com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String key = "read_save_news_" + newsId;
            newsReadCache.put(key, "true");
            return;
        }

        // A fresh intent, as in isNewsRead.
        Intent intent = new Intent();
        intent.setData(NewsReadProvider.CONTENT_URI);
        intent.setAction(Intent.ACTION_INSERT);
        Uri baseuri = intent.getData();

        // Only NEWS_READ_ID is put, matching the column that isNewsRead filters on.
        ContentValues cv = new ContentValues();
        cv.put("NEWS_READ_ID", newsId);
        context.getContentResolver().insert(baseuri, cv);
        Logger.d("newsRead", "-ReadStatusHelper-newsRead-");
    }
}
