/*
 * Parses the detail JSON of one question into its title, creation time and status code.
 * Separately, it parses an attachments JSON array into AttachmentBean items that each expose a
 * url. Both parsers swallow errors: the detail parser gives null, and the attachment parser gives
 * an empty list.
 */
package dskb.cn.dskbandroidphone.political.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条问政的详情：标题、提交时间、办理状态。
 */
public class PoliticalDetailsResponse implements Serializable {
    private String title;
    private String createTime;
    private int currentStatus;

    public static PoliticalDetailsResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, PoliticalDetailsResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * 问政的一个附件（图片）。
     */
    public static class AttachmentBean implements Serializable {
        private String url;

        /**
         * 详情页传来的附件 JSON 数组；解析不了时为空列表。
         */
        public static ArrayList<AttachmentBean> PoliticalAttachFromData(String json) {
            try {
                ArrayList<AttachmentBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<AttachmentBean>>() {
                }.getType());
                // A null parse result is replaced as well, so callers never receive null and can
                // iterate at once.
                return list != null ? list : new ArrayList<AttachmentBean>();
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }

        public String getUrl() {
            return url;
        }
    }
}
