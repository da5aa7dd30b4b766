// Stand-in for ShareSDK (cn.sharesdk, not served): the WeChat Moments platform, whose app is never installed.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
