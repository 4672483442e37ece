package ir.dalrotor.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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

        // no empty row shows; the steps, province, city, address, postal code, phone, then Send
        Kyc.noEmptyText(form.getRoot());
        View[] order = {form.getRoot().findViewById(R.id.step1), form.getRoot().findViewById(R.id.step2), form.provinceText, form.cityText,
                form.addressLayout, form.postalCodeLayout, form.phoneLayout, form.sendButton};
        for (int i = 1; i < order.length; i++) {
            Drive.standsAbove(order[i - 1], order[i]);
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

        PhoneConfirmBinding first = PhoneConfirmBinding.bind(
                Drive.fragment(step.getSupportFragmentManager(), AuthPhoneConfirmFragment.class, f -> true).requireView());
        Kyc.until("phone shown", () -> first.phone.getText().toString().endsWith("02122334455"));
        Kyc.noEmptyText(first.getRoot());
        // the steps on top, then the phone, Change number, then the call button
        Drive.standsAbove(first.getRoot().findViewById(R.id.dash_line11), first.phone);
        Drive.standsAbove(first.phone, first.retryAreaLayout);
        Drive.standsAbove(first.retryAreaLayout, first.retryButton);
        // Change number opens the form again, the address kept, for another landline
        Drive.tap(first.getRoot(), step.getString(R.string.change_number));
        Kyc.until("form again", () -> Kyc.step(step) == R.id.phoneAdderssFragment);
        PhoneAddressBinding again = PhoneAddressBinding.bind(
                Drive.fragment(step.getSupportFragmentManager(), AuthPhoneAdderssFragment.class, f -> f.isResumed()).requireView());
        Kyc.until("address kept", () -> again.addressInput.getText().toString().equals("No. 12, Azadi Street"));
        again.postalCodeInput.setText("1234567890");
        again.phoneInput.setText("02133445566");
        Drive.tapOnScreen(again.sendButton);
        Kyc.until("code screen again", () -> Kyc.step(step) == R.id.phoneConfirmFragment);
        PhoneConfirmBinding confirm = PhoneConfirmBinding.bind(
                Drive.fragment(step.getSupportFragmentManager(), AuthPhoneConfirmFragment.class, f -> f.isResumed()).requireView());
        Kyc.until("new phone shown", () -> confirm.phone.getText().toString().endsWith("02133445566"));
        // the code's field and button show once the call is asked for, in place of the call button
        assertFalse(confirm.code.isShown());
        Drive.tapOnScreen(confirm.retryButton);
        Kyc.until("code sent", () -> backend.lastOtp("02133445566") != null && confirm.codeArea.getVisibility() == View.VISIBLE);
        assertFalse(confirm.retryButton.isShown());
        // the countdown to another call shows under Send, in the area a tap on which asks again once it ends
        Kyc.until("countdown", () -> confirm.messageText.isShown() && confirm.innerLayout.getHeight() > 0);
        Drive.standsAbove(confirm.confirmButton, confirm.messageText);
        Drive.standsAbove(confirm.phone, confirm.code);
        Drive.standsAbove(confirm.code, confirm.confirmButton);
        confirm.code.setText(backend.lastOtp("02133445566"));
        Drive.tapOnScreen(confirm.confirmButton);
        Kyc.until("type choice", () -> Kyc.step(step) == R.id.authSelectAuthTypeFragment);
    }

    /** The phone turned while the province sheet shows: it comes back listing the provinces, and a tap on one closes it. */
    @Test
    public void provinceSheetOutlivesATurn() {
        MainActivity main = Kyc.dashboard(backend, email -> backend.setUserLevel(email, 44));
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.authentication));
        AuthenticationStepTwoActivity step = Drive.next(AuthenticationStepTwoActivity.class);
        Drive.tapOnScreen(PhoneAddressBinding.bind(
                Drive.fragment(step.getSupportFragmentManager(), AuthPhoneAdderssFragment.class, f -> true).requireView()).provinceText);
        Drive.settle(300);
        step.recreate();
        Drive.settle(300);
        assertEquals(step.getString(R.string.select_province), ((TextView) Drive.dialog().findViewById(R.id.title)).getText().toString());
        Kyc.pickShown(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
