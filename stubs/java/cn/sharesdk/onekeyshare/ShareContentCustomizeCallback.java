// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk, not served): ShareContentCustomizeCallback, which adjusts the content for the chosen platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
