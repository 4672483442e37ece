/*
 * Drives Lightning withdrawals from a level-44 user holding 0.01 BTC to a second user created on
 * the backend. In the paying test the invoice is put on the clipboard before the withdrawal screen
 * opens, a paste sheet offers it, and the figure read from the withdraw button is checked again on
 * the confirm sheet and against the payee's balance. In the refusal test the invoice is typed in,
 * the amount field shows the insufficient-balance error, and no confirm sheet appears.
 */
package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.activities.withdrawalactivity.CoinConfirmSheet;
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;
import ir.dalrotor.fragments.bottom_sheets.LndCopySheetFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Withdrawal over Lightning: the copied invoice of another user is offered for pasting, decoded with its fee, confirmed with the code, and paid to that user less the fee; an invoice over the balance is refused. */
public class LightningWithdrawalTest extends AppTestBase {

    @Test
    public void paysCopiedInvoiceOfAnotherUser() {
        String payee = newUserEmail();
        backend.createUser(payee, null, "Secret1234");
        String invoice = backend.invoice(payee, 50000);
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "btc", 0.01);
        // Set before the screen opens, so the paste offer awaited below has the invoice to offer.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("invoice", invoice));
        WithdrawalActivityNew withdrawal = Withdrawals.open("btc", "BTCLN");

        waitUntil("paste offer", () -> Drive.fragment(withdrawal.getSupportFragmentManager(), LndCopySheetFragment.class, f -> f.isResumed()) != null);
        Withdrawals.handleAbove(Drive.dialog().findViewById(R.id.iv_top_lnd), Drive.dialog().findViewById(R.id.tv_copy_message));
        Drive.tapOnScreen(Drive.find(Drive.dialog(), withdrawal.getString(R.string.invoice_paste)));
        assertEquals(invoice, ((EditText) withdrawal.findViewById(R.id.et_invoice)).getText().toString());
        assertFalse("only the Lightning form shows", withdrawal.findViewById(R.id.et_address).isShown());
        TextView amount = withdrawal.findViewById(R.id.tv_lightning_amount);
        waitUntil("decoded amount", () -> amount.length() > 0);
        TextView button = withdrawal.findViewById(R.id.btn_withdraw_lightning);
        // Keeps only the digits and dots of the button label, the figure the payee should receive,
        // for comparison with the sheet and the payee's balance.
        String arrives = button.getText().toString().replaceAll("[^0-9.]", "");
        Drive.tapOnScreen(button);

        waitUntil("confirm sheet", () -> Drive.fragment(withdrawal.getSupportFragmentManager(), CoinConfirmSheet.class, f -> f.isResumed()) != null);
        // Here the sheet's view comes from the CoinConfirmSheet's own dialog window rather than
        // from Drive.dialog.
        android.view.View sheet = Drive.fragment(withdrawal.getSupportFragmentManager(), CoinConfirmSheet.class, f -> true).getDialog().getWindow().getDecorView();
        // The button and the confirm sheet show the same figure: the invoice's amount less the decoded fee, which is what the payee gets.
        assertTrue(((TextView) sheet.findViewById(R.id.amount_text)).getText().toString().contains(" " + arrives + " "));
        ((EditText) sheet.findViewById(R.id.otp_input)).setText(backend.lastOtp(email));
        Drive.tapOnScreen(sheet.findViewById(R.id.wallet_switch));
        Drive.tapOnScreen(sheet.findViewById(R.id.confirm_button));
        // Waits for any credit to the payee, then checks it equals the button's figure, up to
        // floating-point error.
        waitUntil("paid to the payee", () -> backend.balance(payee, "btc") > 0);
        assertEquals(Double.parseDouble(arrives), backend.balance(payee, "btc"), 1e-12);
        // 0.0005 BTC is 50000 satoshis, so a figure below it shows a fee was taken off the
        // invoice's amount.
        assertTrue(Double.parseDouble(arrives) < 0.0005);
    }

    @Test
    public void invoiceOverBalanceRefused() {
        String payee = newUserEmail();
        backend.createUser(payee, null, "Secret1234");
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "btc", 0.01);
        WithdrawalActivityNew withdrawal = Withdrawals.open("btc", "BTCLN");

        ((EditText) withdrawal.findViewById(R.id.et_invoice)).setText(backend.invoice(payee, 2000000));
        TextInputLayout amount = withdrawal.findViewById(R.id.til_lightning_amount);
        // String.valueOf turns a missing error into the text null, so the wait keeps polling
        // instead of throwing; 2000000 satoshis is 0.02 BTC, twice the 0.01 deposited.
        waitUntil("refusal", () -> withdrawal.getString(R.string.insufficient_balance).equals(String.valueOf(amount.getError())));
        Drive.tapOnScreen(withdrawal.findViewById(R.id.btn_withdraw_lightning));
        // Gives any confirm sheet time to appear before asserting there is none and that the
        // balance is untouched.
        Drive.settle(500);
        assertNull(Drive.fragment(withdrawal.getSupportFragmentManager(), CoinConfirmSheet.class, f -> true));
        assertEquals(0.01, backend.balance(email, "btc"), 0);
    }
}
