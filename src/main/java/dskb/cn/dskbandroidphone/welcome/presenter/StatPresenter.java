/*
 * Turns event data text into a JSONObject and passes it, with the event name, to GsManager's
 * onEvent.
 */
package dskb.cn.dskbandroidphone.welcome.presenter;

import com.founder.common.util.Logger;
import com.getui.gs.sdk.GsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a statistics event (page views, clicks, shares, app foreground and background) to the
 * analytics service, with its data given as JSON text ("" for none).
 */
public class StatPresenter {

    public void reportEvent(String event, String data) {
        JSONObject properties = new JSONObject();
        // Null, empty or blank data skips parsing and sends an empty object.
        if (data != null && data.trim().length() > 0) {
            try {
                properties = new JSONObject(data);
            } catch (JSONException e) {
                Logger.e("StatPresenter", "not JSON: " + data);
            }
        }
        GsManager.getInstance().onEvent(event, properties);
    }
}
