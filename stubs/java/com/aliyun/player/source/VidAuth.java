// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): VidAuth, media to play by video id and play auth.
package com.aliyun.player.source;

public class VidAuth {

    private boolean forceQuality;

    public boolean isForceQuality() {
        return forceQuality;
    }
}
