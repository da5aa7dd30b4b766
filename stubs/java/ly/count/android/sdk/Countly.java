// Stand-in for the Countly analytics SDK (not served): the session calls are taken and nothing is sent.
package ly.count.android.sdk;

import android.app.Activity;

public class Countly {
    private static final Countly INSTANCE = new Countly();

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    public void onStart(Activity activity) {
    }

    public void onStop() {
    }
}
