// Stand-in for the Baidu speech SDK's LogUtil (com.baidu.speech, not served): writes to the Android log.
package com.baidu.speech.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String message) {
        Log.e("BaiduSpeech", message);
    }
}
