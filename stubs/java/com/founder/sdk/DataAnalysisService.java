// Stand-in for the maker's data analysis SDK (com.founder.sdk, not served): takes the events and sends nothing; each call logs and returns the event line.
package com.founder.sdk;

import android.content.Context;
import android.util.Log;

public class DataAnalysisService {

    private static final String TAG = "DataAnalysisService";

    public static Context context;
    public static String appId;
    public static String serverUrl;
    public static String sendInterval;

    private String event(String name, String... fields) {
        StringBuilder line = new StringBuilder(name);
        for (String field : fields) {
            line.append('|').append(field);
        }
        Log.d(TAG, line.toString());
        return line.toString();
    }

    public String appStart(String userId, String appVersion, String versionName) {
        return event("appStart", userId, appVersion, versionName);
    }

    public String appExit(String userId) {
        return event("appExit", userId);
    }

    public String columnClick(String userId, String columnId, String separator) {
        return event("columnClick", userId, columnId);
    }

    public String articleCollected(String userId, String id, String title, String separator) {
        return event("articleCollected", userId, id, title);
    }

    public String articleComment(String userId, String id, String title, String separator) {
        return event("articleComment", userId, id, title);
    }

    public String articleDetailBack(String userId, String id, String title, String separator) {
        return event("articleDetailBack", userId, id, title);
    }

    public String articleDetailShow(String userId, String id, String title, String separator) {
        return event("articleDetailShow", userId, id, title);
    }

    public String articleListItemClick(String userId, String id, String title, String columnName, String source, String separator) {
        return event("articleListItemClick", userId, id, title, columnName, source);
    }

    public String articleShare(String userId, String id, String title, String separator, String platform) {
        return event("articleShare", userId, id, title, platform);
    }

    public String articleLike(String userId, String id, String title, String separator) {
        return event("articleLike", userId, id, title);
    }

    public String mediaPlay(String userId, String title, String id, String columnId, String pageType, String source,
                            String startTime, String endTime, String areaId, String areaPosition) {
        return event("mediaPlay", userId, title, id, columnId, pageType, source, startTime, endTime, areaId, areaPosition);
    }
}
