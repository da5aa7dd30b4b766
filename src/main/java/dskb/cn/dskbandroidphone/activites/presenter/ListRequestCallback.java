/*
 * Second step of loadList: with the token in hand, it signs the request for one page and category
 * and enqueues it through NewsListRepository, passing the reply to ListResponseCallback. Page and
 * category are fixed for each callback instance, while extraParam and sourceType are read from the
 * presenter when the token arrives.
 */
package dskb.cn.dskbandroidphone.activites.presenter;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.model.NewsListRepository;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class ListRequestCallback implements RequestCallback<String> {
    final ActivitesPresenter presenter;
    final int currentPage;
    /**
     * Captured at construction so a retry from ListResponseCallback reloads this category even if
     * presenter.categoryId has changed.
     */
    final int categoryId;

    ListRequestCallback(ActivitesPresenter presenter, int currentPage, int categoryId) {
        this.presenter = presenter;
        this.currentPage = currentPage;
        this.categoryId = categoryId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String data) {
        HashMap<String, String> headers = ApiUrls.getCommonHeaders();
        String sign = null;
        // 以appToken对请求参数签名
        String parameters = headers.get("tenant") + headers.get("nonce")
                + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion")
                + presenter.extraParam + currentPage + headers.get("deviceID") + headers.get("source");
        // Example: with extraParam 15 and page 2, the two ints are appended as "152" after
        // appVersion, because the left operand is already a String.
        try {
            sign = CryptoUtil.sign(data, parameters);
            // extraParam, categoryId, sourceType and the page go into the URL alongside the
            // signature, taken from the same fields that were signed.
            String url = ApiUrls.getActiveListUrl(headers.get("sid"), presenter.extraParam, categoryId,
                    headers.get("uid"), presenter.sourceType, currentPage, headers.get("deviceID"),
                    headers.get("source"), sign);
            // Stored in listCall so cancelCalls can stop it; the headers map and token are passed
            // to the repository separately.
            presenter.listCall = NewsListRepository.getInstance().getNewsList(url, headers, data);
            presenter.listCall.enqueue(new ListResponseCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onFail(String msg) {
        // A failed token fetch reports an empty list to getNewData regardless of the load-more
        // flags.
        if (presenter.view != null) {
            presenter.view.getNewData(new ArrayList<>());
        }
    }
}
