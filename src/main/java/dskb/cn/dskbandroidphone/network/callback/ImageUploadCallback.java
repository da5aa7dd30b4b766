/*
 * Declares progress hooks for compressing images and then uploading them; compression ends with an
 * insertion-ordered map, and upload ends with a plain map.
 */
package dskb.cn.dskbandroidphone.network.callback;

import java.util.HashMap;
import java.util.LinkedHashMap;

public interface ImageUploadCallback {
    void onStartCompressImages();
    void onCompressImagesProgress(int progress);
    void onEndCompressImages(LinkedHashMap<String, String> images);
    void onStartUploadedImages();
    void onUploadImagesProgress(int progress);
    void onEndUploadedImages(HashMap<String,String> uploadedImages);


}
