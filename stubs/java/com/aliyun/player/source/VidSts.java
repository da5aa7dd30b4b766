// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): VidSts, media to play by video id and STS token.
package com.aliyun.player.source;

public class VidSts {

    private boolean forceQuality;

    public boolean isForceQuality() {
        return forceQuality;
    }
}
