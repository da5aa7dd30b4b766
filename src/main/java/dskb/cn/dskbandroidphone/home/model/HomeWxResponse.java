/*
 * Read-only reply: no setters, so values are only read. Every level is Serializable, which lets a
 * single WxListEntity travel in a bundle by itself.
 */
package dskb.cn.dskbandroidphone.home.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The WeChat activity entries of the home screen. An entry with wxMsgPos 0 is the floating icon of
 * the first tab; its page opens in HomeWxHuodongActivity, which gets the entry in its bundle.
 */
public class HomeWxResponse implements Serializable {

    private boolean success;
    /**
     * Nothing here ties this to success, so the list can be null even when isSuccess is true.
     */
    private ArrayList<WxListEntity> wxList;

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<WxListEntity> getWxList() {
        return wxList;
    }

    public static class WxListEntity implements Serializable {
        private int wxMsgID;
        private String wxMsgImg;
        private int wxMsgPos;
        private String wxMsgPageTitle;
        private String wxMsgUrl;

        public int getWxMsgID() {
            return wxMsgID;
        }

        public String getWxMsgImg() {
            return wxMsgImg;
        }

        public int getWxMsgPos() {
            return wxMsgPos;
        }

        public String getWxMsgPageTitle() {
            return wxMsgPageTitle;
        }

        public String getWxMsgUrl() {
            return wxMsgUrl;
        }
    }
}
