// Stand-in for the MdStream news-feed SDK (com.dm.mdstream, not served): ShareChannel.
package com.dm.mdstream.bridge.model;

public enum ShareChannel {
    QQ, SINA_WEIBO, WECHAT_FRIEND
}
