/*
 * Reads the screen size from the context's display metrics on every call, without caching it.
 */
package com.bravizo.model.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * The screen width in pixels, in the current orientation.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
