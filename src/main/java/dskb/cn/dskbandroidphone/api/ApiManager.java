/*
 * Wraps the Retrofit DskbApi proxy in static Observable methods for session, content and config
 * calls. One shared OkHttpClient adds the device User-Agent and uses CookieManagerImpl's
 * process-wide cookie jar, so cookies set by one call are sent on the next. Calls that need a
 * signed-in user or a CSRF token first GET /users/sign_in through getUserAuthenticatedRx. They
 * take the X-CSRF-Token response header and the authenticated flag from that response, then
 * flatMap into the real request with the token. Failures in these chains are thrown as
 * RuntimeExceptions whose message is an ErrorEntity turned into JSON by Gson, and RxJava delivers
 * them to onError. Read-only calls pass straight through to DskbApi.
 */
package dskb.cn.dskbandroidphone.api;

import com.google.gson.Gson;

import dskb.cn.dskbandroidphone.model.CommentList;
import dskb.cn.dskbandroidphone.model.PostList;
import dskb.cn.dskbandroidphone.model.PostResult;
import dskb.cn.dskbandroidphone.model.entity.AppConfigEntity;
import dskb.cn.dskbandroidphone.model.entity.CategoryListEntity;
import dskb.cn.dskbandroidphone.model.entity.CommentResult;
import dskb.cn.dskbandroidphone.model.entity.ErrorEntity;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.model.entity.UserAuthenticatedResult;
import dskb.cn.dskbandroidphone.model.entity.WeatherResult;
import dskb.cn.dskbandroidphone.util.RxErrorHandlingCallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func1;
import dskb.cn.dskbandroidphone.share.ServerConfig;

public class ApiManager {

    /**
     * Static and read by the interceptor on each request, so whatever the last init() stored is
     * the User-Agent for every later call, whichever instance ran it.
     */
    private static String agentString;

    /**
     * Created during class loading, before the client below, so its constructor's init() runs then
     * and needs DeviceAgentImpl to be able to build an agent by that time.
     */
    private static ApiManager ourInstance = new ApiManager();

    public static ApiManager getInstance() {
        return ourInstance;
    }

