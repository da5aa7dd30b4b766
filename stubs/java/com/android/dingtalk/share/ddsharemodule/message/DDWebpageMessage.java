// Stand-in for the DingTalk share SDK (com.android.dingtalk, not served): DDWebpageMessage.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDWebpageMessage implements DDMediaMessage.IMediaObject {
    public String mUrl;
}
