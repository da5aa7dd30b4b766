// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): InfoCode, what an info event reports.
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart, BufferedPosition, CurrentPosition, CacheSuccess, CacheError
}
