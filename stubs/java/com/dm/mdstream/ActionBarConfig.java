// Stand-in for the MdStream news-feed SDK (com.dm.mdstream, not served): ActionBarConfig, the look of its pages' action bar.
package com.dm.mdstream;

import android.graphics.drawable.Drawable;

public class ActionBarConfig {

    public void setShowActionbarTitle(boolean show) {
    }

    public void setUseActionbarShareIcon(boolean use) {
    }

    public void setActionbarBackground(Drawable background) {
    }

    public void setActionbarTitleColor(int color) {
    }

    public void setActionbarBackIcon(Drawable icon) {
    }

    public void setActionbarShareIcon(Drawable icon) {
    }
}
