// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): MediaInfo, what is known of the prepared media; nothing is decoded, so only its duration is ever set, by the caller.
package com.aliyun.player.nativeclass;

public class MediaInfo {

    private int duration;
    private String videoId;
    private String coverUrl;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
