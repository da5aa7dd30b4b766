/*
 * Gson fills the fields by their exact names: a success flag and message, one LiveStreamBean for
 * the main stream and a list of LiveStreamArrayBean lines. objectFromData is the only parser and
 * returns null on malformed JSON, while a section absent from the reply leaves its field null. The
 * getters only read fields back, and status values stay plain ints for callers to compare.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播动态参数: the reply of getLiveExtParamsDy, which LivingDetailPresenter polls while a live
 * event is open. liveStream is the main stream, liveStreamArray the stream lines.
 */
public class LiveExtParamsBean implements Serializable {

    /**
     * A reply that parses can still carry success false, so a caller checks both the null result
     * and this flag.
     */
    public boolean success;
    public String msg;
    public LiveStreamBean liveStream;
    /**
     * Null when the reply has no liveStreamArray key; an empty JSON array gives an empty list.
     */
    public ArrayList<LiveStreamArrayBean> liveStreamArray;

    /**
     * Returns null when the reply can't be parsed.
     */
    public static LiveExtParamsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LiveExtParamsBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<LiveStreamArrayBean> getLiveStreamArray() {
        return liveStreamArray;
    }

    /**
     * The main stream. isStartLive 1 once pushing started; isPhotoLive 1 for a picture live;
     * isPlayBack 1 when a playback is offered.
     */
    public static class LiveStreamBean implements Serializable {
        public String rtmpUrl;
        public String hlsUrl;
        public String playbackUrl;
        public String streamID;
        public String title;
        /**
         * An absent disabled key leaves it false.
         */
        public boolean disabled;
        public String pushUrl;
        public String liveLineImage;
        /**
         * Each of these is 0 when its key is absent, which can't be told apart from an explicit 0.
         * A reply missing isStartLive therefore reads the same as one that has not started
         * pushing.
         */
        public int isPhotoLive;
        public int isPlayBack;
        public int isStartLive;
        public int liveLineStatus;

        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public String getStreamID() {
            return streamID;
        }

        public String getTitle() {
            return title;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public String getLiveLineImage() {
            return liveLineImage;
        }

        public int getLiveLineStatus() {
            return liveLineStatus;
        }
    }

    /**
     * One stream line. liveLineStatus: 2 live, 3 playback, 4 stopped.
     */
    public static class LiveStreamArrayBean implements Serializable {
        public String liveLineID;
        /**
         * Kept as given: nothing here sorts the lines, so the list holds them in the reply's
         * order.
         */
        public int liveLineSort;
        public String liveLineName;
        public int playStatus;
        public String rtmpUrl;
        public String hlsUrl;
        public String playbackUrl;
        /**
         * converts and defaultConvert are kept as raw strings and are not parsed here.
         */
        public String converts;
        public String defaultConvert;
        public int liveLineStatus;
        public boolean disabled;
        public String liveLineImage;

        public String getLiveLineID() {
            return liveLineID;
        }

        public int getLiveLineSort() {
            return liveLineSort;
        }

        public String getLiveLineName() {
            return liveLineName;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public String getConverts() {
            return converts;
        }

        public String getDefaultConvert() {
            return defaultConvert;
        }

        public int getLiveLineStatus() {
            return liveLineStatus;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public String getLiveLineImage() {
            return liveLineImage;
        }
    }
}
