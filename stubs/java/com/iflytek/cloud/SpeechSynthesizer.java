// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served): the speech cloud is out of reach, so speaking ends at once in onCompleted with an error.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        listener.onCompleted(new SpeechError(ErrorCode.ERROR_NO_NETWORK, "Speech service is not available"));
        return ErrorCode.ERROR_NO_NETWORK;
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        return true;
    }
}
