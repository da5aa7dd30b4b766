/*
 * Turns a path or URL into a MIME type with the platform's MimeTypeMap: it finds the extension,
 * lower-cases it and looks it up, and a null path or unknown type ends as "".
 */
package dskb.cn.dskbandroidphone.util;

import android.webkit.MimeTypeMap;

/**
 * MIME types of files to upload.
 */
public class FileTypeUtil {

    /**
     * The MIME type for the file's extension, such as "video/mp4"; "" when it is not known.
     */
    public static String getMIMETypeFromUrl(String path) {
        if (path == null) {
            return "";
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        // When the platform finds no extension, the text after the last '.' is used instead, so
        // "clip.MP4" still yields "MP4", which the lookup below turns into "video/mp4".
        if (StringUtils.isEmpty(extension) && path.lastIndexOf('.') >= 0) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "" : type;
    }
}
