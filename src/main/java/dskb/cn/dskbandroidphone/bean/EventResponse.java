/*
 * Parses the server's event reply and exposes whether it succeeded and the praise count.
 */
package dskb.cn.dskbandroidphone.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The eventDy reply (praise, collect, share, read): success, msg and the new counts.
 */
public class EventResponse implements Serializable {

    public boolean success;
    public String msg;
    public int countPraise;

    /**
     * Returns null instead of throwing on malformed JSON, so callers must check for null.
     */
    public static EventResponse eventFromData(String str) {
        try {
            return new Gson().fromJson(str, EventResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCountPraise() {
        return countPraise;
    }
}
