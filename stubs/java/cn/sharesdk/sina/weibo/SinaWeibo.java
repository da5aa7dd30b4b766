// Stand-in for ShareSDK (cn.sharesdk, not served): the Sina Weibo platform, whose app is never installed.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
