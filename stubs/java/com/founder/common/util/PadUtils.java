// Stand-in for the maker's common library (com.founder.common, not served): PadUtils, tablet detection from the screen size.
package com.founder.common.util;

import android.content.Context;
import android.content.res.Configuration;

public class PadUtils {

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
