/*
 * Keeps one praise count per topic discussion in its own private preferences file, keyed by the
 * discussion id as text; savePraise overwrites it and getPraise reads it back.
 */
package dskb.cn.dskbandroidphone.provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The topic discussions this device has praised, each with the praise count it then had.
 */
public class PraiseCacheStore {

    private final SharedPreferences prefs;

    public PraiseCacheStore(Context context) {
        prefs = context.getSharedPreferences("topic_discuss_praise", Context.MODE_PRIVATE);
    }

    public void savePraise(int discussId, int praiseCount) {
        // Written with apply, so the value reaches disk asynchronously while later reads see it at
        // once.
        prefs.edit().putInt(String.valueOf(discussId), praiseCount).apply();
    }

    /** The count saved for discussId, 0 when this device hasn't praised it. */
    public int getPraise(int discussId) {
        // A discussion saved with a count of 0 reads the same as one never praised.
        return prefs.getInt(String.valueOf(discussId), 0);
    }
}
