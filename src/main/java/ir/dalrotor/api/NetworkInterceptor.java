/*
 * Rewrites, decorates and inspects every request made through the OkHttp client from ApiClient.
 * Before sending, it may redirect *.example hosts to backend.url, sets a User-Agent and, for a
 * logged-in session, an Authorization token. After the response, it clears the session on 401 and
 * shows an error message on 500 or a bodiless 403, returning the response unchanged in every case.
 */
package ir.dalrotor.api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import ir.dalrotor.App;
import ir.dalrotor.utils.SecurePrefs;

import market.nobitex.testnet.R;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkInterceptor implements Interceptor {

    /**
     * intercept can run on an OkHttp worker thread, so the message is posted to the main Looper to
     * reach the UI thread.
     */
    private void showToast(String msg) {
        new Handler(Looper.getMainLooper()).post(() ->
                App.getInstance().showErrorMessage(msg)
        );
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {


        Request.Builder requestBuilder = chain.request().newBuilder();

        // With -Dbackend.url set, the absolute URLs of the placeholder hosts (*.example) go to
        // that backend too, keeping path and query.
        HttpUrl url = chain.request().url();
        String backend = System.getProperty("backend.url");
        if (backend != null && url.host().endsWith(".example")) {
            HttpUrl base = HttpUrl.get(backend);
            requestBuilder.url(url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                    .encodedPath(base.encodedPath().replaceAll("/$", "") + url.encodedPath()).build());
        }

        requestBuilder.header("User-Agent", String.format("Android/%s (%s)",
                "4.4.1-testnet", Build.MODEL));

        // Add authorization header if user is logged in
        if (App.getInstance().getUserSession().isLoggedIn())
        {
            // The pending token has to be stored before the header is built, because the header
            // reads SecurePrefs.
            if(App.getInstance().getUserSession().getPendingToken() != null) {
                SecurePrefs.setToken(App.getInstance().getUserSession().getPendingToken());
                App.getInstance().getUserSession().clearPendingToken();
            }
            requestBuilder.header("Authorization", "token " + SecurePrefs.getToken());
        }

        Response response = chain.proceed(requestBuilder.build());
        int code = response.code();
        ResponseBody body = response.body();

        switch (code) {
            case 401:
                App.getInstance().getUserSession().clearSession();
                break;

            case 403:
                if (body == null) {
                    showToast(App.getInstance().getString(R.string.many_requests_wait));
                }
                break;

            case 500:
                showToast(App.getInstance().getString(R.string.try_later));
                break;
        }




        return response;
    }
}
