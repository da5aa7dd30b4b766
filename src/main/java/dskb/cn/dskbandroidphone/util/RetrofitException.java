/*
 * Wraps every failure of a Retrofit call into one unchecked exception, built through three static
 * factories. An HTTP error keeps its URL, response and Retrofit instance. A network or unexpected
 * error keeps the original throwable as its cause and leaves those three fields null.
 */
package dskb.cn.dskbandroidphone.util;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The one error type that RxErrorHandlingCallAdapterFactory hands on: an HTTP error reply, a
 * network failure, or anything else.
 */
public class RetrofitException extends RuntimeException {
    private final String url;
    private final Response response;
    private final Retrofit retrofit;

    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        // The message is the status code followed by the reason phrase, for example "404 Not
        // Found".
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, exception, null);
    }

    RetrofitException(String message, String url, Response response, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.retrofit = retrofit;
    }
}
