// Stand-in for the MdStream news-feed SDK (com.dm.mdstream, not served): StreamPageUtils, which makes its list and detail pages.
package com.dm.mdstream.utils;

import com.dm.mdstream.ui.StreamFragment;

public class StreamPageUtils {

    public static StreamFragment createStreamListFragment(String recommendKey) {
        return new StreamFragment();
    }

    public static StreamFragment createStreamDetailsFragment(String detailsUrl) {
        return new StreamFragment();
    }
}
