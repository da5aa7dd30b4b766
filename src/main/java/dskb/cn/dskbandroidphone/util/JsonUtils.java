/*
 * Serialises any object to JSON text with one Gson instance that all callers share.
 */
package dskb.cn.dskbandroidphone.util;

import com.google.gson.Gson;

/**
 * JSON text of beans, for caches and statistics.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
