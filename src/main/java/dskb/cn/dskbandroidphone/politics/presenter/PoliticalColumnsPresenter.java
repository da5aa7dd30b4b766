/*
 * Fetches question data for a PoliticalView: column settings, the catalog, paged lists for a
 * column or for one user, single details and counts. It also fetches article stats for an
 * ArticleStatView set by attachView. Catalog, list and detail calls go through signedGet, which
 * first obtains an app token and then signs and sends the request; settings and counts go
 * unsigned. Each reply is parsed and pushed to the view, and ViewCallback turns failures into
 * hideLoading plus showError. detachView cancels the stored call and drops both views so late
 * replies are ignored.
 */
package dskb.cn.dskbandroidphone.politics.presenter;

import android.content.Context;

import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.contract.ArticleStatView;
import dskb.cn.dskbandroidphone.contract.PoliticalView;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.model.NewsDetailModel;
import dskb.cn.dskbandroidphone.political.model.PoliticalBean;
import dskb.cn.dskbandroidphone.political.model.PoliticalCatalogResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalColumnsResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalDetailsResponse;
import dskb.cn.dskbandroidphone.political.model.PoliticalStatResponse;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * 问政：栏目配置、分类、问政列表（按栏目或办理状态，或我的问政）、详情、统计。
 * Signed calls sign tenant+nonce+timeStamp+version+appVersion, the call's own values, then
 * deviceID+source, with the app token, and send the token in the appToken header.
 */
public class PoliticalColumnsPresenter {

    private Context context;
    private PoliticalView view;
    private ArticleStatView articleStatView;
    private String politicsType = "";
    /**
     * Counts successful list pages; public so the screen can read or reset it, since nothing here
     * resets it.
     */
    public int pageIndex = 0;
    /**
     * Holds only the most recent request; each new call replaces it, and detachView cancels
     * whichever one is stored.
     */
    private Call call;

    public PoliticalColumnsPresenter(Context context, PoliticalView view) {
        this.context = context;
        this.view = view;
    }

    public void attachView(ArticleStatView articleStatView) {
        this.articleStatView = articleStatView;
    }

    /**
     * 政事随手拍的列表类型：非空时按办理状态（replyType）取列表。
     */
    public void setPoliticsType(String politicsType) {
        this.politicsType = politicsType;
    }

    /**
     * Builds the final URL once the headers and signature exist, since both are known only inside
     * the token callback.
     */
    private interface SignedUrl {
        String build(HashMap<String, String> headers, String sign);
    }

