/*
 * Gson model for one entry of an activity list; arrayListFromData turns the response's list array
 * into entries, and ActivitesListPresenter reads fileID from the last entry as its paging cursor.
 */
package dskb.cn.dskbandroidphone.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动列表的一项：类型、图片、标签、活动与报名时间、报名状态。
 */
public class ActivitesListBean implements Serializable {
    /**
     * The last entry's value becomes the presenter's lastFileId, which is sent with the next page
     * request.
     */
    private int fileID;
    private String title;
    private int activeListType;
    private int activeType;
    private String sharePic;
    private int bigPic;
    private String pic1;
    private String tag;
    /**
     * Times stay as the strings sent.
     */
    private String activeStartTime;
    private String activeEndTime;
    private int activeIsEnter;
    private String enterStartTime;
    private String enterEndTime;
    /**
     * Spelled takepartStatus, unlike takePartStatus in the detail bean; with no SerializedName,
     * the JSON key must match this exact spelling.
     */
    private int takepartStatus;

    /**
     * Never returns null: bad input gives an empty list, which the presenter passes on as an empty
     * page.
     */
    public static ArrayList<ActivitesListBean> arrayListFromData(String str) {
        try {
            ArrayList<ActivitesListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<ActivitesListBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<ActivitesListBean>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public int getActiveListType() {
        return activeListType;
    }

    public int getActiveType() {
        return activeType;
    }

    public String getSharePic() {
        return sharePic;
    }

    public int getBigPic() {
        return bigPic;
    }

    public String getPic1() {
        return pic1;
    }

    public String getTag() {
        return tag;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public int getActiveIsEnter() {
        return activeIsEnter;
    }

    public String getEnterStartTime() {
        return enterStartTime;
    }

    public String getEnterEndTime() {
        return enterEndTime;
    }

    public int getTakepartStatus() {
        return takepartStatus;
    }

}
