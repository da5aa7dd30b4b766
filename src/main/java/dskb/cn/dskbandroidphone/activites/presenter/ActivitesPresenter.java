/*
 * Drives the activity screens by loading a group list, paged per-category lists, single-item
 * details, a per-id sata request, and a per-id request built from ApiUrls.cancelActiveUrl. Each
 * one first passes a callback to RequestManager.fetchAppToken and builds a signed request only in
 * that callback's onSuccess, which receives the token. Group loading is handled inline here. The
 * other four flows hand the token to package-private callback classes, which read and write this
 * presenter's fields directly: the Call handles, view, cache, sourceType, extraParam and the
 * shared retryCount. Results go to the ActivityDetailView, or to a caller-supplied RequestCallback
 * for fetchMessage.
 */
package dskb.cn.dskbandroidphone.activites.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.activites.bean.ActivitesGroupBean;
import dskb.cn.dskbandroidphone.activites.view.ActivityDetailView;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import com.founder.common.util.Logger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitesPresenter implements BasePresenter {
    private ReaderApplication app;
    /**
     * Shared with the response callbacks, which remove its "app_token" entry on token errors;
     * getAccount reads the "login" entry from it.
     */
    public CacheManager cache;
    /**
     * Fixed at construction and read by ListRequestCallback when building the list URL.
     */
    int sourceType;

    /**
     * Category of the last loadCategory call, reused by refresh and loadMore; loadList takes the
     * id as a parameter and does not store it here.
     */
    int categoryId;
    /**
     * 活动列表,当前加载页码
     */
    public int currentPage;
    /**
     * 活动列表,当前加载过的信息条数
     */
    private int offset = 0;
    private String urlParams = "";
    /**
     * Written by loadList and read later by ListRequestCallback for both the signed string and the
     * URL, so the two match within one request; ListResponseCallback also reuses it when retrying.
     */
    public int extraParam = 0;
    /**
     * One counter shared by all five request flows. Each response handler increments it on an
     * appToken error and resets it to 0 when it gives up; loadCategory also resets it, and success
     * paths leave it unchanged.
     */
    public int retryCount = 0;
    /**
     * 加载更多
     */
    boolean freshLoad, loadingMore;
    private boolean refreshing;

    /**
     * Handles of the latest enqueued requests, assigned by the request callbacks (groupCall inside
     * loadGroups); each new request overwrites the previous handle.
     */
    Call listCall;
    Call detailsCall;
    Call sataCall;
    Call messageCall;
    private Call groupCall;
    private Call cachedCall;

    /**
     * May be null; every delivery to it is guarded by a null check.
     */
    ActivityDetailView view;
    private Context context;

    /**
     * The cache is obtained from ReaderApplication.applicationContext, not from the context passed
     * in here.
     */
    public ActivitesPresenter(Context context, ActivityDetailView view, int sourceType, ReaderApplication app) {
        this.context = context;
        this.view = view;
        this.sourceType = sourceType;
        this.app = app;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void detach() {

    }

    /**
     * 先获取appToken,再请求接口,结果通过回调返回
     */
    public void fetchMessage(final String id, final RequestCallback<String> requestCallback) {
        //首先拿appToken
        RequestManager.getInstance().fetchAppToken(new MessageRequestCallback(ActivitesPresenter.this, id, requestCallback));
    }

    /**
     * Each non-null handle is cancelled and then nulled, so calling this twice does nothing the
     * second time.
     */
    public void cancelCalls() {
        if (cachedCall != null) {
            cachedCall.cancel();
            cachedCall = null;
        }

        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
        if (groupCall != null) {
            groupCall.cancel();
            groupCall = null;
        }
        if (sataCall != null) {
            sataCall.cancel();
            sataCall = null;
        }
        if (messageCall != null) {
            messageCall.cancel();
            messageCall = null;
        }
    }

    /**
     * 获取用户信息
     *
     * @return account
     */
    public Account getAccount() {
        // Returns null when no "login" string is cached or it is blank after trimming; otherwise
        // it is parsed with Account.objectFromData.
        Account account = null;
        String accountStr = cache.getAsString("login");
        if (accountStr != null && !accountStr.trim().equals("")) {
            account = Account.objectFromData(accountStr);
        }

        return account;
    }

    /**
     * 获取详情接口
     */
    public void loadDetails(final String id) {
        //首先拿appToken
        RequestManager.getInstance().fetchAppToken(new DetailsRequestCallback(ActivitesPresenter.this, id));
    }

    /**
     * 获取活动类型列表
     */
    public void loadGroups() {

        //首先拿appToken
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {  //data 是 appToken

                // The signed string joins tenant, nonce, timeStamp, version, appVersion, deviceID
                // and source in that order, with no id or page. The same map supplies the header
                // values sent with the call, so timeStamp and nonce match the signature.
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                String parameters = headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + headers.get("deviceID") + headers.get("source");

                try {
                    // The token is the signing key and is also sent as a header; if signing
                    // throws, the exception is only printed and no request is made.
                    String sign = CryptoUtil.sign(data, parameters);

                    ApiService service = ServiceFactory.create(ApiService.class);
                    groupCall = service.getWithHeaders(
                            ApiUrls.getActiveGroupUrl(headers.get("deviceID"), headers.get("source"), headers.get("sid"), sign),
                            headers.get("tenant"),
                            data,
                            headers.get("timeStamp"),
                            headers.get("nonce"),
                            headers.get("version"),
                            headers.get("UserAgent")
                    );
                    groupCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // The view learns of every failed outcome through this null: network
                            // error, bad status, empty body, non-token server error, parse error,
                            // and exhausted retries.
                            if (view != null) {
                                view.getActivitesGroup(null);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response == null || !response.isSuccessful()) {
                                // onFailure ignores its arguments, so the internal paths pass
                                // nulls.
                                onFailure(null, null);
                                return;
                            }
                            String body = response.body().toString();
                            if (StringUtils.isEmpty(body)) {
                                onFailure(null, null);
                                return;
                            }
                            try {
                                JSONObject object = new JSONObject(body);
                                // A body lacking either success or msg takes neither branch: the
                                // call is cancelled and the view gets no callback.
                                if (object.has("success") && object.has("msg")) {
                                    boolean success = object.optBoolean("success");
                                    if (!success) {
                                        String msg = object.optString("msg");
                                        // On a token error, the cached "app_token" is cleared and
                                        // the request restarts from the token fetch. After three
                                        // retries the count is reset and the view gets null.
                                        if (msg.contains("appToken")) {
                                            cache.remove("app_token");
                                            if (retryCount < 3) {
                                                loadGroups();  //再调一次
                                                retryCount++;
                                            } else {
                                                retryCount = 0;
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        //请求成功
                                        try {
                                            // The list field is read as a JSON string; a parse
                                            // error here is only printed, and the view is not
                                            // called.
                                            ArrayList<ActivitesGroupBean> groups = (ArrayList) ActivitesGroupBean.arrayListFromData(object.optString("list"));
                                            if (view != null) {
                                                view.getActivitesGroup(groups);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    call.cancel();
                                }
                            } catch (Exception e) {
                                onFailure(null, null);
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 加载某个类别的活动列表数据
     */
    public void loadCategory(int categoryId) {
        // Starts at page 0 with extraParam 0 and resets retryCount. freshLoad true routes the
        // result to getNewData.
        this.categoryId = categoryId;
        freshLoad = true;
        retryCount = 0;
        loadList(this.categoryId, 0, 0);
    }


    /**
     * sata统计
     *
     * @param id
     */
    public void loadSata(final String id) {
        //首先拿appToken
        RequestManager.getInstance().fetchAppToken(new SataRequestCallback(ActivitesPresenter.this, id));
    }

    /**
     * 刷新当前类别的活动列表数据
     */
    public void refresh() {
        // Reloads the currentPage and extraParam last stored by loadList rather than page 0;
        // freshLoad true with loadingMore false routes the result to getNewData.
        refreshing = true;
        loadingMore = false;
        freshLoad = true;
        loadList(categoryId, currentPage, extraParam);
    }

    /**
     * 加载当前类别的活动列表的下一页数据
     */
    public void loadMore(int currentPage, int extraParam) {
        // The caller supplies the page and extraParam; this is the only entry point that sets the
        // flag pair routing results to getNextData.
        refreshing = false;
        loadingMore = true;
        freshLoad = false;
        loadList(categoryId, currentPage, extraParam);
    }

    /**
     * 加载活动列表数据
     *
     * @param categoryId, 活动类别id
     * @param currentPage,要加载的页码索引
     */
    public void loadList(int categoryId, final int currentPage, int extraParam) {
        // Page and extraParam are stored before the token fetch because ListRequestCallback reads
        // presenter.extraParam once the token arrives.
        this.currentPage = currentPage;
        this.extraParam = extraParam;
        // The account lookups here only feed debug logging.
        if (getAccount() != null) {
            Logger.debug("====getAccountInfo().getUid()=", "" + getAccount().getUid());
        }
        Logger.debug("=====urlParams===uid==" + urlParams, "");

        // Page and category are captured in the callback, so a token-error retry reloads the same
        // page and category.
        RequestManager.getInstance().fetchAppToken(new ListRequestCallback(ActivitesPresenter.this, currentPage, categoryId));

    }
}
