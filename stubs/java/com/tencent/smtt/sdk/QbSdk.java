// Stand-in for the Tencent X5 web SDK (com.tencent.smtt, not served): QbSdk; pages always run in the system WebView, so init reports no X5 core.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setTbsListener(TbsListener listener) {
    }

    public static void disableSensitiveApi() {
    }

    /**
     * Both callbacks run at once on the calling thread, reporting no X5 core, whereas the SDK
     * calls them later, once its background loading ends.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
