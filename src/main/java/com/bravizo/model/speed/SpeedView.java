/*
 * Empty relative layout whose only behaviour is reacting to screen mode changes.
 */
package com.bravizo.model.speed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.bravizo.model.widget.AliyunScreenMode;

/**
 * The playback speed layer; it belongs to full screen and leaves with it.
 */
public class SpeedView extends RelativeLayout {

    public SpeedView(Context context) {
        super(context);
    }

    /**
     * Only the switch to Small acts; Full leaves visibility as it was, so showing the layer again
     * is up to the caller.
     */
    public void setScreenMode(AliyunScreenMode screenMode) {
        if (screenMode == AliyunScreenMode.Small) {
            setVisibility(GONE);
        }
    }
}
