// Replacement for RichText (com.zzhoujay.richtext, not served): its setup, the image cache folder and the debug switch.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public class RichText {

    public static boolean debugMode;

    /** Keeps the images of rich text in the app's cache, under richText. */
    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "richText").mkdirs();
    }
}
