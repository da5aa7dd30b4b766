/*
 * Loads three subscription lists for three views. The user's subscriptions and the recommended
 * columns come through plain GET URLs built here; the recommended ranking list comes through a
 * signed request that first obtains an app token. Each load keeps its Retrofit call in a field so
 * cancelRequests can cancel it. The first two deliver raw strings to their views, while the
 * ranking list is reshaped into maps of JSON strings before onDataLoaded, and a view set to null
 * makes later callbacks skip the update.
 */
package dskb.cn.dskbandroidphone.presenter2;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.subscribe.view.MySubscribeView;
import dskb.cn.dskbandroidphone.subscribe.view.RecListView;
import dskb.cn.dskbandroidphone.subscribe.view.SubColumnView;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.subscribe.bean.SubRankListBean;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class SubListPresenter implements BasePresenter {
    private SubColumnView subColumnView;
    private Call recSubColumnCall;

    private Call mySubscribeCall;
    private MySubscribeView mySubscribeView;

    /**
     * Assigned only after the token arrives, inside loadRecList.
     */
    private Call recListCall;
    private RecListView recListView;
    /**
     * Shared CacheManager, used by the ranking callback to drop the cached app_token.
     */
    public CacheManager cache;

    public SubListPresenter(SubColumnView subColumnView, MySubscribeView mySubscribeView, RecListView recListView) {

        this.subColumnView = subColumnView;
        this.mySubscribeView = mySubscribeView;
        this.recListView = recListView;
        // The cache is looked up from the application context, so it does not depend on any of the
        // views.
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {
    }

    public void cancelRequests() {
        if (recSubColumnCall != null) {
            recSubColumnCall.cancel();
            recSubColumnCall = null;
        }
        if (mySubscribeCall != null) {
            mySubscribeCall.cancel();
            mySubscribeCall = null;
        }
        if (recListCall != null) {
            recListCall.cancel();
            recListCall = null;
        }
        // Clearing this view means any ranking reply or token result still in flight is not
        // delivered; the other two views are kept.
        if (recListView != null) {
            recListView = null;
        }
    }
    // 获取我的订阅列表数据
    public void loadMySubscribe(String uid, String pageNum, String isShowAr, String cid) {
        // The Call returned by simpleGet is kept for cancelRequests.
        mySubscribeCall = RequestManager.getInstance().simpleGet(getMySubscribeUrl(uid, pageNum, isShowAr, cid), new
                RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Non-empty data is passed on unchanged; an empty string is dropped.
                        if (mySubscribeView != null && !StringUtils.isEmpty(data)) {
                            Logger.debug("======SubListPresenterImlK" +
                                    ".getMySubscribeData==", data + "");
                            mySubscribeView.getMySubscribe(data);
                        }
                    }
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String exception) {
                        if (mySubscribeView != null) {
                            Logger.debug("======SubListPresenterImlK.getMySubscribe" +
                                    ".false==", exception + "");
                            // The failure text goes to the same getMySubscribe method as real
                            // data, so the view receives either one.
                            mySubscribeView.getMySubscribe(exception);
                        }
                    }
                });
    }

    public String getMySubscribeUrl(String uid, String pageNum, String isShowAr, String cid) {
        // Appending /api/ and then removing every api/ turns a base such as h/app into h/app/;
        // String.replace also removes any api/ already in the base URL.
        String url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "subscribe/getMySubscribe?";
        String SID = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        // The logged URL always includes uid, even when the returned one omits it.
        Logger.debug("=====getMySubscribeUrl=====", url + "sid=" + SID + "&uid=" + uid + "&pageNum=" + pageNum + "&isShowAr=" +
                isShowAr + "&cid=" + cid);
        // A null or empty uid leaves the uid parameter out; e.g. uid 7, page 1, isShowAr 0, cid 3
        // gives sid=SID&uid=7&pageNum=1&isShowAr=0&cid=3 after the path.
        if (uid != null && !uid.equals("")) {
            return url + "sid=" + SID + "&uid=" + uid + "&pageNum=" + pageNum + "&isShowAr=" +
                    isShowAr + "&cid=" + cid;
        } else {
            return url + "sid=" + SID + "&pageNum=" + pageNum + "&isShowAr=" + isShowAr + "&cid=" + cid;
        }
    }
    // 获取推荐订阅列表数据
    public void loadRecSubColumns(String cid, String uid) {
        // The version query value is fixed at 1 for this load.
        recSubColumnCall = RequestManager.getInstance().simpleGet(getRecSubColumnsUrl(cid, uid, 1), new
                RequestCallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        if (subColumnView != null && !StringUtils.isEmpty(data)) {
                            // The raw response string is handed to the view as received.
                            subColumnView.getRecSubColumns(data);
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String exception) {
                        if (subColumnView != null) {
                            Logger.debug("======SubListPresenterImlK.getRecSubColumn" +
                                    ".false==", exception + "");
                            // As in loadMySubscribe, failures reuse the data method and pass the
                            // error text.
                            subColumnView.getRecSubColumns(exception);
                        }
                    }
                });
    }

    public String getRecSubColumnsUrl(String cid, String uid, int version) {
        String SID = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        String url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "subscribe/getRecSubColumns?";
        Logger.debug("=====getRecSubColumnsUrl=====", url + "sid=" + SID + "&cid=" + cid + "&version=" + version +
                "&uid=" + uid);
        // With a uid the order is sid, cid, version, uid; without one it is sid, version, cid, so
        // a null uid with cid 5 gives sid=SID&version=1&cid=5 when called from loadRecSubColumns.
        if (uid != null && !uid.equals("")) {
            return url + "sid=" + SID + "&cid=" + cid + "&version=" + version + "&uid=" + uid;
        } else {
            return url + "sid=" + SID + "&version=" + version + "&cid=" + cid;
        }
    }

    // 获取推荐排行列表数据
    public void loadRecList(final int  columnId, final String  cid) {
        // The ranking list needs a signed request, so the work starts only after fetchAppToken
        // supplies the string used for signing and as a header value.
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                HashMap<String, String> headers = ApiUrls.getCommonHeaders();
                String sign = null;
                try {
                    // The signed text orders header values, columnId, uid and cid exactly as
                    // written; columnId is appended in its decimal form, e.g. 42 adds the
                    // characters 42 after appVersion.
                    sign = CryptoUtil.sign(data, headers.get("tenant") + headers.get
                            ("nonce") + headers.get("timeStamp") + headers.get("version") +
                            headers.get("appVersion") + columnId + headers.get("uid") + cid +
                            headers.get("deviceID") + headers.get("source"));

                    // Because the call is created inside this try, a GeneralSecurityException from
                    // signing skips the request entirely and the view receives nothing.
                    ApiService apiService = ServiceFactory.create(ApiService.class);
                    recListCall = apiService.getWithHeaders(ApiUrls.getRecSubRankListUrl(headers.get
                            ("sid"), columnId, headers.get("uid"), cid, headers.get
                            ("deviceID"), headers.get("source"), sign), headers.get
                            ("tenant"), data, headers.get("timeStamp"), headers
                            .get("nonce"), headers.get("version"), headers.get("UserAgent"));
                    recListCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Failure is shown as onDataLoaded(false, null). The parsing paths
                            // below reuse this through onFailure(null, null).
                            if (recListView != null) {
                                recListView.onDataLoaded(false, null);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                // This data is the response body and shadows the token parameter
                                // of the enclosing onSuccess.
                                String data = response.body().toString();
                                if (!StringUtils.isEmpty(data)) {
                                    try {
                                        JSONObject json = new JSONObject(data);
                                        if (json.has("success") && json.has("msg")) {
                                            if (!json.optBoolean("success")) {
                                                // A token complaint only removes the cached
                                                // app_token; no reload is started and the view is
                                                // not told.
                                                if (json.optString("msg").contains("appToken")) {
                                                    cache.remove("app_token");
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                // Nothing is parsed once the view has been cleared
                                                // by cancelRequests.
                                                if (recListView != null) {
                                                    // The whole body, not a sub-field, is parsed into
                                                    // SubRankListBean to read recSubList.
                                                    List<SubRankListBean.RecSubListBean> recSubListBeanList = SubRankListBean.objectFromData(data).recSubList;
                                                    ArrayList<HashMap<String, String>> lables = new ArrayList<HashMap<String, String>>();
                                                    if (recSubListBeanList != null && recSubListBeanList.size() > 0) {
                                                        for (int i = 0; i < recSubListBeanList.size(); i++) {
                                                            SubRankListBean.RecSubListBean recSubListBean = recSubListBeanList.get(i);
                                                            // Only recType 12 and 13 entries become maps; other
                                                            // types are skipped, so a non-empty list with
                                                            // neither still reports success with an empty list.
                                                            String type = recSubListBean.recType;
                                                            if ("12".equals(type)) {
                                                                List<RecSubColumn.RecSubsBean> recSubs =
                                                                        recSubListBean.recSubs;
                                                                // rankPhaseInfor may be null, in which case Gson
                                                                // writes the text null.
                                                                RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfor = recSubListBean.rankPhaseInfor;
                                                                // Nested beans are re-serialised with Gson so each
                                                                // map holds only strings.
                                                                String arrayListSubs = new Gson().toJson
                                                                        (recSubs);
                                                                String recSubPhase_ = new Gson().toJson
                                                                        (rankPhaseInfor);
                                                                HashMap<String, String> map = new HashMap<String,
                                                                        String>();
                                                                map.put("recSubs", arrayListSubs);
                                                                map.put("rankPhaseInfor", recSubPhase_);
                                                                // Type 12 is tagged articleType 112 and carries
                                                                // recSubs; type 13 below is tagged 113 and carries
                                                                // recArticles.
                                                                map.put("articleType", "112");
                                                                // recName and columnID are copied as given, so a
                                                                // null field stores a null map value.
                                                                map.put("recName", recSubListBean.recName);
                                                                map.put("columnID", recSubListBean.columnID);
                                                                lables.add(map);
                                                            } else if ("13".equals(type)) {
                                                                List<RecSubColumn.RecArticlesBean>
                                                                        recArticles = recSubListBean.recArticles;
                                                                RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfor = recSubListBean.rankPhaseInfor;
                                                                String arrayList = new Gson
                                                                        ().toJson(recArticles);
                                                                String recSubPhase_ = new Gson
                                                                        ().toJson(rankPhaseInfor);
                                                                HashMap<String, String> map = new HashMap<String,
                                                                        String>();
                                                                map.put("recArticles", arrayList);
                                                                map.put("rankPhaseInfor", recSubPhase_);
                                                                map.put("articleType", "113");
                                                                map.put("recName", recSubListBean.recName);
                                                                map.put("columnID", recSubListBean.columnID);
                                                                // For type 13 the columnID is also stored under
                                                                // fileID.
                                                                map.put("fileID", recSubListBean.columnID);
                                                                lables.add(map);
                                                            }
                                                        }
                                                        // The maps follow the order of the qualifying
                                                        // entries in recSubList.
                                                        recListView.onDataLoaded(true, lables);
                                                    } else {
                                                        // A null or empty recSubList is reported as a
                                                        // failure.
                                                        recListView.onDataLoaded(false, null);
                                                    }
                                                }
                                            }
                                        } else {
                                            // A body missing success or msg cancels the finished
                                            // call and reports nothing to the view.
                                            call.cancel();
                                        }
                                    } catch (Exception e) {
                                        // Any exception is reported as a failure, including one
                                        // thrown by the view's onDataLoaded.
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    // An empty body is reported as a failure.
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
            }

            // A failed token fetch is reported to the view as a failure.
            @Override
            public void onFail(String exception) {
                if (recListView != null) {
                    recListView.onDataLoaded(false, null);
                }
            }
        });
    }
}
