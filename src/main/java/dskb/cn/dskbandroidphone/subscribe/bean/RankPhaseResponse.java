/*
 * Gson reads the top-level JSON array of ranking phases into a list of id and name pairs.
 */
package dskb.cn.dskbandroidphone.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 排行的一期：id 与名称。
 */
public class RankPhaseResponse implements Serializable {
    public int rankID;
    public String rankName;

    /**
     * The TypeToken keeps the element type at runtime so Gson builds RankPhaseResponse objects.
     * This parse has no try block, so malformed JSON throws to the caller.
     */
    public static List<RankPhaseResponse> arrayFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<ArrayList<RankPhaseResponse>>() {
        }.getType());
    }
}
