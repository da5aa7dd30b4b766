/*
 * Gson reads the recommended-accounts response into a flag, a message, the recommendation's name
 * and tag, a list style number and the recommended columns.
 */
package dskb.cn.dskbandroidphone.subscribe.bean;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.bean.RecSubColumn;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐订阅：推荐的订阅号列表，带推荐名称、标签和列表样式。
 */
public class RecSubscribeBean implements Serializable {
    public boolean success;
    public String msg;
    public String recName;
    public String recTag;
    /**
     * A number that chooses the list style. The shown code only reads it back through the getter.
     */
    public int subShowStyle;
    public List<RecSubColsBean> recSubCols;

    public static RecSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, RecSubscribeBean.class);
        } catch (Exception e) {
            // Returns null on malformed input. SubHomeMoreActivityK checks for null, a false
            // success and a null list before it builds rows.
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public List<RecSubColsBean> getRecSubCols() {
        return recSubCols;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecTag() {
        return recTag;
    }

    public int getSubShowStyle() {
        return subShowStyle;
    }

    /**
     * Declares no fields of its own, so each recommended column carries exactly the inherited
     * RecSubColumn.RecSubsBean fields.
     */
    public static class RecSubColsBean extends RecSubColumn.RecSubsBean {
    }
}
