// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served): SpeechUtility, the SDK's setup.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
