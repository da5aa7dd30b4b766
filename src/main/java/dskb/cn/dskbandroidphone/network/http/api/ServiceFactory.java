/*
 * Builds the shared Retrofit on the first create call and turns each service interface into an
 * implementation backed by it.
 */
package dskb.cn.dskbandroidphone.network.http.api;

import java.util.concurrent.TimeUnit;

import dskb.cn.dskbandroidphone.share.ServerConfig;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Makes the Retrofit services. One OkHttp client and one Retrofit serve every service; the base
 * address is the server's (ServerConfig), though the calls give whole addresses. Replies typed
 * String come back as the body text, other types through Gson.
 */
public class ServiceFactory {

    private static Retrofit retrofit;

    private ServiceFactory() {
    }

    public static synchronized <T> T create(Class<T> service) {
        // Built once under the class lock. The base address is read at that moment, so a later
        // ServerConfig change does not reach it.
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(ServerConfig.getInstance().getBaseUrl() + "/")
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
