// Stand-in for the Getui GS analytics SDK (com.getui.gs, not served): events are taken and sent nowhere.
package com.getui.gs.sdk;

import android.content.Context;

import org.json.JSONObject;

public class GsManager {

    private static final GsManager INSTANCE = new GsManager();

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void onEvent(String eventId, JSONObject properties) {
    }

    public void onBeginEvent(String eventId, JSONObject properties) {
    }

    public void onEndEvent(String eventId, JSONObject properties) {
    }
}
