/*
 * AudioService drives these calls. The progress and max values are MediaPlayer milliseconds, and
 * setPlayerPause receives true while audio plays and false once it pauses, stops, fails or ends.
 */
package dskb.cn.dskbandroidphone.newsdetail.callback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the audio player tells the screen that shows its bar: the list it plays, the title, the
 * progress, and when it pauses or stops.
 */
public interface NewsDetailCallback {

    void initAudioList(boolean hasList, ArrayList<HashMap<String, String>> list);

    void showAudio(String title);

    void setAudioProgressBar(int progress);

    void setAudioProgressBarMax(int max);

    void setPlayerPause(boolean pause);

    void stopandKillAudio();
}
