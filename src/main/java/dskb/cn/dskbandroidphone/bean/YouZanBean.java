/*
 * Parses the shop log-in reply with Gson into success, msg and a nested DataBean holding
 * access_token and the cookie key and value. objectFromData turns any parse failure into null, so
 * callers must check for null before reading success or data.
 */
package dskb.cn.dskbandroidphone.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The youzanLogin / youzanInitToken reply: success, msg and the shop's token and cookie.
 */
public class YouZanBean implements Serializable {

    public boolean success;
    public String msg;
    /**
     * Null when the reply has no data object, and getData passes that null on.
     */
    public DataBean data;

    public static YouZanBean objectFromData(String str) {
        // Catching Exception covers malformed JSON as well as any other Gson failure, so the
        // caller sees null instead of a thrown error.
        try {
            return new Gson().fromJson(str, YouZanBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String access_token;
        public String cookie_key;
        public String cookie_value;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }
    }
}
