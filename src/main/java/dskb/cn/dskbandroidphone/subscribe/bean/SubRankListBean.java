/*
 * Gson reads the recommended-ranking response into rows. Each row holds a type string, a name, a
 * column id, an account list, an article list and phase info.
 */
package dskb.cn.dskbandroidphone.subscribe.bean;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.bean.RecSubColumn;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐排行：每行是订阅号排行（recType "12"，recSubs）或稿件排行（recType "13"，recArticles）。
 */
public class SubRankListBean implements Serializable {
    public List<RecSubListBean> recSubList;

    public static SubRankListBean objectFromData(String str) {
        // There is no try block here, so unlike the other beans, malformed input throws instead of
        // returning null.
        return new Gson().fromJson(str, SubRankListBean.class);
    }

    public static class RecSubListBean implements Serializable {
        public String recType;
        public String recName;
        public String columnID;
        public List<RecSubColumn.RecSubsBean> recSubs;
        public List<RecSubColumn.RecArticlesBean> recArticles;
        /**
         * The phase info taken from the row's JSON.
         */
        public RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfor;
    }
}
