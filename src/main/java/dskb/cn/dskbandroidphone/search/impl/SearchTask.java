/*
 * Carries one keyword search from token to results. SearchPresenter.search creates it with the
 * search arguments; it receives the app token, signs the request and sends it through the
 * presenter's shared ApiService. Results are parsed with the presenter's parseList and delivered
 * to its view with a hasMore flag, while failures deliver an empty list. It reads and writes the
 * presenter's isSearching, searchCall and tokenRetryCount, so a second search is refused while one
 * is in flight and token retries go back through presenter.search.
 */
package dskb.cn.dskbandroidphone.search.impl;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchTask implements RequestCallback<String> {
    /**
     * The keyword as passed in; it is trimmed and URL-encoded before signing and URL building.
     */
    final String keyword;
    /**
     * Page index, sent as rowNumber and included in the signature.
     */
    final int page;
    final boolean hasPaper;
    final String colStyle;
    /**
     * Holds the shared state; this task changes several of the presenter's fields.
     */
    final SearchPresenter presenter;
    SearchTask(SearchPresenter presenter, String keyword, int page,boolean hasPaper,String colStyle) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.page = page;
        this.hasPaper = hasPaper;
        this.colStyle = colStyle;
    }

    @Override public void onStart() {

    }

    /**
     * Clears the busy flag, hides loading and gives the view an empty list with hasMore false. If
     * the view is already detached, nothing changes, not even isSearching.
     */
    @Override public void onFail(String error) {

        Logger.debug("search:", "onFail：" + error);
        if(presenter.view != null) {
            presenter.isSearching = false;
            presenter.view.hideLoading();
            presenter.view.loadSearchData(new ArrayList<HashMap<String, String>>(),false);
        }
    }

    @Override public void onSuccess(String reformationToken) {
        // Headers are read once so that the signed values and the sent values agree.
        HashMap<String, String> headers = ApiUrls.getCommonHeaders();
        try {
            String tenant = headers.get("tenant");
            String nonce = headers.get("nonce");
            String timeStamp = headers.get("timeStamp");
            String version = headers.get("version");
            String appVersion = headers.get("appVersion");
            String deviceID = headers.get("deviceID");
            String source = headers.get("source");
            String uid = headers.get("uid");
            // The single-argument URLEncoder.encode uses the platform default charset; the encoded
            // form is both signed and placed in the URL, so the two stay consistent.
            String encodeKeyword = URLEncoder.encode(keyword.trim());

            // Signed fields in order: tenant, nonce, timeStamp, version, appVersion, uid, encoded
            // keyword, page, hasPaper as 1 or 0, deviceID, source. For example, page 0 with
            // hasPaper false appends "00" after the keyword. type and colStyle go into the URL but
            // are not signed.
            StringBuilder prepareSign = new StringBuilder().append(tenant).append(nonce).append(timeStamp).append(version)
                    .append(appVersion).append(uid).append(encodeKeyword)
                    .append(page).append(hasPaper ? 1 : 0).append(deviceID)
                    .append(source);

            String sign = CryptoUtil.sign(reformationToken, prepareSign.toString());
            // Created once and kept on the presenter, where hot search and later searches reuse
            // it.
            if (presenter.searchApi == null) {
                presenter.searchApi = ServiceFactory.create(ApiService.class);
            }
            String type = presenter.useColumnStyle ? "1" : "0";
            // Busy guard: the flag is set before the call is sent, so a task that arrives in the
            // meantime is turned away.
            if (!presenter.isSearching){
                presenter.isSearching = true;
                // Stored on the presenter so that release can cancel it.
                presenter.searchCall = presenter.searchApi.getWithHeaders(
                        presenter.buildSearchUrl(encodeKeyword, page, uid, deviceID, source, hasPaper, type, sign,colStyle), tenant, reformationToken,
                        timeStamp, nonce, version, headers.get("UserAgent"));
                // onFailure calls this task's onFail, so the view receives an empty list.
                presenter.searchCall.enqueue(new Callback() {
                        @Override public void onFailure(Call call, Throwable t) {
                            Logger.debug("search:", "result is failure!");
                            onFail("");
                        }

                        @Override public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                // The body is converted with toString and then parsed as JSON.
                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                                            if (jsonObject.optBoolean("success")) {
                                                ArrayList<HashMap<String, String>> resultList = presenter.parseList(jsonObject);
                                                // a full page of 20 items means more may follow
                                                boolean hasMore = (resultList != null && resultList.size() == 20);
                                                if (presenter.view != null) {
                                                    presenter.isSearching = false;
                                                    presenter.view.hideLoading();
                                                    presenter.view.loadSearchData(resultList,hasMore);
                                                }
                                            }else{
                                                String msg = jsonObject.optString("msg");
                                                // The whole search is repeated through
                                                // presenter.search. isSearching is cleared first so
                                                // the repeated task passes the busy guard. The count
                                                // goes 0, 1, 2, 3 over three retries; a fourth
                                                // rejection finds 3, resets the count and reports
                                                // failure.
                                                if (msg.contains("appToken")){
                                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                    if (presenter.tokenRetryCount < 3){
                                                        presenter.isSearching = false;
                                                        // Repeating through search shows loading again and,
                                                        // for page 0, records the search event again.
                                                        presenter.search(keyword,page,hasPaper,colStyle);
                                                        presenter.tokenRetryCount++;
                                                    } else {
                                                        presenter.tokenRetryCount = 0;
                                                        onFailure(null, null);
                                                    }
                                                }else {
                                                    // Any other server error reaches the view as an
                                                    // empty result through onFailure and onFail.
                                                    onFailure(null, null);
                                                }
                                            }
                                        }else{
                                            // A body without the envelope fields is taken directly
                                            // as the result.
                                            ArrayList<HashMap<String, String>> resultList = presenter.parseList(jsonObject);
                                            // a full page of 20 items means more may follow
                                            boolean hasMore = (resultList != null && resultList.size() == 20);
                                            if (presenter.view != null) {
                                                presenter.isSearching = false;
                                                presenter.view.hideLoading();
                                                presenter.view.loadSearchData(resultList,hasMore);
                                            }
                                        }

                                    } catch (Exception e) {
                                        Logger.error("JSON", "JSON:" + e.getMessage());
                                        // Exceptions from parsing the body, or thrown while
                                        // delivering to the view or retrying, end here and are
                                        // reported as an empty result.
                                        onFailure(null, null);
                                    }
                                } else {
                                    Logger.debug("search:", "result is blank!");
                                    onFailure(null, null);
                                }
                            } else {
                                Logger.debug("search:", "result is failure!");
                                onFailure(null, null);
                            }
                        }
                    });
            }else {
                // Shown when another search is still running; no request is sent and the view is
                // not called.
                ToastUtil.show(presenter.context,"正在搜索，请稍后重试");
            }

        } catch (GeneralSecurityException e) {
            // A signing failure means no request is sent, and the view gets an empty list.
            onFail("");
            e.printStackTrace();
        }
    }
}
