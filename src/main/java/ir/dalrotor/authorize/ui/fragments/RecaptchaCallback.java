/*
 * Adapts a SafetyNet reCAPTCHA success result into SetNewPassFragment's submit flow. invoke casts
 * the result and hands it to handleToken, which submits a non-empty token with no key. An empty
 * token shows a failure snackbar instead.
 */
package ir.dalrotor.authorize.ui.fragments;

import com.google.android.gms.safetynet.SafetyNetApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import market.nobitex.testnet.R;

final class RecaptchaCallback extends Lambda implements Function1 {
    final SetNewPassFragment fragment;

    RecaptchaCallback(SetNewPassFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void handleToken(SafetyNetApi.RecaptchaTokenResponse recaptchaTokenResponse) {
        Intrinsics.checkNotNullParameter(recaptchaTokenResponse, "recaptchaTokenResponse");
        String token = recaptchaTokenResponse.getTokenResult();
        // A null token is ignored. There is no progress state, no error and no request, so the
        // submit button stays as it was.
        if (token != null) {
            if (token.length() > 0) {
                SetNewPassFragment.showProgressFor(fragment);
                SetNewPassFragment.submitCaptcha(fragment, token, null);
            } else {
                String msg = fragment.getString(R.string.failed);
                Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.failed)");
                SetNewPassFragment.showErrorFor(fragment, msg);
            }
        }
    }

    @Override
    public Object invoke(Object response) {
        this.handleToken((SafetyNetApi.RecaptchaTokenResponse) response);
        return Unit.INSTANCE;
    }
}
