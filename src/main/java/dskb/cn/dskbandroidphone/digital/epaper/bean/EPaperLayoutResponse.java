/*
 * Gson fills these public fields by name from the layout reply of the issue; objectFromData is
 * where parsing starts.
 */
package dskb.cn.dskbandroidphone.digital.epaper.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The pages (layouts) of one issue of a paper: each page's picture and size, its articles, and
 * the hot areas on the picture that open them.
 */
public class EPaperLayoutResponse implements Serializable {

    public String date;
    public List<EpaperLayout> layouts;

    /**
     * Returns null when the reply can't be parsed.
     */
    public static EPaperLayoutResponse objectFromData(String str) {
        try {
            // Malformed JSON is caught and yields null, and Gson also returns null for an empty or
            // null string.
            return new Gson().fromJson(str, EPaperLayoutResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One page: list holds its articles, mapping the hot area of each, in the same order.
     */
    public static class EpaperLayout implements Serializable {
        public int id;
        public String name;
        public String picUrl;
        public int width;
        public int height;
        public List<EPaperPerResponse> list;
        public List<HotLayout> mapping;
    }

    /**
     * The hot area of one article on the page picture: a polygon of "x%,y%" points.
     */
    public static class HotLayout implements Serializable {
        public int articleID;
        /**
         * Points are percentages of the picture, not pixels, so they hold at any drawn size.
         */
        public List<String> mapping;
    }
}
