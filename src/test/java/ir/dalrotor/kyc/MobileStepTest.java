package ir.dalrotor.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.AuthenticationStepOneActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.binding.FragmentAuthOneMobileBinding;
import ir.dalrotor.fragments.authentication.AuthOneMobileFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Level-1 mobile step from the Dashboard stepper: the number gets an SMS code, a wrong code is refused, the right one verifies and opens the identity step. */
public class MobileStepTest extends AppTestBase {

    @Test
    public void mobileCodeVerifiesAndOpensIdentityStep() {
        MainActivity main = Kyc.dashboard(backend, email -> { });
        assertEquals(main.getString(R.string.start_auth), ((TextView) main.findViewById(R.id.stepper_btn)).getText().toString());

        Drive.tapOnScreen(main.findViewById(R.id.stepper_btn));
        AuthenticationStepOneActivity step = Drive.next(AuthenticationStepOneActivity.class);
        FragmentAuthOneMobileBinding form = FragmentAuthOneMobileBinding.bind(
                Drive.fragment(step.getSupportFragmentManager(), AuthOneMobileFragment.class, f -> true).requireView());

        // the number's field, then Send under it
        Drive.standsAbove(form.mobileLayout, form.sendButton);
        form.mobileInput.setText("09123456789");
        Drive.tapOnScreen(form.sendButton);
        assertEquals("Enter the number without its first 0", String.valueOf(form.mobileLayout.getError()));
        form.mobileInput.setText("9123456789");
        // the code's field shows once the code is sent, not before
        assertFalse(form.codeInput.isShown());
        Drive.tapOnScreen(form.sendButton);
        Kyc.until("code area", () -> form.codeArea.getVisibility() == View.VISIBLE);
        Drive.settle(100);
        // the code's field under the number, OK under the code
        Drive.standsAbove(form.mobileLayout, form.codeInput);
        Drive.standsAbove(form.codeInput, form.okButton);

        form.codeInput.setText("000000".equals(backend.lastOtp("09123456789")) ? "111111" : "000000");
        Drive.tapOnScreen(form.okButton);
        Kyc.until("refusal", () -> form.progressBar2.getVisibility() == View.GONE
                && step.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(R.id.authOneMobileFragment, Kyc.step(step));

        form.codeInput.setText(backend.lastOtp("09123456789"));
        Drive.tapOnScreen(form.okButton);
        Kyc.until("mobile verified", () -> App.getInstance().getUserSession().getProfileTestnet().getVerifications().getMobile());
        Drive.settle(1100);
        assertEquals(R.id.authOneIdentityFragment, Kyc.step(step));
    }
}
