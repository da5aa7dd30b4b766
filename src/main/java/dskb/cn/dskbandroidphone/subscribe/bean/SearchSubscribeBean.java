/*
 * Gson reads the account-search reply into a flag, a message and the matching columns.
 */
package dskb.cn.dskbandroidphone.subscribe.bean;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.bean.RecSubColumn;

import java.io.Serializable;
import java.util.List;

/**
 * 按名称搜索订阅号的结果。
 */
public class SearchSubscribeBean implements Serializable {
    public boolean success;
    public String msg;
    public List<SubColsBean> subCols;

    public static SearchSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, SearchSubscribeBean.class);
        } catch (Exception e) {
            // Null on malformed input, which searchSubColumnsView shows as an empty result.
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Declares no fields of its own. rowOf turns each match into a list row.
     */
    public static class SubColsBean extends RecSubColumn.RecSubsBean {
    }
}
