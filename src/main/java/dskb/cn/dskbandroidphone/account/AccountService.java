/*
 * Single shared entry point for account requests: forgot-password, password login, third-party
 * login, registration, SMS verification codes, the user's comments and user info. Most methods do
 * not post anything themselves; they hand a task object to RequestManager, which passes an app
 * token to the task's onSuccess, where the task signs and posts the request and a matching
 * callback class reads the reply. Tasks and callbacks reach back into this instance for its cache
 * and retryCount, and re-enter these methods when the server rejects the app token.
 */
package dskb.cn.dskbandroidphone.account;

import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.digital.callback.ResultCallback;
import dskb.cn.dskbandroidphone.digital.model.SyncLock;
import dskb.cn.dskbandroidphone.network.http.api.ApiService;
import dskb.cn.dskbandroidphone.network.http.api.ServiceFactory;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountService {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile AccountService instance;
    /**
     * Shared with the callbacks: they remove the "app_token" entry before retrying a rejected
     * request, and the register and forgot-password callbacks write or remove the "login" entry.
     */
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Token-rejection retry counter. Callbacks retry while it is below 3 and reset it to 0 when
     * they give up; only a successful password login also resets it. One counter serves every
     * flow, so rejections in one flow count toward the limit of another.
     */
    public int retryCount = 0;

    private AccountService() {
        api = ServiceFactory.create(ApiService.class);
    }

    public static AccountService getInstance() {
        if (instance == null) {
            // The lock is SyncLock.class rather than this class; the inner null check stops two
            // threads that both passed the outer check from building two instances.
            synchronized (SyncLock.class) {
                if (instance == null) {
                    instance = new AccountService();
                }
            }
        }
        return instance;
    }

    /**
     * Static and reassigned by every task just before it posts, so the value the constructor sets
     * is replaced on first use.
     */
    static ApiService api;

    public void forgetPassword(HashMap<String, String> params, final ResultCallback callback) {
        // onStart fires here as soon as the token request is handed off, and ForgetPasswordTask
        // fires it again when the token arrives, so callers can see onStart twice.
        RequestManager.getInstance().fetchAppToken(new ForgetPasswordTask(this, callback, params));
        if (callback != null) {
            callback.onStart();
        }
    }

    public void sendVerifyCode(HashMap<String, String> params, final ResultCallback callback) {
        // The status variant of the token fetch is the one given SendCodeTask and ResendCodeTask,
        // which implement ResultCallback with a (boolean, String) onSuccess rather than
        // RequestCallback.
        RequestManager.getInstance().fetchAppTokenStatus(new SendCodeTask(this, callback, params));
    }

    public void resendVerifyCode(HashMap<String, String> params, final ResultCallback callback) {
        RequestManager.getInstance().fetchAppTokenStatus(new ResendCodeTask(this, callback, params));
    }

    public Call loadComment(final int id, String userId, final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }

        // Keyed by comment id only, e.g. id 42 gives "my_comment42"; userId does not affect the
        // key.
        String cacheKey = "my_comment" + id;

        String result = cache.getAsString(cacheKey);

        if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0) {
            // the cached value is not used; the request always goes to the network
        }

        Call call = UserApi.getInstance().getMyComment(UserApi.getInstance().getMyCommentUrl(userId, id));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A missing response or a non-2xx status reports onFail with an empty message.
                if (response == null || !response.isSuccessful()) {
                    if (callback != null) {
                        callback.onFail("");
                    }
                    return;
                }
                // A null or empty body returns with no callback at all, so the caller gets neither
                // onSuccess nor onFail.
                if (response.body() == null || response.body().toString().equals("")) {
                    return;
                }
                // The body's string form is stored under cacheKey before the caller is told of
                // success.
                cache.put(cacheKey, response.body().toString());
                if (callback != null) {
                    callback.onSuccess(response.body().toString());
                }
            }
        });
        // Returned so the caller can cancel the in-flight request.
        return call;
    }

    public void loginWithOthers(HashMap<String, String> params, final RequestCallback callback) {
        RequestManager.getInstance().fetchAppToken(new LoginOthersTask(this, callback, params));
    }

    public void login(HashMap<String, String> params, final RequestCallback callback) {
        RequestManager.getInstance().fetchAppToken(new LoginTask(this, callback, params));
    }

    public void queryUserInfo(String url, final ResultCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        // An empty reply is reported as onFail(true, "") while a failed request gives
        // onFail(false, data), so the flag lets the caller tell a completed-but-empty lookup from
        // a failed one.
        RequestManager.getInstance().simpleGetStatus(url, new ResultCallback<String>() {
            @Override
            public void onFail(boolean success, String data) {
                if (callback != null) {
                    callback.onFail(false, data);
                }
            }

            @Override
            public void onSuccess(boolean success, String data) {
                if (!StringUtils.isEmpty(data)) {
                    if (callback != null) {
                        callback.onSuccess(true, data);
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(true, "");
                    }
                }
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 会员中心-注册
     */
    public void register(HashMap<String, String> params, final ResultCallback callback) {
        // Same token-first pattern as login; RegisterTask signs and posts once the token arrives.
        RequestManager.getInstance().fetchAppToken(new RegisterTask(this, callback, params));

    }
}
