// Stand-in for ShareSDK (cn.sharesdk, not served): the QQ Zone platform, whose app is never installed.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
