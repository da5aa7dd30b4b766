// Stand-in for ShareSDK (cn.sharesdk, not served): the QQ platform, whose app is never installed.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