    // Shared client; every request carries the device User-Agent.
    protected static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .cookieJar(CookieManagerImpl.getInstance().cookieJar())
            .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Copies the request with its method and body unchanged and sets the
                    // User-Agent header to the current agentString, replacing any value already
                    // there.
                    return chain.proceed(request.newBuilder()
                        .header("User-Agent", agentString)
                        .method(request.method(), request.body())
                        .build());
            })
            .build();

    /**
     * Built once when the class loads, so the base URL read from ServerConfig is fixed from then
     * on. Retrofit tries the call adapter factories in the order they were added, and Gson turns
     * JSON bodies into the model types.
     */
    private static final Retrofit sRetrofit = new Retrofit.Builder()
            .baseUrl(ServerConfig.getInstance().getBaseUrl())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build();

    /**
     * The single proxy for DskbApi that every static method here calls; getApi exposes it for
     * direct use.
     */
    private final static DskbApi apiManager = sRetrofit.create(DskbApi.class);

    public ApiManager() {
        init();
    }

    public static DskbApi getApi() {
        return apiManager;
    }

    /**
     * Refreshes the static agentString from DeviceAgentImpl, so calling it again after the device
     * info changes updates the header on later requests without rebuilding the client.
     */
    public void init() {
        this.agentString = DeviceAgentImpl.getInstance().getAgent();
    }

    /**
     * Plain GET of /users/sign_in. The Response wrapper keeps the status and headers, which the
     * chained calls below need for the token and the authenticated flag.
     */
    public static Observable<Response<UserAuthenticatedResult>> getUserAuthenticatedRx() {
        return apiManager.getUserAuthenticatedRx();
    }

    /**
     * Reads the error body as text for an ErrorEntity. If reading fails, the IOException message
     * is used instead, so a read failure still ends as an error rather than escaping as an
     * IOException.
     */
    private static String readErrorText(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    /**
     * Two steps in order: the GET yields a CSRF token in its X-CSRF-Token header, and the sign-in
     * POST sends it back with remember_me set to 1. A non-2xx first response never reaches the
     * POST; it becomes a RuntimeException with code 10099 that RxJava routes to onError. The
     * sign-in response's own status is left for the subscriber to check.
     */
    public static Observable<Response<User>> signinUserRx(String email, String password) {
        Gson gson = new Gson();
        return apiManager
                .getUserAuthenticatedRx()
                .flatMap(new Func1<Response<UserAuthenticatedResult>, Observable<Response<User>>>() {
                    @Override
                    public Observable<Response<User>> call(Response<UserAuthenticatedResult> response) {
                        if (response.isSuccessful()) {
                            String csrfToken = response.headers().get("X-CSRF-Token");
                            return apiManager.signinUserRx(email, password, 1, csrfToken);
                        } else {
                            ErrorEntity errorEntity = new ErrorEntity(10099, readErrorText(response));
                            throw new RuntimeException(gson.toJson(errorEntity));
                        }
                    }
                });
    }

    /**
     * Signs up only when the first response says no one is signed in. A signed-in session fails
     * with code 10000 and a message asking the user to sign out first. The token is sent both as
     * the authenticity_token field and as the header, and the password doubles as its
     * confirmation.
     */
    public static Observable<Response<okhttp3.ResponseBody>> signupUserRx(String email, String password) {
        Gson gson = new Gson();
        return apiManager
                .getUserAuthenticatedRx()
                .flatMap(new Func1<Response<UserAuthenticatedResult>, Observable<Response<okhttp3.ResponseBody>>>() {
                    @Override
                    public Observable<Response<okhttp3.ResponseBody>> call(Response<UserAuthenticatedResult> response) {
                        if (response.isSuccessful()) {
                            if (!response.body().getAuthenticated()) {
                                String csrfToken = response.headers().get("X-CSRF-Token");
                                return apiManager.signupUserRx(csrfToken, email, password, password, csrfToken);
                            } else {
                                ErrorEntity errorEntity = new ErrorEntity(10000, "您已经登录，请先退出后再注册");
                                throw new RuntimeException(gson.toJson(errorEntity));
                            }
                        } else {
                            ErrorEntity errorEntity = new ErrorEntity(10099, readErrorText(response));
                            throw new RuntimeException(gson.toJson(errorEntity));
                        }
                    }
                });
    }

    /**
     * A 2xx sign-up response is read as an HTML page, not JSON. The text of the list items under
     * div#error_explanation is joined, and only when that text is empty does the chain go on to
     * signinUserRx. Any listed error, for example two items joined into one string, fails with
     * code 10099 and that text.
     */
    public static Observable<Response<User>> signUpAndInUser(String email, String password) {
        Gson gson = new Gson();

        return signupUserRx(email, password)
                .flatMap(new Func1<Response<okhttp3.ResponseBody>, Observable<Response<User>>>() {
                    @Override
                    public Observable<Response<User>> call(Response<okhttp3.ResponseBody> response) {
                        if (response.isSuccessful()) {
                            Document doc = null;
                            String strError = "";
                            try {
                                // string() reads the whole body at once, and the body cannot be
                                // read again after this.
                                doc = Jsoup.parse(response.body().string());

                                Elements element = doc.select("div#error_explanation ul li");
                                strError = element.text();

                                if (strError.equals("")) {
                                    return signinUserRx(email, password);
                                } else {
                                    throw new RuntimeException(gson.toJson(new ErrorEntity(10099, strError)));
                                }
                            } catch (IOException e) {
                                throw new RuntimeException(gson.toJson(new ErrorEntity(10099, e.getMessage())));
                            }
                        } else {
                            ErrorEntity errorEntity = new ErrorEntity(10099, readErrorText(response));
                            throw new RuntimeException(gson.toJson(errorEntity));
                        }
                    }
                });
    }

    /**
     * Fetches a fresh token and sends the sign-out DELETE with it. Unlike the other chains, it
     * passes the header on without checking the status of the first response.
     */
    public static Observable<ResponseBody> signoutUserRx() {
        return apiManager
                .getUserAuthenticatedRx()
                .flatMap(new Func1<Response<UserAuthenticatedResult>, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(Response<UserAuthenticatedResult> response) {
                        return apiManager.signoutUserRx(response.headers().get("X-CSRF-Token"));
                    }
                });
    }

    /**
     * The profile GET also needs the token header, so it follows the same fetch-then-call chain.
     * The raw body is returned for the caller to parse.
     */
    public static Observable<Response<ResponseBody>> getUserProfile(String uid) {
        Gson gson = new Gson();

        return apiManager
                .getUserAuthenticatedRx()
                .flatMap(new Func1<Response<UserAuthenticatedResult>, Observable<Response<ResponseBody>>>() {
                    @Override
                    public Observable<Response<ResponseBody>> call(Response<UserAuthenticatedResult> response) {
                        if (response.isSuccessful()) {
                            String csrfToken = response.headers().get("X-CSRF-Token");

                            return apiManager.getUserProfile(uid, csrfToken);
                        } else {
                            ErrorEntity errorEntity = new ErrorEntity(10099, readErrorText(response));
                            throw new RuntimeException(gson.toJson(errorEntity));
                        }
                    }
                });
    }

    /**
     * Sends the given code as a query parameter along with a fresh token. The status of the
     * resulting User response is left for the subscriber to check.
     */
    public static Observable<Response<User>> authWeChat(String code) {
        Gson gson = new Gson();

        return apiManager
                .getUserAuthenticatedRx()
                .flatMap(new Func1<Response<UserAuthenticatedResult>, Observable<Response<User>>>() {
                    @Override
                    public Observable<Response<User>> call(Response<UserAuthenticatedResult> response) {
                        if (response.isSuccessful()) {
                            String csrfToken = response.headers().get("X-CSRF-Token");
                            return apiManager.authWeChat(code, csrfToken);
                        } else {
                            ErrorEntity errorEntity = new ErrorEntity(10099, readErrorText(response));
                            throw new RuntimeException(gson.toJson(errorEntity));
                        }
                    }
                });
    }

    /**
     * These read-only calls need no token and pass straight through to DskbApi.
     */
    public static Observable<CategoryListEntity> getCategoriesRx() {
        return apiManager.getCategoriesRx();
    }
    public static Observable<PostList> getHeadlinesRx(int category) {
        return apiManager.getHeadlinesRx(category);
    }
    public static Observable<PostList> getPostsFromYizhibo() {
        return apiManager.getPostsFromYizhibo();
    }

    public static Observable<PostResult> getPost(String postType, int postId) {
        return apiManager.getPostRx(postType, postId);
    }

    /**
     * Voting needs a signed-in session. The authenticated flag from the first response chooses
     * between the PATCH with the token and a failure with code 10001.
     */
    public static Observable<PostResult> votesUp(String postType, int postId) {
        Gson gson = new Gson();

        return apiManager
                .getUserAuthenticatedRx()
                .flatMap(new Func1<Response<UserAuthenticatedResult>, Observable<PostResult>>() {
                    @Override
                    public Observable<PostResult> call(Response<UserAuthenticatedResult> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getAuthenticated()) {
                                String csrfToken = response.headers().get("X-CSRF-Token");
                                return apiManager.votesUpRx(postType, postId, csrfToken);
                            } else {
                                ErrorEntity errorEntity = new ErrorEntity(10001, "您需要登录后才能投票");
                                throw new RuntimeException(gson.toJson(errorEntity));
                            }
                        } else {
                            ErrorEntity errorEntity = new ErrorEntity(10099, readErrorText(response));
                            throw new RuntimeException(gson.toJson(errorEntity));
                        }

                    }
                });
    }

    /**
     * Unlike votesUp, an anonymous session is not an error here. Signed-in users send the votes-up
     * PATCH with the token, while others send the like PATCH, which carries no token.
     */
    public static Observable<PostResult> like(String postType, int postId) {
        Gson gson = new Gson();

        return apiManager
                .getUserAuthenticatedRx()
                .flatMap(new Func1<Response<UserAuthenticatedResult>, Observable<PostResult>>() {
                    @Override
                    public Observable<PostResult> call(Response<UserAuthenticatedResult> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getAuthenticated()) {
                                String csrfToken = response.headers().get("X-CSRF-Token");
                                return apiManager.votesUpRx(postType, postId, csrfToken);
                            } else {
                                return apiManager.likeRx(postType, postId);
                            }
                        } else {
                            ErrorEntity errorEntity = new ErrorEntity(10099, readErrorText(response));
                            throw new RuntimeException(gson.toJson(errorEntity));
                        }

                    }
                });
    }

    /**
     * Posting needs a signed-in session, and the comment text travels as a query parameter of the
     * POST alongside the token. An anonymous session fails with code 10001.
     */
    public static Observable<CommentResult> postComment(String postType, int postId, String comment) {
        Gson gson = new Gson();

        return apiManager
                .getUserAuthenticatedRx()
                .flatMap(new Func1<Response<UserAuthenticatedResult>, Observable<CommentResult>>() {
                    @Override
                    public Observable<CommentResult> call(Response<UserAuthenticatedResult> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getAuthenticated()) {
                                String csrfToken = response.headers().get("X-CSRF-Token");
                                return apiManager.postCommentRx(postType, postId, csrfToken, comment);
                            } else {
                                ErrorEntity errorEntity = new ErrorEntity(10001, "您需要登录后才能投票");
                                throw new RuntimeException(gson.toJson(errorEntity));
                            }
                        } else {
                            ErrorEntity errorEntity = new ErrorEntity(10099, readErrorText(response));
                            throw new RuntimeException(gson.toJson(errorEntity));
                        }

                    }
                });
    }

    /**
     * The page number goes in a Range header, not the URL: page 3 becomes the header value page=3.
     */
    public static Observable<Response<CommentList>> getComments(String postType, int postId, int page) {
        return apiManager.getCommentsRx(postType, postId, String.format("page=%d", page));
    }

    public static Observable<WeatherResult> getWeatherRx() {
        return apiManager.getWeatherRealtime();
    }

    public static Observable<AppConfigEntity> getAppConfig() {
        return apiManager.getAppConfig();
    }
}
