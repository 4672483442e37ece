// Stand-in for the hCaptcha Android SDK (com.github.hcaptcha:hcaptcha-android-sdk, served only by
// JitPack): only the members the app calls. Why a challenge did not pass.
package com.hcaptcha.sdk;

public class HCaptchaException extends Exception {
    public HCaptchaException(String message) {
        super(message);
    }
}
