package dskb.cn.dskbandroidphone.common.multiplechoicealbun.util;

import android.net.Uri;

/**
 * File paths of picked media.
 */
public class PathHelper {

    /**
     * The file path of a "file://" address; other paths come back as they are.
     */
    public static String convertPath(String path) {
        if (path != null && path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path;
    }
}
