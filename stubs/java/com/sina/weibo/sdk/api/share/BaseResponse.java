// Stand-in for the Weibo SDK 3.x (com.sina.weibo.sdk, not served): BaseResponse, the Weibo app's reply.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
