// Stand-in for the hCaptcha Android SDK (com.github.hcaptcha:hcaptcha-android-sdk, served only by
// JitPack): only the members the app calls. The hCaptcha service cannot be reached from this host, so a
// challenge never passes: each verification ends in a failure, delivered on the main thread after
// the caller has attached its listeners.
package com.hcaptcha.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public class HCaptcha {
    private final List<OnSuccessListener<HCaptchaTokenResponse>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    private HCaptcha() {
    }

    public static HCaptcha getClient(Activity activity) {
        return new HCaptcha();
    }

    public HCaptcha verifyWithHCaptcha(String siteKey) {
        new Handler(Looper.getMainLooper()).post(() -> {
            HCaptchaException e = new HCaptchaException("hCaptcha service not reachable (site key " + siteKey + ")");
            for (OnFailureListener l : failureListeners) {
                l.onFailure(e);
            }
        });
        return this;
    }

    public HCaptcha addOnSuccessListener(OnSuccessListener<HCaptchaTokenResponse> listener) {
        successListeners.add(listener);
        return this;
    }

    public HCaptcha addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }
}
