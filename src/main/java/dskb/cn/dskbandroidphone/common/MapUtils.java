/*
 * Static helpers that read article maps leniently. getString and getInt turn missing or odd values
 * into "" or 0 instead of failing. toMap flattens a bean through Gson into the string map these
 * readers consume.
 */
package dskb.cn.dskbandroidphone.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the fields of the article maps that the lists and detail screens pass around.
 */
public class MapUtils {

    /**
     * The value under key as text, or "" when the map has none.
     */
    public static String getString(Map<String, ?> map, String key) {
        if (map == null) {
            return "";
        }
        Object value = map.get(key);
        // String.valueOf keeps values that are not text readable; for example, the Integer 5 gives
        // "5".
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The value under key as a whole number, or 0 when it is missing or not a number.
     */
    public static int getInt(Map<String, ?> map, String key) {
        String value = getString(map, key).trim();
        try {
            // A decimal is cut toward zero, so "3.9" gives 3 and "-2.5" gives -2. An empty value
            // fails Integer.parseInt and so gives 0.
            return value.contains(".") ? (int) Double.parseDouble(value) : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The fields of a bean as an article map of texts; nested objects are kept as their JSON.
     */
    public static HashMap<String, String> toMap(Object bean) {
        HashMap<String, String> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        JsonElement tree = new Gson().toJsonTree(bean);
        if (!tree.isJsonObject()) {
            return map;
        }
        JsonObject object = tree.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            // Null fields are left out of the map, so getString on them gives "" and not "null".
            if (value == null || value.isJsonNull()) {
                continue;
            }
            // A number or boolean becomes its text, so 12 gives "12". Arrays and objects keep
            // their JSON, such as [1,2].
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
