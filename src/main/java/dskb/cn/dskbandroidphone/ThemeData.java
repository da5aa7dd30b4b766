package dskb.cn.dskbandroidphone;

import android.content.Context;

import com.squareup.leakcanary.RefWatcher;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import dskb.cn.dskbandroidphone.api.ApiManager;
import dskb.cn.dskbandroidphone.api.DskbApi;
import dskb.cn.dskbandroidphone.welcome.beans.ConfigResponse;

/**
 * Screens cast ReaderApplication.applicationContext to this type to read app-wide theme settings.
 */
public class ThemeData extends ReaderApplication{

    public String themeColor, themTopBg, placeholderImg, placeVideo, placeVoice;
    public boolean isHideAllPublishDate, isHideAllReadCount;
    public int themeGray;
    public boolean isWiFi = true;
    public ConfigResponse configResponse;

    /**
     * The server API of the layout/ screens, the one ApiManager builds.
     */
    public static DskbApi getApiRx(Context context) {
        return ApiManager.getApi();
    }

    public static IWXAPI getWXApi(Context context) {
        return WXAPIFactory.createWXAPI(context, context.getString(R.string.wxAppID), true);
    }

    public static Tencent getTencentApi(Context context) {
        return Tencent.createInstance(context.getString(R.string.qq_app_id), context);
    }

    /**
     * Leak watching is off in this build, so fragments are handed to LeakCanary's disabled watcher.
     */
    public static RefWatcher getRefWatcher(Context context) {
        return RefWatcher.DISABLED;
    }
}
