/*
 * Loads two things for the tip-off list screen: a marquee text from the getTipOffMsg endpoint, and
 * pages of tip-offs. A page load first asks RequestManager for the app token through a
 * TipOffTokenCallback, which signs and sends the list request. A TipOffListCallback then hands
 * either the parsed result or an error message to the fragment. The view and cache fields are read
 * directly by those two callbacks, and retryCount is shared by every load.
 */
package dskb.cn.dskbandroidphone.crypto;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.baoliao.ui.BaoliaoListFragment;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import org.json.JSONObject;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class BaoliaoListPresenter implements BasePresenter {
    /**
     * The fragment that receives the marquee text and the tip-off results; the callbacks in this
     * package reach it through this field.
     */
    BaoliaoListFragment view;

    /**
     * Cache whose "app_token" entry TipOffListCallback removes when the server rejects the token.
     */
    CacheManager cache;
    /**
     * Counts reloads after the server rejects the app token. TipOffListCallback stops reloading
     * once this reaches 3 and sets it back to 0; the count is shared by every load made through
     * this presenter.
     */
    public int retryCount = 0;

    public BaoliaoListPresenter(BaoliaoListFragment view){
        this.view = view;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    private String buildConfigUrl() {
        // The sid string resource is appended raw right after the question mark, with no key name
        // added here.
        return ServerConfig.getInstance().getBaseUrl() + "/api/getTipOffMsg?"
                +ReaderApplication.getInstace().getResources().getString(R.string.sid);

    }

    public void loadConfigValue(){

        RequestManager.getInstance().simpleGet(buildConfigUrl(), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                // An empty body or a failed request leaves the marquee as it is; only a parsed
                // reply changes it.
                if(!StringUtils.isEmpty(s)){
                    try{
                        JSONObject result = new JSONObject(s);
                        // getBoolean throws when "success" is missing, and the empty catch below
                        // then leaves the marquee unchanged; a false flag or a blank configValue
                        // clears it with an empty string.
                        if(result.getBoolean("success")){
                            if(!StringUtils.isEmpty(result.getString("configValue"))){
                                if(view != null) view.showMarquee(result.getString("configValue"));
                            }else{
                                if(view != null) view.showMarquee("");
                            }
                        }else{
                            if(view != null) view.showMarquee("");
                        }
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }
    /**
     * Entry point for a page load; lastFileID and rowNumber are kept in the token callback so a
     * retry reuses the same page parameters.
     */
    public void loadTipOffList(final String lastFileID, final String rowNumber) {
        RequestManager.getInstance().fetchAppTokenStatus(new TipOffTokenCallback(this,lastFileID,rowNumber));
    }

    /**
     * Values are concatenated without URL encoding; sign is the signature TipOffTokenCallback
     * computes over the same lastFileID, rowNumber, deviceID and source.
     */
    public String buildTipOffListUrl(String sid, String lastFileID,String rowNumber,String deviceID,String source,String sign) {
        return ServerConfig.getInstance().getBaseUrl() + "/api/getTipOffList?"
                +"sid="+sid+"&lastFileID="+lastFileID+"&rowNumber="+rowNumber+"&deviceID="+deviceID
                +"&source="+source
                +"&sign="+sign;
    }

    @Override
    public void detachView() {

    }


}
