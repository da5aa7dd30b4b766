/*
 * buildArticleList parses the JSON text held under "articles", then under "sub", into one row map
 * per object, so article rows come first in the result. Afterwards every other non-null page
 * entry, except the keys in CONTAINERS, is written as text into each row that lacks that key. An
 * article's own value therefore always wins over the page's value.
 */
package dskb.cn.dskbandroidphone.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns a page of a list reply into the rows the list adapters show: one map of texts for each
 * article of "articles" (or of a subscription's "sub"). The page's other plain values (the
 * subscription's cid, subname and suburl, a special's number, ...) are copied into each row.
 */
public class ArticleListBuilder {

    /**
     * Number of articles kept on top of a column when the column does not set its own.
     */
    public static int defaultTopCount = 0;

    /**
     * Page keys that hold lists or paging data rather than per-row values; they are never copied
     * into rows.
     */
    private static final String[] CONTAINERS = {"articles", "sub", "adv", "notice", "version", "hasMore"};

    public static ArrayList<HashMap<String, String>> buildArticleList(Map<String, ?> page, int topCount) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // A null page yields an empty, modifiable list rather than null.
        if (page == null) {
            return rows;
        }
        addRows(rows, page.get("articles"));
        addRows(rows, page.get("sub"));
        for (Map.Entry<String, ?> entry : page.entrySet()) {
            if (isContainer(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            for (HashMap<String, String> row : rows) {
                // Example: the page {articles:[{title:A},{title:B,cid:9}], cid:5} gives the rows
                // {title:A,cid:5} and {title:B,cid:9}.
                if (!row.containsKey(entry.getKey())) {
                    row.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return rows;
    }

    private static void addRows(ArrayList<HashMap<String, String>> rows, Object json) {
        if (json == null) {
            return;
        }
        try {
            // The value is turned into text and parsed again, so both a JSON string and an
            // already-parsed JSONArray work. Text that is not a JSON array adds no rows, and the
            // error is only printed.
            JSONArray array = new JSONArray(String.valueOf(json));
            for (int i = 0; i < array.length(); i++) {
                // Elements that are not objects, such as plain strings or numbers, are skipped.
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                HashMap<String, String> row = new HashMap<>();
                Iterator<String> keys = item.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // JSON null becomes an empty string, while nested objects and arrays become
                    // their JSON text.
                    row.put(key, item.isNull(key) ? "" : String.valueOf(item.get(key)));
                }
                rows.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isContainer(String key) {
        for (String container : CONTAINERS) {
            if (container.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
