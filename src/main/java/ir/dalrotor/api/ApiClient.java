/*
 * Builds the Retrofit ApiService used to reach the backend. getApiService reads the backend.url
 * system property, falling back to a fixed https address, and passes it to createRetrofit. That
 * pairs it with an OkHttpClient that has 60-second timeouts and NetworkInterceptor, plus Gson
 * conversion and the RxJava2 call adapter factory.
 */
package ir.dalrotor.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {


    /**
     * Each call builds a fresh Retrofit and OkHttpClient, so only callers that keep the returned
     * service share one client.
     */
    public static ApiService getApiService() {
        Retrofit r = createRetrofit(System.getProperty("backend.url", "https://backend.example"));
        return r.create(ApiService.class);
    }


    private static OkHttpClient createHttpClient() {

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(60, TimeUnit.SECONDS);
        client.readTimeout(60,TimeUnit.SECONDS);
        client.writeTimeout(60,TimeUnit.SECONDS);
        client.addInterceptor(new NetworkInterceptor());

        return client.build();
    }

    static Retrofit createRetrofit(String baseurl) {

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseurl);
        retrofitBuilder.client(ApiClient.createHttpClient());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());


        Retrofit r = retrofitBuilder.build();
        return r;
    }
}
