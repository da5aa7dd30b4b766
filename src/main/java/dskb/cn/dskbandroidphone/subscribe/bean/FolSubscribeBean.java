/*
 * Gson reads the reply to a subscribe or unsubscribe request into an overall flag, a type string
 * and one result entry per column id.
 */
package dskb.cn.dskbandroidphone.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 订阅或取消订阅的结果：每个栏目 id 各有成败。
 */
public class FolSubscribeBean implements Serializable {
    public boolean success;
    public String msg;
    public String type;
    public List<CidsBean> cids;

    /**
     * A malformed reply returns null instead of throwing.
     */
    public static FolSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, FolSubscribeBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<CidsBean> getCids() {
        return cids;
    }

    public String getType() {
        return type;
    }

    /**
     * The result for one column. SubMoreActivity sends one id per request and reads only the first
     * entry's success, so any other entry is ignored there.
     */
    public static class CidsBean implements Serializable {
        public String cid;
        public boolean success;
        public String msg;

        public String getCid() {
            return cid;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
