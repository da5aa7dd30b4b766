/*
 * Whoever posts the event fills the fields one by one. toString prints only the flags, the title
 * and the header picture, leaving abstractX, the streams and the article info out of logs.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

import dskb.cn.dskbandroidphone.newsdetail.bean.LivingResponse;

import java.util.ArrayList;

/**
 * Posted on EventBus when a live event's data arrives or its list is pulled: the live screen fills
 * its header from it. flag 0 data, 1 pulled up, -1 no network; publish 0 nothing published yet.
 */
public class LivingResponseEvent {
    public int flag;
    /**
     * Starts at 1, so an event whose poster never sets publish reads as having something
     * published; only an explicit 0 means nothing yet.
     */
    public int publish = 1;
    public int liveStatus;
    public boolean isRefresh;
    public boolean isFromFragmentRefresh;
    public String liveTitle;
    public String abstractX;
    public String headerImgUrl;
    public LivingResponse.MainEntity.LiveStream liveStream;
    public LivingResponse.MainEntity.ArticleInfo articleInfo;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray;

    @Override
    public String toString() {
        return "LivingResponseEvent{flag=" + flag + ", publish=" + publish + ", liveStatus=" + liveStatus
                + ", isRefresh=" + isRefresh + ", isFromFragmentRefresh=" + isFromFragmentRefresh
                + ", liveTitle='" + liveTitle + "', headerImgUrl='" + headerImgUrl + "'}";
    }
}
