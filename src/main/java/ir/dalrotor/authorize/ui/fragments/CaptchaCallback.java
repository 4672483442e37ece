/*
 * Handles the result of the in-app captcha dialog for SetNewPassFragment. An error message is
 * shown as a snackbar. A solved captcha switches the submit button to its progress state and sends
 * the reset request with the captcha text and key.
 */
package ir.dalrotor.authorize.ui.fragments;

import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.models.Captcha;

import kotlin.jvm.internal.Intrinsics;

public final class CaptchaCallback implements DalrotorCaptchaFragment.CaptchaResultListener {
    final SetNewPassFragment fragment;

    CaptchaCallback(SetNewPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "message");
        SetNewPassFragment.showErrorFor(fragment, errorMessage);
    }

    @Override
    public void onSuccess(Captcha captchaResponse) {
        Intrinsics.checkNotNullParameter(captchaResponse, "captcha");
        SetNewPassFragment.showProgressFor(fragment);
        // The key is passed through so submitRequest adds a "key" entry. The other captcha paths
        // pass null, so their requests carry no key.
        SetNewPassFragment.submitCaptcha(fragment, captchaResponse.getCaptcha(), captchaResponse.getKey());
    }
}
