/*
 * Loads the window advert for a column by first asking RequestManager for an app token and handing
 * the result to a SignListener, which signs and sends the request. buildAdUrl assembles the
 * request URL from the common headers. The cache and retryCount fields are shared with
 * ResponseHandler, which uses them when the server rejects the token. initCache must set the cache
 * before such a rejection is handled.
 */
package dskb.cn.dskbandroidphone.advert;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import java.util.HashMap;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class ColumnAdPresenter implements BasePresenter {
   CacheManager cache;
    /**
     * Counts reloads after token rejections across all loads. Only the limit branch in
     * ResponseHandler sets it back to 0.
     */
    public int retryCount = 0;

    
    public void loadColumnWindow(String columnId, RequestCallback callback) {

        RequestManager.getInstance().fetchAppTokenStatus(new SignListener( this, columnId, callback) );
    }

    @Override
    public void initCache() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public String buildAdUrl(String columnId, String sign) {
        HashMap<String, String> signUrlHeader = ApiUrls.getCommonHeaders();
        String sid = signUrlHeader.get("sid");
        String uid = signUrlHeader.get("uid");
        String deviceID = signUrlHeader.get("deviceID");
        String source = signUrlHeader.get("source");
        // Values are joined without URL encoding, so a null header or sign appears as the text
        // "null".
        return ServerConfig.getInstance().getBaseUrl() + "/api/getColumnWindowAdv?sid=" + sid + "&cid=" + columnId +
                "&uid=" + uid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }
}
