// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): TrackInfo, a stream of the media.
package com.aliyun.player.nativeclass;

public class TrackInfo {

    public enum Type {
        TYPE_VIDEO, TYPE_AUDIO, TYPE_SUBTITLE, TYPE_VOD
    }

    private Type type;
    private String vodDefinition;

    public Type getType() {
        return type;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }
}
