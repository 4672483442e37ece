/*
 * Each test signs in at user level 44 with a Sheba bank item, funds the rls wallet with 20,000,000
 * rial and reaches the withdrawal screen through RialScreens.open. The main path enters an amount,
 * waits for the confirm sheet and checks its layout. It sends a wrong code, then the backend's
 * last one-time code, and ends on the history screen with the balance lowered. The other two stop
 * earlier: one at the balance check before any sheet, one at the single sheet a doubled tap must
 * give.
 */
package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.activities.HistoryActivity;
import ir.dalrotor.activities.RialWithdrawalActivity;
import ir.dalrotor.fragments.bottom_sheets.RialWithdrawalConfirmSheet;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.trade.SpotHistoryTest;
import market.nobitex.testnet.R;

/** Rial withdrawal to the user's Sheba account: the rls row of the withdrawal list, the amount in toman, the confirm sheet with the one-time code, then the history; more than the balance is refused. */
public class RialWithdrawalTest extends AppTestBase {

    @Test
    public void withdrawsToSheba() {
        String email = Drive.signIn(e -> {
            backend.setUserLevel(e, 44);
            backend.addBankItem(e, "Bank Melli", "IR050170000000123456789012");
        });
        // Funded after sign-in here, and inside the sign-in setup in the other tests; both credit
        // the same 20,000,000 rial.
        backend.deposit(email, "rls", 20_000_000);
        RialWithdrawalActivity withdrawal = RialScreens.open(R.id.btn_withdraw, RialWithdrawalActivity.class);
        // The hint names the unit the amount is typed in: toman, not rial.
        assertEquals(withdrawal.getString(R.string.amount_toman), ((EditText) withdrawal.findViewById(R.id.et_amount)).getHint().toString());
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText("1000000");
        Drive.tapOnScreen(withdrawal.findViewById(R.id.btn_withdrawal));
        waitUntil("confirm sheet", () -> Drive.fragment(withdrawal.getSupportFragmentManager(), RialWithdrawalConfirmSheet.class, f -> f.isResumed()) != null);
        // A match-all filter finds the sheet whatever its state; its dialog's decor view is the
        // root its views are searched from.
        View sheet = Drive.fragment(withdrawal.getSupportFragmentManager(), RialWithdrawalConfirmSheet.class, f -> true).getDialog().getWindow().getDecorView();
        // the handle, the amount and account, the tick and the code; Confirm at the foot
        Withdrawals.handleAbove(sheet.findViewById(R.id.iv_top_lnd), sheet.findViewById(R.id.tv_price));
        Drive.standsAbove(sheet.findViewById(R.id.tv_acount), sheet.findViewById(R.id.radio_transaction_check));
        Drive.standsAbove(sheet.findViewById(R.id.et_sms_code), sheet.findViewById(R.id.btn_confirm));
        // no Memo label with nothing beside it: a rial withdrawal has no memo
        assertFalse(sheet.findViewById(R.id.lbl_memo).isShown());
        // the amount says in its own words what is sent where; the account stands after its label
        assertEquals("ارسال 1,000,000 تومان به حساب", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        SpotHistoryTest.beside(sheet, R.id.tv_acount, R.string.account);
        Drive.tapOnScreen(sheet.findViewById(R.id.radio_transaction_check));
        // a refused code leaves the button as it was: Confirm
        TextView confirm = sheet.findViewById(R.id.btn_confirm);
        ((EditText) sheet.findViewById(R.id.et_sms_code)).setText("000000".equals(backend.lastOtp(email)) ? "111111" : "000000");
        Drive.tapOnScreen(confirm);
        // Waits for the button to carry text again after the refused request.
        waitUntil("code refused", () -> confirm.length() > 0);
        assertEquals("Confirm", confirm.getText().toString());
        ((EditText) sheet.findViewById(R.id.et_sms_code)).setText(backend.lastOtp(email));
        Drive.tapOnScreen(sheet.findViewById(R.id.btn_confirm));
        // Peeked, not taken, so Drive.next below can take the history screen's intent.
        waitUntil("history opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Drive.next(HistoryActivity.class);
        // 1,000,000 toman is 10,000,000 rial, so 20,000,000 less 10,000,000 leaves 10,000,000.
        assertEquals(10_000_000, backend.balance(email, "rls"), 0);
    }

    @Test
    public void refusedAboveBalance() {
        Drive.signIn(e -> {
            backend.setUserLevel(e, 44);
            backend.addBankItem(e, "Bank Melli", "IR050170000000123456789012");
            backend.deposit(e, "rls", 20_000_000);
        });
        RialWithdrawalActivity withdrawal = RialScreens.open(R.id.btn_withdraw, RialWithdrawalActivity.class);
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText("3000000");
        Drive.tapOnScreen(withdrawal.findViewById(R.id.btn_withdrawal));
        Drive.settle(500);
        assertEquals(withdrawal.getString(R.string.low_balance_withdrawal), ((TextView) withdrawal.findViewById(R.id.tv_error)).getText().toString());
        // A match-all filter: no confirm sheet in any state was added.
        assertNull(Drive.fragment(withdrawal.getSupportFragmentManager(), RialWithdrawalConfirmSheet.class, f -> true));
    }

    @Test
    public void secondTapWhileSendingSendsNothing() {
        Drive.signIn(e -> {
            backend.setUserLevel(e, 44);
            backend.addBankItem(e, "Bank Melli", "IR050170000000123456789012");
            backend.deposit(e, "rls", 20_000_000);
        });
        RialWithdrawalActivity withdrawal = RialScreens.open(R.id.btn_withdraw, RialWithdrawalActivity.class);
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText("1000000");
        TextView button = withdrawal.findViewById(R.id.btn_withdrawal);
        String label = button.getText().toString();
        // tapped again before the first request is answered
        backend.holdAnswers(() -> {
            Drive.tapOnScreen(button);
            Drive.tapOnScreen(button);
        });
        waitUntil("confirm sheet", () -> Drive.fragment(withdrawal.getSupportFragmentManager(), RialWithdrawalConfirmSheet.class, f -> f.isResumed()) != null);
        answersLanded();
        Drive.settle(100);
        // Exactly one confirm sheet in the fragment manager: the second tap added none.
        assertEquals(1, withdrawal.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RialWithdrawalConfirmSheet).count());
        // The button ends with the same label it had before the taps.
        assertEquals(label, button.getText().toString());
    }
}
