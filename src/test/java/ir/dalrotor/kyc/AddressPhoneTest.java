package ir.dalrotor.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import ir.dalrotor.activities.AuthenticationStepTwoActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.binding.PhoneAddressBinding;
import ir.dalrotor.binding.PhoneConfirmBinding;
import ir.dalrotor.fragments.authentication.AuthPhoneAdderssFragment;
import ir.dalrotor.fragments.authentication.AuthPhoneConfirmFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Level 2 from the AUTHENTICATION shortcut: province, city, address and landline, the landline's code, then the choice of video or selfie. */
public class AddressPhoneTest extends AppTestBase {

    @Test
    public void addressAndLandlineCodeLeadToTypeChoice() {
        MainActivity main = Kyc.dashboard(backend, email -> backend.setUserLevel(email, 44));
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.authentication));
        AuthenticationStepTwoActivity step = Drive.next(AuthenticationStepTwoActivity.class);
        PhoneAddressBinding form = PhoneAddressBinding.bind(
                Drive.fragment(step.getSupportFragmentManager(), AuthPhoneAdderssFragment.class, f -> true).requireView());

        // no empty row shows, and Send stands under the fields it sends
        Kyc.noEmptyText(form.getRoot());
        for (View field : new View[] {form.provinceText, form.cityText, form.addressLayout, form.postalCodeLayout, form.phoneLayout}) {
            assertTrue(form.sendButton.getTop() >= field.getBottom());
        }
        Drive.tapOnScreen(form.sendButton);
        assertEquals(step.getString(R.string.select_province), String.valueOf(form.provinceText.getError()));
        Kyc.pick(form.provinceText, 0);
        Kyc.pick(form.cityText, 0);
        form.addressInput.setText("No. 12, Azadi Street");
        form.postalCodeInput.setText("1234567890");
        form.phoneInput.setText("02122334455");
        Drive.tapOnScreen(form.sendButton);
        Kyc.until("code screen", () -> Kyc.step(step) == R.id.phoneConfirmFragment);

        PhoneConfirmBinding confirm = PhoneConfirmBinding.bind(
                Drive.fragment(step.getSupportFragmentManager(), AuthPhoneConfirmFragment.class, f -> true).requireView());
        Kyc.until("phone shown", () -> confirm.phone.getText().toString().endsWith("02122334455"));
        Kyc.noEmptyText(confirm.getRoot());
        // the steps on top, then the phone, then the call button
        Drive.standsAbove(confirm.getRoot().findViewById(R.id.dash_line11), confirm.phone);
        Drive.standsAbove(confirm.phone, confirm.retryButton);
        // the code's field and button show once the call is asked for, in place of the call button
        assertFalse(confirm.code.isShown());
        Drive.tapOnScreen(confirm.retryButton);
        Kyc.until("code sent", () -> backend.lastOtp("02122334455") != null && confirm.codeArea.getVisibility() == View.VISIBLE);
        assertFalse(confirm.retryButton.isShown());
        Drive.settle(100);
        Drive.standsAbove(confirm.phone, confirm.code);
        Drive.standsAbove(confirm.code, confirm.confirmButton);
        confirm.code.setText(backend.lastOtp("02122334455"));
        Drive.tapOnScreen(confirm.confirmButton);
        Kyc.until("type choice", () -> Kyc.step(step) == R.id.authSelectAuthTypeFragment);
    }
}
