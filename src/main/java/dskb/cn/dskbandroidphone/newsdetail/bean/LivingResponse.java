/*
 * Parses a live event reply with Gson into main, the event, and list, its posts, both of type
 * MainEntity. The nested classes mirror the JSON: a post's pictures and videos, the event's
 * article settings, its main stream and its stream lines. DetailLivingListAdapter reads each
 * post's time, content and attachments. It sizes a single picture from pic1width and pic1height,
 * which must be set on the parsed object before the row binds.
 */
package dskb.cn.dskbandroidphone.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表: the reply of getLiveListDy. main is the live event itself (its article, its stream and
 * stream lines), list one page of its posts, newest or oldest first by isAsc.
 */
public class LivingResponse implements Serializable {

    /**
     * Gson leaves either of these null when its key is missing, and getMain and getList return
     * them unchecked.
     */
    private MainEntity main;
    private List<MainEntity> list;

    /**
     * Returns null when the reply can't be parsed.
     */
    public static LivingResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LivingResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public MainEntity getMain() {
        return main;
    }

    public List<MainEntity> getList() {
        return list;
    }

    /**
     * The live event (as main) or one of its posts (in list).
     */
    public static class MainEntity implements Serializable {
        private int fileID;
        private String title;
        private String content;
        private String publishTime;
        private int liveStatus;
        /**
         * Null when a post has no attachments key; the adapter checks this before reading
         * pictures.
         */
        private AttachmentsEntity attachments;
        private LiveStream liveStream;
        /**
         * articleInfo and liveStreamArray are public and read directly. The other fields are read
         * only through getters.
         */
        public ArticleInfo articleInfo;
        public ArrayList<liveStreamArray> liveStreamArray;

        public int getFileID() {
            return fileID;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        public LiveStream getLiveStream() {
            return liveStream;
        }

        /**
         * The pictures and videos of a post. pic1width and pic1height are not sent: the presenter
         * sets them from the first picture's size, to lay a single picture out.
         */
        public static class AttachmentsEntity implements Serializable {
            private List<String> pics;
            private List<String> videos;
            /**
             * These stay 0 after parsing until they are set. The adapter uses the pair only when
             * both are positive; otherwise it lays the picture out at its own size.
             */
            private int pic1width;
            private int pic1height;

            public List<String> getPics() {
                return pics;
            }

            public List<String> getVideos() {
                return videos;
            }

            public int getPic1width() {
                return pic1width;
            }

            public void setPic1width(int pic1width) {
                this.pic1width = pic1width;
            }

            public int getPic1height() {
                return pic1height;
            }

            public void setPic1height(int pic1height) {
                this.pic1height = pic1height;
            }
        }

        /**
         * The live event's article: liveLineStyle picks where the stream lines show (1 and 3
         * below the player), liveSetDisplayOrder the order of the pages ("1" introduction, "2"
         * live posts, "3" comments).
         */
        public static class ArticleInfo implements Serializable {
            public String liveLineStyle;
            public String liveSetDisplayOrder;
            /**
             * The JSON key is abstract, which is a Java keyword, so the field takes another name
             * and the annotation maps it.
             */
            @SerializedName("abstract")
            public String abstractX;
            public int countClick;
            public int praiseAmount;
            public int praiseStatus;
            /**
             * Gson matches these fields to JSON keys spelled exactly like them. The strings stay
             * as sent, with no date parsing.
             */
            public String 直播开始时间;
            public String 直播结束时间;
        }

        /**
         * The main stream.
         */
        public static class LiveStream implements Serializable {
            public String rtmpUrl;
            public String hlsUrl;
            public String playbackUrl;
            public String streamID;
            public String title;
            /**
             * Gson leaves this false when the key is absent.
             */
            public boolean disabled;
            public String pushUrl;
            public String liveLineImage;
        }

        /**
         * One stream line. liveLineStatus: 2 live, 3 playback, 4 stopped.
         */
        public static class liveStreamArray implements Serializable {
            public String liveLineID;
            public int liveLineSort;
            public String liveLineName;
            public int playStatus;
            public String rtmpUrl;
            public String hlsUrl;
            public String playbackUrl;
            public String converts;
            public String defaultConvert;
            /**
             * Stored as a plain int, so a value other than 2, 3 or 4 parses without error.
             */
            public int liveLineStatus;
            public boolean disabled;
            public String liveLineImage;

            /**
             * The public fields and these accessors reach the same values, so a write through
             * either shows through the other.
             */
            public String getLiveLineID() {
                return liveLineID;
            }

            public void setLiveLineID(String liveLineID) {
                this.liveLineID = liveLineID;
            }

            public int getLiveLineSort() {
                return liveLineSort;
            }

            public String getLiveLineName() {
                return liveLineName;
            }

            public void setLiveLineName(String liveLineName) {
                this.liveLineName = liveLineName;
            }

            public String getRtmpUrl() {
                return rtmpUrl;
            }

            public void setRtmpUrl(String rtmpUrl) {
                this.rtmpUrl = rtmpUrl;
            }

            public String getPlaybackUrl() {
                return playbackUrl;
            }

            public void setPlaybackUrl(String playbackUrl) {
                this.playbackUrl = playbackUrl;
            }

            public int getLiveLineStatus() {
                return liveLineStatus;
            }

            public void setLiveLineStatus(int liveLineStatus) {
                this.liveLineStatus = liveLineStatus;
            }

            public String getLiveLineImage() {
                return liveLineImage;
            }

            public void setLiveLineImage(String liveLineImage) {
                this.liveLineImage = liveLineImage;
            }
        }
    }
}
