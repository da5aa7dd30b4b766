/*
 * The constructor sets only the picture fields; syncAccount and needsRefresh start false until the
 * poster sets them. As a sticky EventBus event, the last one posted stays with the bus until
 * removed, so a subscriber that registers later still receives it.
 */
package dskb.cn.dskbandroidphone.newsdetail.model;

import dskb.cn.dskbandroidphone.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

/**
 * Posted (sticky) when an article's picture is tapped: the picture viewer opens at position with
 * the article's pictures. syncAccount asks the open article to hand the account to its page;
 * needsRefresh asks an open page to reload.
 */
public class NewsDetailEvent {
    public int newsId;
    public int columnId;
    public String fromType;
    public String title;
    /**
     * An index into imageList, so it must lie between 0 and imageList.size() - 1; nothing here
     * checks it.
     */
    public int position;
    /**
     * Stored as passed, not copied, so later changes the poster makes to the list show in the
     * event.
     */
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageList;
    public boolean syncAccount;
    public boolean needsRefresh;

    public NewsDetailEvent(int newsId, int columnId, String fromType, String title, int position,
                           ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageList) {
        this.newsId = newsId;
        this.columnId = columnId;
        this.fromType = fromType;
        this.title = title;
        this.position = position;
        this.imageList = imageList;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getFromType() {
        return fromType;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getImageList() {
        return imageList;
    }
}
