/*
 * Records and checks which news items the user has liked. Likes go either to PriseProvider's
 * content URI as rows with a PRISED_NEWSID column, or to CacheManager as "true" entries, depending
 * on the storage permission check. The model is a lazily built singleton whose cache uses the
 * application context.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.provider.PriseProvider;
import dskb.cn.dskbandroidphone.util.StringUtils;

import com.luck.picture.lib.permissions.PermissionChecker;

public class PriseModel {
    public CacheManager cache;
    private static volatile PriseModel instance;

    private PriseModel() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Double-checked locking on a volatile field, so at most one instance is built even when two
     * threads call this at once.
     */
    public static PriseModel getInstance() {
        if (instance == null) {
            synchronized (PriseModel.class) {
                if (instance == null) {
                    instance = new PriseModel();
                }
            }
        }
        return instance;
    }

    //点赞缓存
    public boolean savePrise(Context context, String newsId) {
        // If context is null or the storage permission is not granted, the like goes to CacheManager under
        // "prise_save_news_<newsId>" instead of the provider. isPrised makes the matching check,
        // so both must change together or likes get read from the wrong store.
        if (context == null || !PermissionChecker.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // No lifetime argument is passed here, unlike the detail cache entries.
            cache.put("prise_save_news_" + newsId, "true");
            return true;
        }
        boolean isSuccess = false;
        Uri uri = PriseProvider.CONTENT_URI;
        ContentValues cv = new ContentValues();
        // The column name must match the one isPrised selects and filters on.
        cv.put("PRISED_NEWSID", newsId);
        ReaderApplication.getInstace().getContentResolver().insert(uri, cv);
        if (uri != null) {
            isSuccess = true;
        }
        return isSuccess;
    }

    public boolean isPrised(String newsId) {
        boolean state = false;
        try {
            // Checks the permission against the application instance, whereas savePrise checks it
            // against the context it is given.
            if (ReaderApplication.getInstace() == null || !PermissionChecker.checkSelfPermission(ReaderApplication.getInstace(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String cacheVal = cache.getAsString("prise_save_news_" + newsId);
                // A missing or empty entry means not liked. Only the exact text "true" counts as
                // liked.
                if (StringUtils.isEmpty(cacheVal)) {
                    return false;
                }
                return cacheVal != null && cacheVal.equals("true");
            }
            ContentResolver mResolver = ReaderApplication.getInstace().getContentResolver();
            // newsId is passed as a selection argument bound to the "?" placeholder, not joined
            // into the where text.
            Cursor cursor = mResolver.query(PriseProvider.CONTENT_URI,//Uri
                    new String[]{"PRISED_NEWSID"},//查询的列
                    "PRISED_NEWSID = ?",//查询的条件
                    new String[]{newsId},//查询条件的参数
                    null);//排序
            // Any matching row counts as liked, so duplicate rows for one id give the same answer.
            if (cursor.getCount() > 0) {
                state = true;
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        // Any exception on the provider path, such as a null cursor, lands here with state still
        // false.
        return state;
    }

}
