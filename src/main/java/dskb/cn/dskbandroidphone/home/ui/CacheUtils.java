/*
 * Static shortcuts over one CacheManager. Each call asks CacheManager.getInstance with the
 * application context, so this class keeps no instance and cannot be instantiated.
 */
package dskb.cn.dskbandroidphone.home.ui;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;

/**
 * Reads and writes strings in the app's cache (the same store as CacheManager's "login").
 */
public class CacheUtils {

    private CacheUtils() {
    }

    private static CacheManager cache() {
        return CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static void put(String key, String value) {
        cache().put(key, value);
    }

    public static String getString(String key) {
        return cache().getAsString(key);
    }

    public static void remove(String key) {
        cache().remove(key);
    }
}
