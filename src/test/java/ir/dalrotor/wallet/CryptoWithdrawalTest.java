package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.HistoryActivity;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalSelectNetworkSheet;
import ir.dalrotor.activities.withdrawalactivity.CoinConfirmSheet;
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Crypto withdrawal: the form (no amount finer than the coin's step), the confirm sheet with the one-time code, then the history; refused below level 44 and with a wrong code. */
public class CryptoWithdrawalTest extends AppTestBase {
    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    @Test
    public void withdrawsWithCodeAndOpensHistory() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "usdt", 100);
        WithdrawalActivityNew withdrawal = Withdrawals.open("usdt", "BEP20");
        // Only the coin's form shows, not the Lightning one.
        assertTrue(withdrawal.findViewById(R.id.et_address).isShown());
        assertFalse(withdrawal.findViewById(R.id.et_invoice).isShown());
        // An amount finer than the coin's step, a cent as its balances and history show it, is not taken.
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText("10.005");
        assertEquals("10.00", ((EditText) withdrawal.findViewById(R.id.et_amount)).getText().toString());
        // The button names what arrives: 10 less the network's 0.5 fee.
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText("10");
        assertEquals("Withdraw 9.5 " + AppUtils.translate(withdrawal, "usdt"),
                ((TextView) withdrawal.findViewById(R.id.btn_withdraw)).getText().toString());
        Withdrawals.send(withdrawal, ADDRESS, "10");
        waitUntil("confirm sheet", () -> Drive.fragment(withdrawal.getSupportFragmentManager(), CoinConfirmSheet.class, f -> f.isResumed()) != null);
        View sheet = Drive.dialog();
        // what is sent where, the tick, the code, then Confirm at the foot; no spinner before the request
        Drive.standsAbove(sheet.findViewById(R.id.amount_text), sheet.findViewById(R.id.address_text));
        Drive.standsAbove(sheet.findViewById(R.id.address_text), sheet.findViewById(R.id.wallet_switch));
        Drive.standsAbove(sheet.findViewById(R.id.wallet_switch), sheet.findViewById(R.id.otp_input));
        Drive.standsAbove(sheet.findViewById(R.id.otp_input), sheet.findViewById(R.id.confirm_button));
        assertEquals(ADDRESS, ((TextView) sheet.findViewById(R.id.address_text)).getText().toString());
        assertFalse(sheet.findViewById(R.id.progress).isShown());
        // USDT on BEP20 has no memo: no Memo row; one tick and one Confirm
        assertFalse(sheet.findViewById(R.id.lbl_memo).isShown());
        assertFalse(sheet.findViewById(R.id.checkbox).isShown());
        assertFalse(sheet.findViewById(R.id.btn_confirm).isShown());
        ((EditText) sheet.findViewById(R.id.otp_input)).setText(backend.lastOtp(email));
        Drive.tapOnScreen(sheet.findViewById(R.id.wallet_switch));
        Drive.tapOnScreen(sheet.findViewById(R.id.confirm_button));
        waitUntil("withdrawn", () -> backend.balance(email, "usdt") == 90);
        waitUntil("history opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Drive.next(HistoryActivity.class);
    }

    @Test
    public void sheetClosedBeforeTheAnswerLeavesTheScreenUp() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "usdt", 100);
        WithdrawalActivityNew withdrawal = Withdrawals.open("usdt", "BEP20");
        Withdrawals.send(withdrawal, ADDRESS, "10");
        waitUntil("confirm sheet", () -> Drive.fragment(withdrawal.getSupportFragmentManager(), CoinConfirmSheet.class, f -> f.isResumed()) != null);
        View sheet = Drive.dialog();
        ((EditText) sheet.findViewById(R.id.otp_input)).setText(backend.lastOtp(email));
        Drive.tapOnScreen(sheet.findViewById(R.id.wallet_switch));
        backend.holdAnswers(() -> {
            Drive.tapOnScreen(sheet.findViewById(R.id.confirm_button));
            Drive.back(); // the sheet closed while its confirm is on the way
        });
        waitUntil("withdrawn", () -> backend.balance(email, "usdt") == 90);
        answersLanded();
        assertFalse(withdrawal.isFinishing());
    }

    @Test
    public void wholeUnitCoinDropsATypedFraction() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "doge", 1000);
        WithdrawalActivityNew withdrawal = Withdrawals.open("doge", "DOGE");
        ((EditText) withdrawal.findViewById(R.id.et_address)).setText(ADDRESS);
        // DOGE goes in whole units: the typed fraction is dropped and never joins the whole part
        EditText amount = withdrawal.findViewById(R.id.et_amount);
        Drive.type(amount, "74.6");
        assertEquals("74.", amount.getText().toString());
        // the button, the confirm sheet and the balance left all go by 74, less the network's 13 fee
        assertEquals("Withdraw 61 " + AppUtils.translate(withdrawal, "doge"), ((TextView) withdrawal.findViewById(R.id.btn_withdraw)).getText().toString());
        Drive.tapOnScreen(withdrawal.findViewById(R.id.btn_withdraw));
        waitUntil("confirm sheet", () -> Drive.fragment(withdrawal.getSupportFragmentManager(), CoinConfirmSheet.class, f -> f.isResumed()) != null);
        View sheet = Drive.dialog();
        assertTrue(((TextView) sheet.findViewById(R.id.amount_text)).getText().toString().contains(" 61 " + AppUtils.translate(withdrawal, "doge") + " "));
        ((EditText) sheet.findViewById(R.id.otp_input)).setText(backend.lastOtp(email));
        Drive.tapOnScreen(sheet.findViewById(R.id.wallet_switch));
        Drive.tapOnScreen(sheet.findViewById(R.id.confirm_button));
        waitUntil("withdrawn", () -> backend.balance(email, "doge") == 926);
    }

    @Test
    public void refusedBelowLevel44() {
        String email = Drive.signIn();
        backend.deposit(email, "usdt", 100);
        WithdrawalActivityNew withdrawal = Withdrawals.open("usdt", "BEP20");
        // the network row (its word the network) opens the network sheet
        Drive.tapOnScreen(withdrawal.findViewById(R.id.cl_select_network), ((TextView) withdrawal.findViewById(R.id.tv_network_type)).getText().toString());
        assertNotNull(Drive.fragment(withdrawal.getSupportFragmentManager(), WithdrawalSelectNetworkSheet.class, f -> f.isResumed()));
        // handle, title, its hint, then the networks
        View networks = Drive.dialog();
        Withdrawals.handleAbove(networks.findViewById(R.id.iv_top_lnd), networks.findViewById(R.id.tv_title));
        Drive.standsAbove(networks.findViewById(R.id.tv_title), networks.findViewById(R.id.tv_des));
        Drive.standsAbove(networks.findViewById(R.id.tv_des), networks.findViewById(R.id.rv_list));
        // a network's row: its name, then its fee
        View network = ((RecyclerView) networks.findViewById(R.id.rv_list)).getChildAt(0);
        Drive.standsAbove(network.findViewById(R.id.tv_network), network.findViewById(R.id.tv_fee));
        Drive.back(); // the sheet has no close button
        Withdrawals.send(withdrawal, ADDRESS, "10");
        waitUntil("refusal shown", () -> withdrawal.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertNull(Drive.fragment(withdrawal.getSupportFragmentManager(), CoinConfirmSheet.class, f -> true));
        assertEquals(100, backend.balance(email, "usdt"), 0);
    }

    @Test
    public void wrongCodeLeavesBalance() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "usdt", 100);
        WithdrawalActivityNew withdrawal = Withdrawals.open("usdt", "BEP20");
        Withdrawals.send(withdrawal, ADDRESS, "10");
        waitUntil("confirm sheet", () -> Drive.fragment(withdrawal.getSupportFragmentManager(), CoinConfirmSheet.class, f -> f.isResumed()) != null);
        View sheet = Drive.dialog();
        TextView confirm = sheet.findViewById(R.id.confirm_button);
        assertEquals("Confirm", confirm.getText().toString());
        ((EditText) sheet.findViewById(R.id.otp_input)).setText("000000".equals(backend.lastOtp(email)) ? "111111" : "000000");
        Drive.tapOnScreen(sheet.findViewById(R.id.wallet_switch));
        Drive.tapOnScreen(confirm);
        Drive.settle(1000);
        assertEquals(100, backend.balance(email, "usdt"), 0);
        // the refused code leaves the button reading as it opened
        waitUntil("refusal answered", () -> confirm.length() > 0);
        assertEquals("Confirm", confirm.getText().toString());
        assertTrue(Drive.fragment(withdrawal.getSupportFragmentManager(), CoinConfirmSheet.class, f -> f.isResumed()) != null);
    }
}
