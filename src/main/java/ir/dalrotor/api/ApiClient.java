package ir.dalrotor.api;

import java.util.concurrent.TimeUnit;

import n.c0;

import r.a0.a.a;
import r.u;

public class ApiClient {


    /**
     * Each call builds a new client and builder with the same base URL; nothing is cached between
     * calls.
     */
    public static ApiService getApiService() {
        u r = createRetrofit("https://backend.example");
        return r.b(ApiService.class);
    }


    private static c0 createHttpClient() {

        c0.a client = new c0.a();
        // All three settings are 60 seconds and apply only to this client.
        client.c(60, TimeUnit.SECONDS);
        client.H(60,TimeUnit.SECONDS);
        client.I(60,TimeUnit.SECONDS);
        client.a(new NetworkInterceptor());

        return client.b();
    }

    static u createRetrofit(String baseurl) {

        u.b retrofitBuilder = new u.b();
        retrofitBuilder.c(baseurl);
        retrofitBuilder.g(ApiClient.createHttpClient());
        retrofitBuilder.a(r.z.a.h_2.d());
        retrofitBuilder.b(a.f());
        retrofitBuilder.a(r.z.a.h_2.d());


        u r = retrofitBuilder.e();
        return r;
    }
}
