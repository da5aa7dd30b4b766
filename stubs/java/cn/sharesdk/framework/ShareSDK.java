// Stand-in for ShareSDK (cn.sharesdk, not served): the platforms by name, none of them with an installed app.
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    public static Platform[] getPlatformList() {
        // The stub returns a fixed list of eight newly built platforms on each call, not the
        // platforms the app registers with ShareSDK.
        return new Platform[]{new Wechat(), new WechatMoments(), new SinaWeibo(), new QQ(), new QZone(),
                new Email(), new ShortMessage(), new Facebook()};
    }

    public static Platform getPlatform(String name) {
        for (Platform platform : getPlatformList()) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
