/*
 * Gson turns the subscription-account detail response into a success flag, a message and one
 * column. The column's fields are inherited from RecSubColumn.RecSubsBean.
 */
package dskb.cn.dskbandroidphone.subscribe.bean;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.bean.RecSubColumn;

import java.io.Serializable;

/**
 * 订阅号详情：订阅号本身（名称、图标、订阅数、简介、订阅状态）。
 */
public class DetailSubscribeBean implements Serializable {
    public boolean success;
    public String msg;
    public SubcolumnBean subcolumn;

    public static DetailSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, DetailSubscribeBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public SubcolumnBean getSubcolumn() {
        return subcolumn;
    }

    /**
     * Declares no fields of its own, so Gson fills only the inherited ones.
     */
    public static class SubcolumnBean extends RecSubColumn.RecSubsBean {
    }
}
