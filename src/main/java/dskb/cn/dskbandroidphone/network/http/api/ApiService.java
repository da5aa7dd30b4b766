/*
 * Declares the Retrofit calls the app makes: signed and plain GETs, form and JSON POSTs, and a
 * streamed download. Each call takes its full address through @Url, which replaces the Retrofit
 * base address. Headers come either as named parameters or as one map.
 */
package dskb.cn.dskbandroidphone.network.http.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The server's calls. Every address is given whole (built from ServerConfig); replies come back
 * as the body text. The signed calls send the request headers of ApiUrls.getCommonHeaders, with
 * the app token in the appToken header.
 */
public interface ApiService {

    /** getAppToken: sid, deviceID, source and sign as query parameters. */
    @GET
    Call<String> requestAppToken(@Url String url, @QueryMap Map<String, String> params,
                                 @Header("tenant") String tenant, @Header("timeStamp") String timeStamp,
                                 @Header("nonce") String nonce, @Header("version") String version,
                                 @Header("User-Agent") String userAgent);

    /**
     * Sends the same headers as requestAppToken plus appToken, to whatever config address the
     * caller gives.
     */
    @GET
    Call<String> fetchConfig(@Url String url, @Header("tenant") String tenant, @Header("appToken") String appToken,
                             @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                             @Header("version") String version, @Header("User-Agent") String userAgent);

    /**
     * Has the same parameters as fetchConfig, for any signed GET whose address the caller builds.
     */
    @GET
    Call<String> getWithHeaders(@Url String url, @Header("tenant") String tenant, @Header("appToken") String appToken,
                                @Header("timeStamp") String timeStamp, @Header("nonce") String nonce,
                                @Header("version") String version, @Header("User-Agent") String userAgent);

    /**
     * Headers come as one map built by the caller, so any header set can be sent.
     */
    @GET
    Call<String> get(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * params are appended to the address as the query string.
     */
    @GET
    Call<String> getWithParams(@Url String url, @QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * A POST with headers only and no body parameters.
     */
    @POST
    Call<String> post(@Url String url, @HeaderMap Map<String, String> headers);

    /** A signed form post: the sign is one of the params, the app token goes in its header. */
    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap Map<String, String> params, @Header("tenant") String tenant,
                      @Header("appToken") String appToken, @Header("timeStamp") String timeStamp,
                      @Header("nonce") String nonce, @Header("version") String version,
                      @Header("User-Agent") String userAgent);

    /**
     * params are sent as an application/x-www-form-urlencoded body.
     */
    @FormUrlEncoded
    @POST
    Call<String> postForm(@Url String url, @FieldMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * The Gson converter turns the map into a JSON body, since the scalars converter handles only
     * strings and primitives.
     */
    @POST
    Call<String> postJson(@Url String url, @Body Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @HeaderMap Map<String, String> headers);
}
