package ir.dalrotor.api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import ir.dalrotor.App;
import ir.dalrotor.utils.SecurePrefs;

import market.nobitex.testnet.R;

import n.e0;
import n.g0;
import n.h0;
import n.z;

public class NetworkInterceptor implements z {

    /**
     * Posting to the main looper puts the UI message on the main thread, whatever thread the
     * request runs on.
     */
    private void showToast(String msg) {
        new Handler(Looper.getMainLooper()).post(() ->
                App.getInstance().showErrorMessage(msg)
        );
    }

    @Override
    public g0 a(z.a chain) {


        e0.a requestBuilder = chain.d().h();

        // For example: "Android/4.4.1-testnet (<model>)".
        requestBuilder.b("User-Agent", String.format("Android/%s (%s)",
                "4.4.1-testnet", Build.MODEL));

        // Add authorization header if user is logged in
        if (App.getInstance().getUserSession().isLoggedIn())
        {
            // The pending token is saved before the header is built, so this request already uses
            // it. Clearing it means it is written only once.
            if(App.getInstance().getUserSession().getPendingToken() != null) {
                SecurePrefs.setToken(App.getInstance().getUserSession().getPendingToken());
                App.getInstance().getUserSession().clearPendingToken();
            }
            requestBuilder.b("Authorization", "token " + SecurePrefs.getToken());
        }

        g0 response = chain.a(requestBuilder.a());
        int code = response.h();
        h0 body = response.b();

        switch (code) {
            case 401:
                // Logs out on any 401 but still returns the response to the caller.
                App.getInstance().getUserSession().logout();
                break;

            case 403:
                // A 403 with no body is the same case ApiResponse.isForbidden reports.
                if (body == null) {
                    showToast(App.getInstance().getString(R.string.many_requests_wait));
                }
                break;

            case 500:
                showToast(App.getInstance().getString(R.string.try_later));
                break;
        }




        // The response is returned as received for every status code.
        return response;
    }
}
