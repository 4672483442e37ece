// Stand-in for the hCaptcha Android SDK (com.github.hcaptcha:hcaptcha-android-sdk, served only by
// JitPack): only the members the app calls. Told why a challenge did not pass.
package com.hcaptcha.sdk.tasks;

import com.hcaptcha.sdk.HCaptchaException;

public interface OnFailureListener {
    void onFailure(HCaptchaException exception);
}
