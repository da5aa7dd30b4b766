/*
 * Shows a freshly downloaded splash GIF on the main thread. SplashDownloadCallback posts it with
 * the file path; it fades in the skip button, decodes the file into the GIF view and starts the
 * skip countdown with the ad's duration.
 */
package dskb.cn.dskbandroidphone.welcome.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import dskb.cn.dskbandroidphone.base.BaseActivity;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

// 在主线程显示下载好的GIF
class GifDisplayTask implements Runnable {
    final SplashDownloadCallback owner;
    final String path;

    GifDisplayTask(SplashDownloadCallback owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // 设置按钮动画
            Animation alpha = new AlphaAnimation(0, 1);
            alpha.setDuration(500);
            owner.activity.btnSplashSkip.setVisibility(View.VISIBLE);
            owner.activity.btnSplashSkip.setAnimation(alpha);
            owner.activity.ivSpashGif.setVisibility(View.VISIBLE);
            // If the file cannot be decoded, the IOException path drops the cached path so that a
            // later launch downloads the GIF again.
            owner.activity.ivSpashGif.setImageDrawable(new GifDrawable(path));
            owner.activity.startSkipCountdown(owner.duration, true);
        } catch (IOException e) {
            ((BaseActivity)owner.activity).mCache.remove(owner.cacheKey + "gif");
        }
    }
}
