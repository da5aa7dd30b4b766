/*
 * Receives the result of downloading a splash GIF to local storage. It caches the saved path in
 * the activity under the key plus "gif", and while the activity is alive it posts a GifDisplayTask
 * to the main thread; on failure it drops that cache entry.
 */
package dskb.cn.dskbandroidphone.welcome.ui;

import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;

import com.founder.common.util.Logger;

class SplashDownloadCallback implements RequestCallback<String> {
    final SplashActivity activity;
    final String cacheKey;
    final int duration;

    SplashDownloadCallback(SplashActivity activity, String cacheKey, int duration) {
        this.activity = activity;
        this.cacheKey = cacheKey;
        this.duration = duration;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String path) {
        Logger.debug(SplashActivity.logTag(), SplashActivity.logTag() + "-download-splash-path-result:" + path);
        // 缓存下载路径一天
        ((BaseActivity)activity).mCache.put(cacheKey + "gif", path, 24 * 60 * 60);

        // The path is cached before this check, so a closed activity still leaves it for the next
        // launch.
        if (!activity.isFinishing() && !activity.isDestroyed() && path != null && !path.equals("")) {
            activity.runOnUiThread(new GifDisplayTask(this, path));
        }
    }

    @Override
    public void onFail(String o) {
        // 错误处理
        ((BaseActivity)activity).mCache.remove(cacheKey + "gif");
    }
}
