// Stand-in for the Shuwen news analytics SDK (com.shuwen.analytics, not served): its setup, which starts nothing.
package com.shuwen.analytics;

import android.content.Context;

public class ShuwenAnalytics {

    public static void init(Context context) {
    }
}
