/*
 * Parses the JSON of an audio column page into public fields, with getters beside most of them.
 * Its ListBean is the item type the audio player keeps in its play list. The lists start empty, so
 * a reply that leaves out an array still gives an empty list; only an explicit JSON null makes one
 * null, which is the case getTotal guards against. recall is the one flag the player writes back,
 * to mark an item that failed to play.
 */
package dskb.cn.dskbandroidphone.audio.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An audio column page: audio/getAudios gives the column with its top items and the sub-columns
 * each with their first items; audio/getAudoList gives the column and a page of its items (list).
 * Gson fills the fields by name.
 */
public class AudioColumnsBean implements Serializable {

    /**
     * Null when the reply has no column key, because the field has no initializer.
     */
    public ColumnBean column;
    public ArrayList<ColumnsBean> columns = new ArrayList<>();
    public ArrayList<ColumnBean.ListBean> list = new ArrayList<>();

    /**
     * Any parse exception gives null, and Gson also gives null for a null or empty string, so
     * callers check the result before reading column.
     */
    public static AudioColumnsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AudioColumnsBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ColumnBean getColumn() {
        return column;
    }

    public ArrayList<ColumnsBean> getColumns() {
        return columns;
    }

    /** An audio column with its settings and items. */
    public static class ColumnBean implements Serializable {
        public int columnID;
        public int parentID;
        public String columnName;
        public String colLifeBg;
        public String imgUrl;
        public String description;
        public String keyword;
        public int topCount;
        public int singleChildNum;
        public int childColumnRadio;
        public int showColRead;
        public int showColPubTime;
        /**
         * Kept as the string the server sends. Read it through getTotal, which falls back to a
         * count.
         */
        public String total;
        public ArrayList<ListBean> list = new ArrayList<>();

        public int getColumnID() {
            return columnID;
        }

        public int getParentID() {
            return parentID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public String getKeyword() {
            return keyword;
        }

        public int getTopCount() {
            return topCount;
        }

        public int getSingleChildNum() {
            return singleChildNum;
        }

        public int getChildColumnRadio() {
            return childColumnRadio;
        }

        public int getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(int showColRead) {
            this.showColRead = showColRead;
        }

        public int getShowColPubTime() {
            return showColPubTime;
        }

        /** The number of episodes; the server's count, else the items held. */
        public String getTotal() {
            // Example: with total null and 5 items in list the result is "5"; with both null it is
            // "0". A total the server sent is returned as it stands, even if it differs from the
            // size of list.
            return total != null ? total : String.valueOf(list == null ? 0 : list.size());
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        /** One audio item. recall is the app's own mark for an item the server took back. */
        public static class ListBean implements Serializable {
            /**
             * The player finds the playing item again by this id when its play list is replaced.
             */
            public int fileID;
            public int columnID;
            public int articleType;
            public String title;
            /**
             * abstract is a Java keyword, so SerializedName maps the JSON key abstract to
             * abstractX.
             */
            @SerializedName("abstract")
            public String abstractX;
            public String publishTime;
            /**
             * countPraise has no getter and is read through the public field. Only the discuss
             * count has a setter among the three.
             */
            public int countClick;
            public int countPraise;
            public int countDiscuss;
            /**
             * A blank URL makes the player treat the item as having no source, the same as a
             * taken-back item.
             */
            public String audioUrl;
            /**
             * Kept as a string; the player takes the length from MediaPlayer once the file is
             * loaded, not from this field.
             */
            public String audioTime;
            /**
             * The player uses this as the cover and falls back to pic1 when it is blank.
             */
            public String audioPoster;
            public String pic1;
            public String sharePic;
            public String contentUrl;
            public int version;
            /**
             * The player screen shows editor and reporter under the title with 编辑/记者 prefixes and
             * hides each one when it is blank.
             */
            public String editor;
            public String reporter;
            public String originColumnName;
            public int thumbsClosed;
            public int shareClosed;
            public int discussClosed;
            /**
             * The player sets this to true when the item fails to load or play. Such items show
             * greyed with （已失效） in the play list, and a tap on them does nothing.
             */
            public boolean recall;

            public int getFileID() {
                return fileID;
            }

            public void setFileID(int fileID) {
                this.fileID = fileID;
            }

            public int getColumnID() {
                return columnID;
            }

            public void setColumnID(int columnID) {
                this.columnID = columnID;
            }

            public int getArticleType() {
                return articleType;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAbstractX() {
                return abstractX;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public int getCountClick() {
                return countClick;
            }

            public int getCountDiscuss() {
                return countDiscuss;
            }

            public void setCountDiscuss(int countDiscuss) {
                this.countDiscuss = countDiscuss;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public String getAudioTime() {
                return audioTime;
            }

            public void setAudioTime(String audioTime) {
                this.audioTime = audioTime;
            }

            public String getAudioPoster() {
                return audioPoster;
            }

            public void setAudioPoster(String audioPoster) {
                this.audioPoster = audioPoster;
            }

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public String getSharePic() {
                return sharePic;
            }

            public void setSharePic(String sharePic) {
                this.sharePic = sharePic;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public String getEditor() {
                return editor;
            }

            public void setEditor(String editor) {
                this.editor = editor;
            }

            public String getReporter() {
                return reporter;
            }

            public void setReporter(String reporter) {
                this.reporter = reporter;
            }

            public String getOriginColumnName() {
                return originColumnName;
            }

            public int getThumbsClosed() {
                return thumbsClosed;
            }

            public void setThumbsClosed(int thumbsClosed) {
                this.thumbsClosed = thumbsClosed;
            }

            public int getShareClosed() {
                return shareClosed;
            }

            public void setShareClosed(int shareClosed) {
                this.shareClosed = shareClosed;
            }

            public int getDiscussClosed() {
                return discussClosed;
            }

            public void setDiscussClosed(int discussClosed) {
                this.discussClosed = discussClosed;
            }

            public boolean isRecall() {
                return recall;
            }

            public void setRecall(boolean recall) {
                this.recall = recall;
            }
        }
    }

    /** A sub-column with its first items. */
    public static class ColumnsBean implements Serializable {
        /**
         * Public fields only, without getters, read directly by the code that shows the
         * sub-column.
         */
        public int columnID;
        public String columnName;
        public String imgUrl;
        public String colLifeBg;
        public String description;
        public int countClick;
        public String total;
        /**
         * Starts empty like the outer lists, so a sub-column without items gives an empty list.
         */
        public ArrayList<ColumnBean.ListBean> list = new ArrayList<>();
    }
}
