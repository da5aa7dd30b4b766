/*
 * Subtypes the video entry of the video detail response and parses an article's list of video
 * files from JSON with Gson.
 */
package dskb.cn.dskbandroidphone.smallVideo.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dskb.cn.dskbandroidphone.videoPlayer.bean.VideoDetailResponse;

import java.util.List;

/**
 * One video file of an article ("videos"), as a video article gives it.
 */
public class VideoBean extends VideoDetailResponse.VideosEntity {

    /** The "videos" JSON array of an article; an empty list when there is none. */
    public static List<VideoBean> arrayRecSubsBeanFromData(String str) {
        // Gson returns null for null or empty input, which the next line turns into an empty list;
        // malformed JSON still throws.
        List<VideoBean> videos = new Gson().fromJson(str, new TypeToken<List<VideoBean>>() {
        }.getType());
        return videos != null ? videos : new java.util.ArrayList<VideoBean>();
    }
}
