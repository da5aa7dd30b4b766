/*
 * Gives the related-article entry of the video detail response its own type for the small video
 * screens and parses a JSON array of such entries with Gson.
 */
package dskb.cn.dskbandroidphone.smallVideo.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dskb.cn.dskbandroidphone.videoPlayer.bean.VideoDetailResponse;

import java.util.List;

/**
 * A related article of a small video: the same fields as a video article's related entry.
 */
public class SmallRelatedVideoBean extends VideoDetailResponse.RelatedEntity {

    /** The "related" JSON array of an article. */
    public static List<SmallRelatedVideoBean> arraySmallRelatedBeanFromData(String str) {
        // The anonymous TypeToken keeps the element type at run time, so Gson builds
        // SmallRelatedVideoBean objects rather than maps; JSON null yields null, not an empty
        // list.
        return new Gson().fromJson(str, new TypeToken<List<SmallRelatedVideoBean>>() {
        }.getType());
    }
}