    /**
     * The signed string is tenant, nonce, timeStamp, version and appVersion, then signValues, then
     * deviceID and source, all concatenated with no separators. An empty signValues, as for the
     * catalog, simply drops out.
     */
    private void signedGet(final String signValues, final SignedUrl signedUrl, final RequestCallback<String> callback) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                try {
                    // The same headers map is used for signing and for sending, so the signed
                    // nonce and timeStamp are the ones sent.
                    String sign = CryptoUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") + signValues + headers.get("deviceID") + headers.get("source"));
                    // Element 0 of what getWithHeaders returns is stored in call, so detachView
                    // can cancel it.
                    call = RequestManager.getInstance().getWithHeaders(signedUrl.build(headers, sign), headers, appToken, callback)[0];
                } catch (GeneralSecurityException e) {
                    // A signing error is reported through the same callback as a network error.
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error);
            }
        });
    }

    /**
     * Shared failure path: with a view attached, it stops the spinner and shows the message; after
     * detach it does nothing.
     */
    private abstract class ViewCallback implements RequestCallback<String> {
        @Override
        public void onFail(String error) {
            if (view != null) {
                view.hideLoading();
                view.showError(error);
            }
        }
    }

    /**
     * 栏目配置（匿名、协议、评论、是否按分类）。
     */
    public void loadColumnConfig() {
        call = RequestManager.getInstance().simpleGet(ApiUrls.getColumnsInfoUrl(sid()), new ViewCallback() {
            @Override
            public void onSuccess(String result) {
                PoliticalColumnsResponse response = PoliticalColumnsResponse.objectFromData(result);
                if (view != null && response != null) {
                    view.getPoliticalColumnsData(response);
                } else {
                    // An unparsable reply is reported as an error whose message is the raw body.
                    onFail(result);
                }
            }
        });
    }

    /**
     * Shows the spinner first. The config success path does not hide it, so it stays up until a
     * later call such as reload succeeds or an error occurs.
     */
    public void loadColumns() {
        if (view != null) {
            view.showLoading();
        }
        loadColumnConfig();
    }

    /**
     * 问政分类。
     */
    public void reload() {
        // Nothing call-specific is signed here, only the common header values.
        signedGet("", new SignedUrl() {
            @Override
            public String build(HashMap<String, String> headers, String sign) {
                return ApiUrls.getCatalogUrl(headers.get("sid"), headers.get("deviceID"), headers.get("source"), sign);
            }
        }, new ViewCallback() {
            @Override
            public void onSuccess(String result) {
                PoliticalCatalogResponse response = PoliticalCatalogResponse.objectFromData(result);
                if (view != null && response != null && response.list != null) {
                    view.hideLoading();
                    view.getPoliticalCatalogList(response.list);
                } else {
                    onFail(result);
                }
            }
        });
    }

    /**
     * 一栏问政：columnId 为空或 "0" 时不按栏目；政事随手拍按 politicsType 取办理状态。
     */
    public void loadPoliticalList(final String columnId, final int lastFileId, final int rowNumber) {
        // Example: columnId "0", politicsType "", lastFileId 0 and rowNumber 20 sign the values
        // "020" and request the list without a column filter.
        final String column = "0".equals(columnId) ? "" : columnId;
        signedGet(column + politicsType + lastFileId + rowNumber, new SignedUrl() {
            @Override
            public String build(HashMap<String, String> headers, String sign) {
                return ApiUrls.getPoliticalListUrl(column, "0", politicsType, headers.get("sid"), lastFileId, rowNumber,
                        headers.get("deviceID"), headers.get("source"), sign);
            }
        }, new ListCallback(false));
    }

    /**
     * 我提交的问政。
     */
    public void loadMyPoliticalList(final String uid, final int lastFileId, final int rowNumber) {
        // The signed values are uid, lastFileId and rowNumber in that order; for example, uid "7"
        // with 0 and 20 gives "7020".
        signedGet(uid + lastFileId + rowNumber, new SignedUrl() {
            @Override
            public String build(HashMap<String, String> headers, String sign) {
                return ApiUrls.getPoliticalListByUidUrl("1", headers.get("sid"), uid, lastFileId, rowNumber,
                        headers.get("deviceID"), headers.get("source"), sign);
            }
        }, new ListCallback(true));
    }

    /**
     * Parses a list page and routes it to getMyPoliticalList or getPoliticalList, according to the
     * mine flag set at construction.
     */
    private class ListCallback extends ViewCallback {
        private final boolean mine;

        ListCallback(boolean mine) {
            this.mine = mine;
        }

        @Override
        public void onSuccess(String result) {
            PoliticalBean bean = PoliticalBean.objectFromData(result);
            // After detach, the page is dropped without being counted in pageIndex.
            if (view == null) {
                return;
            }
            // A body with success false counts as a failure even though the request itself
            // completed.
            if (bean == null || !bean.success) {
                onFail(result);
                return;
            }
            view.hideLoading();
            // An absent list is delivered as an empty one, so the view always receives a list.
            ArrayList<PoliticalBean.PoliticalListchildBean> list = bean.list != null ? bean.list : new ArrayList<PoliticalBean.PoliticalListchildBean>();
            // Incremented for empty pages too.
            pageIndex++;
            if (mine) {
                view.getMyPoliticalList(list);
            } else {
                view.getPoliticalList(list);
            }
        }
    }

    public void loadPoliticalDetails(final String aid) {
        signedGet(aid, new SignedUrl() {
            @Override
            public String build(HashMap<String, String> headers, String sign) {
                return ApiUrls.getPoliticsInfoUrl(headers.get("sid"), aid, headers.get("deviceID"), headers.get("source"), sign);
            }
        }, new ViewCallback() {
            @Override
            public void onSuccess(String result) {
                // The details object may be null when parsing fails; the view receives it anyway.
                if (view != null) {
                    view.getPoliticalDetailsData(PoliticalDetailsResponse.objectFromData(result));
                }
            }
        });
    }

    public void loadPoliticalStat(String aid) {
        call = RequestManager.getInstance().simpleGet(ApiUrls.getPoliticalStatUrl(sid(), aid), new ViewCallback() {
            @Override
            public void onSuccess(String result) {
                PoliticalStatResponse response = PoliticalStatResponse.objectFromData(result);
                // Unlike the other calls, an unparsable count reply is dropped without showing an
                // error.
                if (view != null && response != null) {
                    view.getPoliticalStat(response);
                }
            }
        });
    }

    /**
     * 稿件统计（阅读、点赞、评论），交给 attachView 设的界面。
     */
    public void loadArticleStatCount(String aid) {
        // Goes through the news detail model rather than this presenter's signing, and only a
        // non-empty reply reaches articleStatView.
        NewsDetailModel.getInstance().fetchSignedDetail(aid, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                String json = (String) result;
                if (!StringUtils.isEmpty(json) && articleStatView != null) {
                    articleStatView.getArticleStatCount(ArticalStatCountBean.objectFromData(json));
                }
            }
        });
    }

    /**
     * Read from resources on each call; the unsigned calls use it, while the signed ones take sid
     * from the headers.
     */
    private String sid() {
        return context.getResources().getString(dskb.cn.dskbandroidphone.R.string.post_sid);
    }

    /**
     * Cancels the stored call and then drops both views, so any reply already under way finds null
     * views and stops.
     */
    public void detachView() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        view = null;
        articleStatView = null;
    }
}
