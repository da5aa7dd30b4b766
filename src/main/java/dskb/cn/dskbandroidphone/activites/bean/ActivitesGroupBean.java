/*
 * Parses the JSON array of activity groups into a list of id and name pairs.
 */
package dskb.cn.dskbandroidphone.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 活动分组（活动页的分栏）。
 */
public class ActivitesGroupBean implements Serializable {
    /**
     * Left at 0 when an element has no id key.
     */
    private int id;
    private String name;

    /**
     * Never returns null: invalid JSON, a JSON null or any Gson error all give an empty list.
     */
    public static ArrayList<ActivitesGroupBean> arrayListFromData(String str) {
        try {
            ArrayList<ActivitesGroupBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<ActivitesGroupBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<ActivitesGroupBean>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
