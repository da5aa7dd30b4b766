// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): CacheConfig, the local cache settings.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    public int mMaxDurationS;
    public int mMaxSizeMB;
}
