/*
 * Receives the app token from RequestManager, signs the tip-off list request with it, and sends
 * that request with the token in its headers. Tenant, nonce, timestamp, version and device fields
 * come from the common headers. Each one appears both in the signed string and in the URL or the
 * request headers. The reply goes to a TipOffListCallback that holds this object, and this object
 * carries the presenter and page parameters needed for any retry.
 */
package dskb.cn.dskbandroidphone.crypto;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class TipOffTokenCallback implements ResultCallback<String> {

    final BaoliaoListPresenter presenter;
    /**
     * Page parameters of this load, also read by TipOffListCallback when it restarts the load.
     */
    final String lastFileId,rowNumber;

    TipOffTokenCallback(BaoliaoListPresenter presenter, String lastFileId, String rowNumber) {
        this.presenter = presenter;this.lastFileId =lastFileId;
        this.rowNumber = rowNumber;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(boolean okay, String appToken) {
        StringBuffer stringBuffer =new StringBuffer();
        stringBuffer.append("========getTipOffList=======");
        stringBuffer.append("Token==>"+appToken);

        // All values come from this one map, so the nonce and timestamp that are signed are the
        // same ones passed to getWithHeaders below.
        HashMap<String,String> commonHeaders = ApiUrls.getCommonHeaders();

        String tenant = commonHeaders.get( "tenant");
        String nonce = commonHeaders.get( "nonce");
        String timestamp = commonHeaders.get( "timeStamp");
        String version = commonHeaders.get( "version");
        String deviceID = commonHeaders.get( "deviceID");
        String source = commonHeaders.get( "source");
        String VersionName = commonHeaders.get( "appVersion");
        String sid = commonHeaders.get( "sid");
        // The signed text joins tenant, nonce, timeStamp, version, appVersion, lastFileId,
        // rowNumber, deviceID and source in that order, so reordering it changes the signature; a
        // missing header becomes the text "null" through string concatenation.
        try {
            // Request signature keyed with the app token
            String sign = CryptoUtil.sign(appToken,
                    tenant+nonce+timestamp+version+VersionName
                            +lastFileId+rowNumber+deviceID+source);
            stringBuffer.append("\n");
            stringBuffer.append("==========>");
            stringBuffer.append(tenant+nonce+timestamp+version+VersionName+
                    lastFileId+rowNumber+deviceID+source);

            // lastFileId, rowNumber, deviceID and source are sent in the query exactly as they
            // were signed.
            String url = presenter.buildTipOffListUrl(sid, lastFileId, rowNumber, deviceID, source, sign);
            ApiService apiService = ServiceFactory.create(ApiService.class);
            Call<String> call = apiService.getWithHeaders(url,tenant,appToken,timestamp,nonce,version, WebViewUtils.getUserAgent());
            call.enqueue(new TipOffListCallback(this,appToken));
        } catch (GeneralSecurityException e) {
            // If signing throws, no request is sent and the view receives no callback.
            e.printStackTrace();
        }

    }

    /**
     * A failed token fetch is not passed on, so the view is not told about it.
     */
    @Override
    public void onFail(boolean okay, String appToken) {


    }
}
