/*
 * Builds the slide-in animation used for the bottom panels.
 */
package dskb.cn.dskbandroidphone.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the bottom panels.
 */
public class AnimationHelper {

    /**
     * Slides a panel up from below its place, in the given milliseconds.
     */
    public static Animation createAnimation(long duration) {
        // Y moves from 1 to 0 of the view's own height, so the view starts one full height below
        // its place and ends on it; X does not move.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        return animation;
    }
}
