/*
 * Gson fills this object from a payments response, and the list screens read it through getters
 * only. It holds a success flag and the rows. Each row names the payer, the payer's face picture,
 * the article title, the time and the amount. The bean is Serializable, so it can travel in a
 * Bundle or Intent.
 */
package dskb.cn.dskbandroidphone.pay;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A page of payments, as payApi/getArticalPayUserList (who paid for an article) and
 * payApi/getMyPayList (what the user paid) send it. Gson fills the fields by their JSON names;
 * payAmount is in fen.
 */
public class PayCommentBean implements Serializable {

    private boolean success;
    /**
     * Null when the response has no list field; readers must check it before they iterate.
     */
    private List<ListBean> list;

    /**
     * Null when str is not a payment page.
     */
    public static PayCommentBean objectFromData(String str) {
        try {
            // Malformed JSON makes Gson throw, and the exception is turned into a null return, so
            // callers test for null rather than catch.
            return new Gson().fromJson(str, PayCommentBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String nickName;
        private String faceUrl;
        private String articalTitle;
        private String payTime;
        /**
         * An integer count of fen, so a value of 150 is shown as 1.50 yuan once divided by 100.
         */
        private int payAmount;
        private int payStatus;

        public String getNickName() {
            return nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getArticalTitle() {
            return articalTitle;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public int getPayStatus() {
            return payStatus;
        }
    }
}
