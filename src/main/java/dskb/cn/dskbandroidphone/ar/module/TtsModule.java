/*
 * The engine starts asynchronously, so speak stores the text in pendingText and the init callback
 * speaks it once onInit reports success. pendingText also lets resume replay the last text after a
 * pause. release shuts the engine down and clears ready, after which speak only stores text.
 */
package dskb.cn.dskbandroidphone.ar.module;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import com.baidu.ar.DuMixController;

import java.util.Locale;

/**
 * Reads out the texts an AR case sends ("tts" events) with the system speech engine. A pause
 * stops the text, and resume reads it again.
 */
public class TtsModule extends ArModule {
    private TextToSpeech tts;
    private boolean ready = false;
    private String pendingText;

    public TtsModule(Activity activity, DuMixController controller) {
        tts = new TextToSpeech(activity.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // If init fails, ready stays false, and every later speak just records its text
                // without reading it.
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    tts.setLanguage(Locale.CHINESE);
                    if (pendingText != null) {
                        speak(pendingText);
                    }
                }
            }
        });
    }

    public void speak(String text) {
        // The text is stored before the ready check, so text given before init is still spoken
        // once init succeeds.
        pendingText = text;
        if (ready) {
            // QUEUE_FLUSH drops any text still being read, so each call replaces the one before
            // it.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "ar_tts");
            if (moduleListener != null) {
                moduleListener.onStatusChanged("tts:" + text);
            }
        }
    }

    public void pause() {
        if (tts != null) {
            tts.stop();
        }
    }

    public void resume() {
        if (pendingText != null) {
            speak(pendingText);
        }
    }

    public void release() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        ready = false;
    }
}
