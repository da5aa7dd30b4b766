package dskb.cn.dskbandroidphone.util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.HttpException;
import retrofit2.adapter.rxjava.h;
import retrofit2.b_2;
import retrofit2.c;
import retrofit2.l;
import retrofit2.m;

import rx.d_2;

/**
 * RxJava 异常处理
 * Retrofit CallAdaper Factory, return a CallAdapter which
 * defines how RxJavaCallAdapterFactory errors are handled.
 */

public class RxErrorHandlingCallAdapterFactory extends c.a_2 {

    /**
     * Inner factory, obtained once in the constructor and reused for every get call.
     */
    private final h original;

    /**
     * Private constructor; create() is the only way to get an instance.
     */
    private RxErrorHandlingCallAdapterFactory(){
        original = h.a();
    }

    public static c.a_2 create(){
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public c<?, ?> get(Type returnType, Annotation[] annotations, m retrofit) {
        // Looks up the inner adapter for this return type, then wraps it.
        return new RxCallAdapterWrapper<>(retrofit, original.get(returnType, annotations, retrofit));
    }

    private static class RxCallAdapterWrapper<R> implements c<R, d_2<R>>{
        private final m retrofit;
        private final c<?, ?> wrapped;

        public RxCallAdapterWrapper(m retrofit, c<?, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            // Returns the same response type, so body conversion matches the wrapped adapter.
            return wrapped.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public d_2<R> adapt(b_2<R> call) {
            // The cast assumes the wrapped adapter yields a d_2<R>. Each Throwable is converted
            // before reaching d_2.a.
            return ((d_2<R>)wrapped.adapt(call)).c(new rx.b.c<Throwable, d_2<R>>() {
                @Override
                public d_2<R> call(Throwable throwable) {
                    return d_2.a(asRetrofitException(throwable));
                }
            });
        }

        /**
         * Checks HttpException before IOException; anything matching neither becomes an unexpected
         * error.
         */
        private RetrofitException asRetrofitException(Throwable throwable){
            //We had non-200 http error
            if (throwable instanceof HttpException){
                HttpException httpException = (HttpException) throwable;
                l response = httpException.a();

                // Keeps the response and retrofit in the exception along with the string.
                return RetrofitException.httpError(response.a().a().a().toString(), response, retrofit);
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
