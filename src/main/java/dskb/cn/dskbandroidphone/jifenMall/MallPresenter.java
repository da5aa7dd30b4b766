/*
 * Fetches three things from the server and passes each result to a callback: the home mall
 * address, a bank sign payload and article statistics. Only the mall request is kept in call, so
 * cancelRequest can stop that one alone. Sign and statistics results go to the callbacks set
 * through setSignView and setArticleStatView. If those callbacks are still null when a response
 * arrives, the result is dropped. The mall response is decrypted, and the sign request carries a
 * value encrypted with CryptoUtil.
 */
package dskb.cn.dskbandroidphone.jifenMall;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.contract.ArticleStatView;
import dskb.cn.dskbandroidphone.common.WebViewUtils;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.home.model.CiticbankSignBean;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.newsdetail.bean.ArticalStatCountBean;
import dskb.cn.dskbandroidphone.newsdetail.model.NewsDetailModel;
import dskb.cn.dskbandroidphone.callback.CiticbankSignCallback;
import dskb.cn.dskbandroidphone.crypto.CryptoUtil;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.welcome.presenter.BasePresenter;
import com.founder.common.util.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class MallPresenter implements BasePresenter {
    /**
     * Holds the latest fetchMallUrl request; a second fetch overwrites it without cancelling the
     * first.
     */
    private Call call;
    private MallView view;
    CiticbankSignCallback signView;
    ArticleStatView articleStatView;

    public MallPresenter(MallView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    /*
     *
     * Description: 提供给首页加载商城接口
     **/
    public void fetchMallUrl(String uid, String redirect) {
        String url = buildMallUrl(uid, redirect);
        call = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onFail(String errorMsg) {
                if (view != null) {
                    view.getHomeMallUrl("");
                }
            }

            @Override
            public void onSuccess(String s) {
                // Stays null when success is false or when parsing or decrypting throws, so the
                // view gets null here but "" from onFail.
                String realUrl = null;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success)
                        realUrl = CryptoUtil.decrypt("YOUR_MALL_SECRET_KEY", jsonObject.getString("mallUrl"));
                    Logger.d("getHomeMallUrl", "-getHomeMallUrl-realUrl-" + realUrl);
                } catch (Exception e) {
                }
                if (view != null) {
                    view.getHomeMallUrl(realUrl);
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * The sid resource text is appended right after "?". For example, with uid "12" and an empty
     * redirect the result is base + "/api/getMall?" + sid + "&&uid=12", and an empty uid or
     * redirect adds nothing.
     */
    private String buildMallUrl(String uid, String redirect) {

        return ServerConfig.getInstance().getBaseUrl() + "/api/getMall?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                (StringUtils.isEmpty(uid) ? "" : "&&uid=" + uid) +
                (StringUtils.isEmpty(redirect) ? "" : "&&redirect=" + redirect);
    }


    /**
     * Setting the field to null makes a repeated call do nothing; the sign and statistics requests
     * are not affected.
     */
    public void cancelRequest() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }


    public void fetchCiticbankSign() {
    // A failure and a response with a null body both give signView a null bean, so the callback
    // cannot tell the two cases apart.
    ServiceFactory.create(ApiService.class).postForm(ServerConfig.getInstance().getBaseUrl() + "/api/getCiticbankSignAndEncryptBody",buildSignParams(), WebViewUtils.getHeaders()).enqueue(new Callback() {
        @Override
        public void onFailure( Call call,  Throwable t) {
            if (signView != null) {
                signView.onSignResult(null);
            }
        }
        @Override
        public void onResponse(Call call, Response response) {
            Object body = response.body();
            CiticbankSignBean citicbankSignBean = body == null ? null : CiticbankSignBean.objectFromData(body.toString());
            if (signView != null) {
                signView.onSignResult(citicbankSignBean);
            }
        }
    });
    }

    /**
     * 签名获取参数
     */
    public HashMap<String, String> buildSignParams() {
        // The signed content is sid + source + mobile + uid, with the same values that are then
        // sent as plain fields. For example, sid "S", mobile "138" and uid "7" give "S41387". With
        // no account the defaults give "S40".
        HashMap<String, String> params = new HashMap<>();
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        Account account = ReaderApplication.getInstace().getAccountInfo();
        String encrypt = null;
        String mobile = "";
        String uid = "0";
        if (account != null) {
            uid = String.valueOf(account.getUid());
            mobile = account.getMobile();
        }
        String source = "4";
        String content = sid + source + mobile + uid;
        String key = "YOUR_MALL_SECRET_KEY";
        try {
            // If encryption throws, the exception is only printed and "sign" is sent with a null
            // value.
            encrypt = CryptoUtil.encrypt(key, content);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        params.put("sid", sid);
        params.put("uid", uid);
        params.put("mobile", mobile);
        params.put("sources", source);
        params.put("sign", encrypt);
        return params;
    }


    /**
     * 文章统计数
     */
    public void fetchArticleStat(String pubXmlId) {
        // The result is cast to String. An empty result or an unset articleStatView ends the call
        // without notice, and onFail ignores errors.
        NewsDetailModel.getInstance().fetchSignedDetail(pubXmlId, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                String json = (String) result;
                if (StringUtils.isEmpty(json) || articleStatView == null) {
                    return;
                }
                ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(json);
                articleStatView.getArticleStatCount(articalStatCountBean);
            }

            @Override
            public void onFail(Object error) {

            }
        });
    }

    /**
     * Must be set before fetchCiticbankSign's response arrives, or that result is lost.
     */
    public void setSignView(CiticbankSignCallback callback) {
        this.signView = callback;
    }

    /**
     * Must be set before fetchArticleStat completes, or the parsed counts are discarded.
     */
    public void setArticleStatView(ArticleStatView statView) {
        this.articleStatView = statView;
    }

}
