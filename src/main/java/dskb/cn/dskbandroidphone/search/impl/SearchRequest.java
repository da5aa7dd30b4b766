/*
 * Continues a search once an app token is available. onSuccess signs the request, builds the URL
 * through the presenter and enqueues the call with a SearchResponseCallback. onFail clears the
 * presenter's searching flag and gives the view an empty result. The final fields keep one
 * search's parameters, so a token retry can resend the same query.
 */
package dskb.cn.dskbandroidphone.search.impl;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtil;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class SearchRequest implements RequestCallback<String> {
    final SearchPresenter2 presenter;
    final String keyword;
    final int rowNumber;
    final boolean hasPaper;
    final String colId;
    final String colStyle;

    SearchRequest(SearchPresenter2 presenter, String keyword, int rowNumber, boolean hasPaper, String colID, String colStyle) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.rowNumber = rowNumber;
        this.hasPaper = hasPaper;
        this.colId = colID;
        this.colStyle = colStyle;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String appToken) {
        HashMap<String, String> headers = ApiUrls.getCommonHeaders();

        try {
            // The request signature covers the common headers and the search parameters, keyed with the app token
            String concatStr = "" + headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + headers.get("uid") + URLEncoder.encode(this.keyword.trim()) + this.rowNumber + (this.hasPaper ? 1 : 0) + headers.get("deviceID") + headers.get("source");
            // The signature depends on both the order and the values in concatStr. colId and
            // colStyle travel in the URL but are not part of it.
            String sign = CryptoUtil.sign(appToken, concatStr);
            // The service is built once and kept on the presenter, so later searches reuse it.
            if (this.presenter.searchApi == null) {
                this.presenter.searchApi = ServiceFactory.create(ApiService.class);
            }

            String type = this.presenter.typeEnabled ? "1" : "0";
            // If a call is already in flight, a toast asks the user to retry later and this
            // request is dropped without touching the view.
            if (!this.presenter.searching) {
                this.presenter.searching = true;
                // The app token travels as a header rather than in the URL. The resulting Call is
                // stored on the presenter.
                this.presenter.call = this.presenter.searchApi.getWithHeaders(this.presenter.buildSearchUrl(URLEncoder.encode(this.keyword.trim()), this.colId, this.rowNumber, headers.get("uid"), headers.get("deviceID"), headers.get("source"), this.hasPaper, type, sign, this.colStyle), headers.get("tenant"), appToken, headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"));
                this.presenter.call.enqueue(new SearchResponseCallback(this));
            } else {
                ToastUtil.showToast(this.presenter.context, "正在搜索，请稍后重试");
            }
        } catch (GeneralSecurityException e) {
            this.onFail("");
            e.printStackTrace();
        }

    }

    /**
     * SearchResponseCallback also routes every failed response here. State is reset only when a
     * view is attached, and clearing searching lets the next search send again.
     */
    @Override
    public void onFail(String error) {
        Logger.info("search:", "onFail：" + error);
        if (this.presenter.view != null) {
            this.presenter.searching = false;
            this.presenter.view.hideLoading();
            this.presenter.view.loadSearchData(new ArrayList<>(), false);
        }

    }
}
