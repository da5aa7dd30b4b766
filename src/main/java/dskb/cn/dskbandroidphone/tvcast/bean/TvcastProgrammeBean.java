/*
 * Gson fills the public fields by name, and the two static parsers each read a top-level JSON
 * array: one of channels with nested programme lists, the other of programmes alone.
 */
package dskb.cn.dskbandroidphone.tvcast.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A TV or radio channel of a column (getSvaProListDy): its live address and its programmes
 * (svaList, getSvaListDy). Gson fills the fields by name.
 */
public class TvcastProgrammeBean implements Serializable {
    public String columnID;
    public String linkId;
    public String title;
    public String imgUrl;
    public String liveUrl;
    public ArrayList<SvaListBean> svaList;

    /** The channels of a getSvaProListDy reply, a JSON array. */
    public static ArrayList<TvcastProgrammeBean> objectFromData2(String str) {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds TvcastProgrammeBean objects rather than maps. Unlike the topic beans, these
        // parsers do not catch errors, so malformed JSON throws to the caller.
        return new Gson().fromJson(str, new TypeToken<ArrayList<TvcastProgrammeBean>>() {
        }.getType());
    }

    /** One programme: its day, times and playback address. */
    public static class SvaListBean implements Serializable {
        public int id;
        public String title;
        public String date;
        public String startTime;
        public String endTime;
        public String playUrl;

        /** The programmes of a getSvaListDy reply, a JSON array. */
        public static ArrayList<SvaListBean> arrayTvcastListBeanFromData(String str) {
            return new Gson().fromJson(str, new TypeToken<ArrayList<SvaListBean>>() {
            }.getType());
        }
    }
}
