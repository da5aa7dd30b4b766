/*
 * Gives the column lists a CacheManager over its own "column_cache" folder, so clearing the
 * general cache leaves them alone. It is created once, lazily, from the application context.
 */
package dskb.cn.dskbandroidphone.core.cache;

import android.content.Context;

import java.io.File;

/**
 * The disk cache of the column lists, kept apart from the app's other cached values.
 */
public class ColumnCache extends CacheManager {

    private static ColumnCache instance;

    private ColumnCache(File dir) {
        super(dir);
    }

    public static synchronized ColumnCache getInstance(Context context) {
        if (instance == null) {
            instance = new ColumnCache(new File(context.getApplicationContext().getFilesDir(), "column_cache"));
        }
        return instance;
    }
}
