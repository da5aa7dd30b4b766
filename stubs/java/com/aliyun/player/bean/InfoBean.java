// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): InfoBean, an info event.
package com.aliyun.player.bean;

public class InfoBean {

    private final InfoCode code;
    private final long extraValue;
    private String extraMsg;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public String getExtraMsg() {
        return extraMsg;
    }
}
