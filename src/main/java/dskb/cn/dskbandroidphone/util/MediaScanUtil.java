/*
 * Asks the media scanner to index one path, using the application context so that no screen is
 * held, and ignores the scan result.
 */
package dskb.cn.dskbandroidphone.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media scanner about a saved file, so the gallery lists it.
 */
public class MediaScanUtil {

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
