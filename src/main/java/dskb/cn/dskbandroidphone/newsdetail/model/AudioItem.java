/*
 * The three values sit in private fields with no setters, so an item never changes once built.
 * AudioService compares items by calling equals on getId(), so the id must not be null there.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

import java.io.Serializable;

/**
 * One article's audio for the audio player: the article's id, the audio's title and file.
 */
public class AudioItem implements Serializable {
    private String id;
    private String title;
    private String url;

    public AudioItem(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    /**
     * The article's id, as the article lists name it.
     */
    public String getFileId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
