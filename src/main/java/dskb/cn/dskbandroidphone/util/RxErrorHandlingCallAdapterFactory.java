/*
 * Retrofit call adapter factory that wraps the standard RxJava adapter, so that each error from a
 * returned Observable is replaced by a RetrofitException classed as an HTTP, network or unexpected
 * failure. Retrofit calls get for each service method's return type. When the RxJava adapter
 * accepts that type, the wrapper adapts the call with it and then maps any errors.
 */
package dskb.cn.dskbandroidphone.util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

/**
 * RxJava 异常处理
 * Retrofit CallAdaper Factory, return a CallAdapter which
 * defines how RxJavaCallAdapterFactory errors are handled.
 */

public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJavaCallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory(){
        // The standard RxJava adapter factory does the actual adapting, and this class only
        // decorates its result.
        original = RxJavaCallAdapterFactory.create();
    }

    public static CallAdapter.Factory create(){
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        // No adapter from the RxJava factory means it does not handle this return type, and
        // returning null lets Retrofit try the next registered factory.
        if (adapter == null) {
            return null;
        }
        return new RxCallAdapterWrapper<>(retrofit, adapter);
    }

    /**
     * Keeps the Retrofit instance so that HTTP errors can be built with it alongside the response.
     */
    private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Observable<R>>{
        private final Retrofit retrofit;
        private final CallAdapter<?, ?> wrapped;

        public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            // Uses the same response type as the wrapped adapter, so Retrofit converts bodies
            // exactly as it would without the wrapper.
            return wrapped.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Observable<R> adapt(Call<R> call) {
            // The cast assumes the wrapped adapter yields an Observable<R>. Each Throwable is
            // converted before reaching Observable.error.
            return ((Observable<R>)((CallAdapter<R, ?>) wrapped).adapt(call)).onErrorResumeNext(new rx.functions.Func1<Throwable, Observable<R>>() {
                @Override
                public Observable<R> call(Throwable throwable) {
                    return Observable.error(asRetrofitException(throwable));
                }
            });
        }

        /**
         * Classifies errors in order: an HttpException for a non-2xx response becomes an HTTP
         * error carrying the requested URL and the response, an IOException becomes a network
         * error, and anything else becomes an unexpected error.
         */
        private RetrofitException asRetrofitException(Throwable throwable){
            //We had non-200 http error
            if (throwable instanceof HttpException){
                HttpException httpException = (HttpException) throwable;
                Response response = httpException.response();

                // The URL comes from the request behind the raw response, which is the URL
                // actually sent.
                return RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
            }
            //A network error happened
            if (throwable instanceof IOException){
                return RetrofitException.networkError((IOException) throwable);
            }
            //We don't know what happened.
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
