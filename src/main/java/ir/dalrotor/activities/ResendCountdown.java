/*
 * CountDownTimer for the email resend window. Each one-second tick updates the mm:ss label through
 * the activity. Finishing brings back the label, logo and resend link, hides the code entry and
 * spinner, and reloads the profile. The total duration is read once from the LongRef at
 * construction; later changes to it have no effect.
 */
package ir.dalrotor.activities;

import android.os.CountDownTimer;
import android.view.View;

import ir.dalrotor.binding.AuthenticationStepOneEmailBinding;

import kotlin.jvm.internal.Ref;

public final class ResendCountdown extends CountDownTimer {
    final AuthenticationStepOneEmailActivity activity;

    ResendCountdown(AuthenticationStepOneEmailActivity activity, Ref.LongRef timeRef) {
        super(timeRef.element, 1000);
        this.activity = activity;


    }

    /**
     * Also called by hand from startCountdown and stopCountdown before cancel, so it runs on
     * explicit stops as well as when time runs out.
     */
    @Override
    public void onFinish() {
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).textView10Label.setVisibility(View.VISIBLE);
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).logoImage.setVisibility(View.VISIBLE);
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).progressBar.setVisibility(View.GONE);
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).resendLayout.setVisibility(View.VISIBLE);
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).codeLayout.setVisibility(View.GONE);
        activity.getViewModel().loadProfile();

    }

    @Override
    public void onTick(long millisUntilFinished) {
        AuthenticationStepOneEmailActivity.updateCountdown(activity, millisUntilFinished);

    }
}
