// Stand-in for ShareSDK (cn.sharesdk, not served): the Facebook platform, whose app is never installed.
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    public Facebook() {
        super(NAME);
    }
}
