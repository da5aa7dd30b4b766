// Stand-in for the DingTalk share SDK (com.android.dingtalk, not served): SendMessageToDD.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendMessageToDD {

    public static class Req {
        public DDMediaMessage mMediaMessage;
    }
}
