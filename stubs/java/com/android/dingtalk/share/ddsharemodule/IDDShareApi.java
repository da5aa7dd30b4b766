// Stand-in for the DingTalk share SDK (com.android.dingtalk, not served): IDDShareApi.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public interface IDDShareApi {
    boolean isDDAppInstalled();

    boolean isDDSupportAPI();

    boolean sendReq(SendMessageToDD.Req req);
}
