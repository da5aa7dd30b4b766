// Stand-in for ShareSDK (cn.sharesdk, not served): the e mail platform, whose app is never installed.
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
    public static final String NAME = "Email";

    public Email() {
        super(NAME);
    }
}
