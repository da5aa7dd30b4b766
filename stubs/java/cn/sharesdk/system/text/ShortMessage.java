// Stand-in for ShareSDK (cn.sharesdk, not served): the text message platform, whose app is never installed.
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
    public static final String NAME = "ShortMessage";

    public ShortMessage() {
        super(NAME);
    }
}
