// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): ErrorInfo, a playback error.
package com.aliyun.player.bean;

public class ErrorInfo {

    private ErrorCode code;
    private String msg;
    private String extra;

    public ErrorCode getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExtra() {
        return extra;
    }
}
