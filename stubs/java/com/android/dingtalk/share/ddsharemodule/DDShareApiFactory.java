// Stand-in for the DingTalk share SDK (com.android.dingtalk, not served): creates the API of a DingTalk app that is never installed.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public class DDShareApiFactory {

    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        // The context, app id and signature flag are ignored, and this API says DingTalk is
        // neither installed nor supported and sends nothing, while the real SDK checks the device.
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                return false;
            }

            @Override
            public boolean isDDSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(SendMessageToDD.Req req) {
                return false;
            }
        };
    }
}
