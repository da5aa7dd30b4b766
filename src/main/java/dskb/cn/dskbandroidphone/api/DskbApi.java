/*
 * Declares the HTTP endpoints that Retrofit turns into the DskbApi proxy used by ApiManager. Every
 * method returns an RxJava Observable. The ones wrapped in Response expose status and headers,
 * which the session calls need for the X-CSRF-Token header. Paths begin with a slash, so Retrofit
 * resolves them from the root of the base URL's host and drops any path the base URL has.
 */
package dskb.cn.dskbandroidphone.api;

import dskb.cn.dskbandroidphone.model.CommentList;
import dskb.cn.dskbandroidphone.model.PostList;
import dskb.cn.dskbandroidphone.model.PostResult;
import dskb.cn.dskbandroidphone.model.entity.AppConfigEntity;
import dskb.cn.dskbandroidphone.model.entity.CategoryListEntity;
import dskb.cn.dskbandroidphone.model.entity.CommentResult;
import dskb.cn.dskbandroidphone.model.entity.User;
import dskb.cn.dskbandroidphone.model.entity.UserAuthenticatedResult;
import dskb.cn.dskbandroidphone.model.entity.WeatherResult;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface DskbApi {

    /**
     * Sent before each call that needs a token. ApiManager reads the X-CSRF-Token response header
     * and the authenticated flag from its result.
     */
    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @GET("/users/sign_in")
    Observable<Response<UserAuthenticatedResult>> getUserAuthenticatedRx();

    /**
     * encoded = true makes Retrofit send the email as given, without form-encoding it, while the
     * password is encoded as usual. This POST sets no Accept header.
     */
    @FormUrlEncoded
    @POST("/users/sign_in.json")
    Observable<Response<User>> signinUserRx(
        @Field(value = "user[email]", encoded  = true) String email,
        @Field("user[password]") String password,
        @Field("user[remember_me]") int rememberMe,
        @Header("X-CSRF-Token") String csrfToken
    );

    /**
     * Posts to /users with no Accept header and returns the raw body, which ApiManager parses as
     * HTML to look for error items.
     */
    @FormUrlEncoded
    @POST("/users")
    Observable<Response<okhttp3.ResponseBody>> signupUserRx(
        @Field("authenticity_token") String authenticityToken,
        @Field("user[email]") String email,
        @Field("user[password]") String password,
        @Field("user[password_confirmation]") String passwordConfirmation,
        @Header("X-CSRF-Token") String csrfToken
    );

    /**
     * Signs out with DELETE. Only the token header is added here; any cookies come from the
     * client's cookie jar.
     */
    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @DELETE("/users/sign_out")
    Observable<okhttp3.ResponseBody> signoutUserRx(
            @Header("X-CSRF-Token") String csrfToken
    );

    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @GET("/api/users/{uid}")
    Observable<Response<okhttp3.ResponseBody>> getUserProfile(
            @Path("uid") String uid,
            @Header("X-CSRF-Token") String csrfToken
    );

    /**
     * The code is sent as a query parameter together with the token header.
     */
    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @GET("/users/auth/openwechatapp")
    Observable<Response<User>> authWeChat(
            @Query("code") String code,
            @Header("X-CSRF-Token") String csrfToken
    );

    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @GET("/api/categories")
    Observable<CategoryListEntity> getCategoriesRx();

    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @GET("/api/categories/{Category}/headlines")
    Observable<PostList> getHeadlinesRx(@Path("Category") int categoryId);

    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @GET("/api/yizhibo/videos")
    Observable<PostList> getPostsFromYizhibo();

    /**
     * The relative URL already holds a query string. Retrofit keeps it and fills only the Category
     * segment, and paging goes in the Range header.
     */
    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @GET("/api/categories/{Category}?q[headlines_id_null]=1")
    Observable<Response<PostList>> getPostsRx(@Path("Category") int categoryId, @Header("Range") String range);

    /**
     * The Range header carries the page, which ApiManager formats as page=N.
     */
    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @GET("/api/{PostType}/posts/{PostEntity}/comments")
    Observable<Response<CommentList>> getCommentsRx(
            @Path("PostType") String postTypeName,
            @Path("PostEntity") int postId,
            @Header("Range")String range);

    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @GET("/api/{PostType}/posts/{PostEntity}")
    Observable<PostResult> getPostRx(@Path("PostType") String postType,@Path("PostEntity") int postId);

    /**
     * POST with no body: the comment text goes in the comment[content] query parameter, which
     * Retrofit URL-encodes.
     */
    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @POST("/api/{PostType}/posts/{PostEntity}/comments")
    Observable<CommentResult> postCommentRx(@Path("PostType") String postTypeName, @Path("PostEntity") int postId,
                                            @Header("X-CSRF-Token") String csrfToken, @Query("comment[content]") String content);

    /**
     * Votes use PATCH and need the token header, while likeRx below takes none.
     */
    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @PATCH("/api/{PostType}/posts/{PostEntity}/votes_up")
    Observable<PostResult> votesUpRx(@Path("PostType") String postTypeName, @Path("PostEntity") int postId, @Header("X-CSRF-Token") String csrfToken);

    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @PATCH("/api/{PostType}/posts/{PostEntity}/votes_down")
    Observable<PostResult> votesDownRx(@Path("PostType") String postTypeName, @Path("PostEntity") int postId, @Header("X-CSRF-Token") String csrfToken);

    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @PATCH("/api/{PostType}/posts/{PostEntity}/like")
    Observable<PostResult> likeRx(@Path("PostType") String postTypeName, @Path("PostEntity") int postId);

    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @GET("/api/weather/realtime")
    Observable<WeatherResult> getWeatherRealtime();

    @Headers("Accept: application/vnd.dskb.co; version=1, application/json")
    @GET("/api/mobile_app_configs")
    Observable<AppConfigEntity> getAppConfig();
}
