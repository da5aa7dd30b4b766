// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served): the speech cloud is out of reach, so listening ends at once in onError.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        listener.onError(new SpeechError(ErrorCode.ERROR_NO_NETWORK, "Speech service is not available"));
        return ErrorCode.ERROR_NO_NETWORK;
    }

    public void stopListening() {
    }

    public boolean destroy() {
        return true;
    }
}
