/*
 * Creating the module starts recording, because the constructor both builds the recognizer and
 * starts one listening session. Results and errors come back through the RecognitionListener and
 * reach the inherited listener as strings prefixed "mic:" or "mic error ". pause ends the session
 * and release destroys the recognizer. After release, both pause and release do nothing.
 */
package dskb.cn.dskbandroidphone.ar.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.baidu.ar.DuMixController;

import java.util.ArrayList;

/**
 * Listens to the microphone for an AR case that asks for it ("show_mic" events) with the system
 * speech recognizer, and reports what was heard as the module's status.
 */
public class MicModule extends ArModule {
    private SpeechRecognizer recognizer;

    public MicModule(Activity activity, DuMixController controller) {
        // Without a recognition service, recognizer stays null and no session starts, so pause and
        // release become no-ops.
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            return;
        }
        recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                // The recognizer lists its guesses best first, so only the top one is reported; a
                // heard "hello" becomes "mic:hello". A null or empty list reports nothing.
                ArrayList<String> heard = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (moduleListener != null && heard != null && !heard.isEmpty()) {
                    moduleListener.onStatusChanged("mic:" + heard.get(0));
                }
            }

            @Override
            public void onError(int error) {
                if (moduleListener != null) {
                    // error is one of SpeechRecognizer's ERROR_ codes and is passed on as a
                    // number, for example "mic error 7".
                    moduleListener.onStatusChanged("mic error " + error);
                }
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model is meant for open speech rather than search phrases.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
    }

    public void pause() {
        if (recognizer != null) {
            // stopListening ends recording but keeps the recognizer. Speech captured so far can
            // still come back through onResults.
            recognizer.stopListening();
        }
    }

    public void release() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }
}
