/*
 * Parses a QR check reply into a list of entries, each carrying only a url.
 */
package dskb.cn.dskbandroidphone.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The checkQRCodeDy reply: the addresses found behind a scanned code.
 */
public class QRCodeBean implements Serializable {

    public List<ListBean> list;

    /**
     * Returns null on malformed JSON. list stays null when the reply has no list, so both cases
     * need checking.
     */
    public static QRCodeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, QRCodeBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
