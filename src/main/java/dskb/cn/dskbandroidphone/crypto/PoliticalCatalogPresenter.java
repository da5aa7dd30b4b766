/*
 * Loads the sub-columns of one column in three chained asynchronous steps: fetch an app token,
 * sign the common headers plus the column id with it, then send the signed GET and parse the
 * reply. Every failure path ends in show(null, null), whether it comes from the token fetch,
 * signing, transport or parsing. The success path ends in show with the parsed parent and list.
 * show drops the result once detachView has cleared the view, so a late reply never reaches a
 * destroyed screen.
 */
package dskb.cn.dskbandroidphone.crypto;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.bean.SunColumnsBean;
import dskb.cn.dskbandroidphone.callback.ColumnListCallback;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.network.request.RequestManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 问政栏目下的子栏目（getSunColumnsDy），交给 showSunColumns；失败时交给它 null 列表。
 */
public class PoliticalCatalogPresenter {
    private ColumnListCallback view;
    /**
     * Counts successful loads only; no failure path changes it.
     */
    public int pageIndex = 0;

    public PoliticalCatalogPresenter(ColumnListCallback view) {
        this.view = view;
    }

    public void requestCatalog(final int columnId) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                try {
                    // The signed text is the header values and the column id joined in this fixed
                    // order with no separator, so any change in order or content changes the
                    // signature; a missing header adds the text "null".
                    String sign = CryptoUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") + columnId + headers.get("uid")
                            + headers.get("deviceID") + headers.get("source"));
                    String url = ApiUrls.getSunColumnsUrl(headers.get("sid"), columnId + "", headers.get("deviceID"), headers.get("uid"), headers.get("source"), sign);
                    // The same app token is also passed to getWithHeaders, together with the
                    // tenant, timestamp, nonce, version and UserAgent values.
                    Call<String> call = ServiceFactory.create(ApiService.class).getWithHeaders(url, headers.get("tenant"), appToken,
                            headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"));
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                JSONObject json = new JSONObject(response.body());
                                NewColumn parent = NewColumn.objectFromData(json.optString("column"));
                                // optString gives "" for a missing key, and Gson turns "" into
                                // null, so a reply without columns shows a null list instead of
                                // failing.
                                List<SunColumnsBean.ColumnsBeanX> columns = new Gson().fromJson(json.optString("columns"),
                                        new TypeToken<List<SunColumnsBean.ColumnsBeanX>>() {
                                        }.getType());
                                pageIndex++;
                                show(parent, columns);
                            } catch (Exception e) {
                                show(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            show(null, null);
                        }
                    });
                } catch (GeneralSecurityException e) {
                    show(null, null);
                }
            }

            @Override
            public void onFail(String error) {
                show(null, null);
            }
        });
    }

    /** Stops the results from reaching a destroyed screen. */
    public void detachView() {
        view = null;
    }

    private void show(NewColumn parent, List<SunColumnsBean.ColumnsBeanX> columns) {
        if (view != null) {
            view.showSunColumns(parent, columns);
        }
    }
}
