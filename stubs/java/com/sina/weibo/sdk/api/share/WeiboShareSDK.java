// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, not served): creates the share API of a Weibo app that is never installed.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean handleWeiboResponse(android.content.Intent intent, IWeiboHandler.Response handler) {
                return false;
            }

            @Override
            public boolean sendRequest(android.app.Activity activity, SendMultiMessageToWeiboRequest request,
                                       com.sina.weibo.sdk.auth.AuthInfo authInfo, String token,
                                       com.sina.weibo.sdk.auth.WeiboAuthListener listener) {
                // Every share fails at once here, while the real SDK hands the message to Weibo.
                listener.onWeiboException(new com.sina.weibo.sdk.exception.WeiboException("Weibo is not installed"));
                return false;
            }
        };
    }
}
