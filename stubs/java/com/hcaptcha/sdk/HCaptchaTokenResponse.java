// Stand-in for the hCaptcha Android SDK (com.github.hcaptcha:hcaptcha-android-sdk, served only by
// JitPack): only the members the app calls. The token of a passed challenge.
package com.hcaptcha.sdk;

public class HCaptchaTokenResponse {
    private final String tokenResult;

    public HCaptchaTokenResponse(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
