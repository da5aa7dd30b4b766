// Stand-in for the maker's common library (com.founder.common, not served): GrayUtils, the same grey filter as GrayFilter.
package com.founder.common.util;

import android.widget.ImageView;

public class GrayUtils {

    public static void setGray(ImageView view) {
        GrayFilter.applyGray(view);
    }
}
