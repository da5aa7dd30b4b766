// Stand-in for the Shuwen news analytics SDK (com.shuwen.analytics, not served): events are taken and sent nowhere.
package com.shuwen.analytics;

import java.util.Map;

public class SHWAnalytics {

    public static void recordEvent(String eventId, Map<String, String> params) {
    }

    public static void recordEvent(String eventId, Map<String, String> params, boolean sendNow) {
    }
}
