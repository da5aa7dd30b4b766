/*
 * Gson writes the event as one JSON object whose keys are the field names as they stand: flag,
 * isCurPlaying and duration. The page must read exactly those keys.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

import com.google.gson.Gson;

/**
 * The audio state handed to the article page (its audioContrl script): flag 1 for a play state
 * change, whether this article's audio plays, and its duration.
 */
public class AudioDurationEvent {
    public int flag;
    public boolean isCurPlaying;
    public String duration;

    public static String objectToString(AudioDurationEvent event) {
        return new Gson().toJson(event);
    }
}
