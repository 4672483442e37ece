package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.rialdeposit.RialDepositActivity;
import ir.dalrotor.activities.rialdeposit.withid.RialDepositWithIdActivity;
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Rial deposit by card: the rls row of the deposit list, its card row (opens the card sheet), the fee info, the amount in toman and the stand-in's fee, the bank's gateway page; the wallet is credited less the fee; refused below the minimum or without a card. With an id: the convert page's IRT balance, the deposit type sheet, the id made for the user's account with the exchange's IBAN and the fee. */
public class RialDepositTest extends AppTestBase {

    @Test
    public void depositsThroughGateway() throws Exception {
        String email = Drive.signIn(e -> {
            backend.setUserLevel(e, 44);
            backend.addBankItem(e, "Bank Melli", "6037991234567893");
        });
        RialDepositActivity deposit = RialScreens.open(R.id.btn_deposit, RialDepositActivity.class);
        assertEquals("6037-99**-****-7893", ((TextView) deposit.findViewById(R.id.tv_card_number)).getText().toString());
        // the title, then the card, the amount and the deposit button, in that order down the screen
        Drive.standsAbove(Drive.find(deposit.getWindow().getDecorView(), deposit.getString(R.string.rial_deposit_by_card)), deposit.findViewById(R.id.card_select_cart));
        Drive.standsAbove(deposit.findViewById(R.id.card_select_cart), deposit.findViewById(R.id.ti_amount));
        Drive.standsAbove(deposit.findViewById(R.id.ti_amount), deposit.findViewById(R.id.btn_deposit));
        Drive.tapOnScreen(deposit.findViewById(R.id.card_select_cart), "6037-99**-****-7893");
        assertNotNull(Drive.fragment(deposit.getSupportFragmentManager(), AddBankCardSheetFragment.class, f -> f.isResumed()));
        Drive.back();
        Drive.tapOnScreen(deposit.findViewById(R.id.fee_info_button));
        waitUntil("fee info", () -> Drive.fragment(deposit.getSupportFragmentManager(), InfoSheetFragment.class, f -> f.isResumed()) != null);
        // the fee info reads handle, title, message, then its button at the foot
        View info = Drive.dialog();
        Drive.standsAbove(info.findViewById(R.id.iv_top_lnd), info.findViewById(R.id.tv_title));
        Drive.standsAbove(info.findViewById(R.id.tv_title), info.findViewById(R.id.tv_message));
        Drive.standsAbove(info.findViewById(R.id.tv_message), info.findViewById(R.id.btn_dismiss));
        Drive.tapOnScreen(info.findViewById(R.id.btn_dismiss));
        Drive.type(deposit.findViewById(R.id.et_amount_material), "100000");
        assertEquals("20", ((TextView) deposit.findViewById(R.id.tv_fee)).getText().toString());
        Drive.tapOnScreen(deposit.findViewById(R.id.btn_deposit));
        waitUntil("gateway opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent gateway = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        new URL(gateway.getDataString()).openStream().close();
        assertEquals(1_000_000 - 200, backend.balance(email, "rls"), 0);
    }

    @Test
    public void depositIdForAnAccount() {
        Drive.signIn(e -> {
            backend.setUserLevel(e, 44);
            backend.addBankItem(e, "Bank Melli", "IR050170000000123456789012");
        });
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        TabLayout tabs = main.findViewById(R.id.tabs);
        Drive.tapOnScreen(tabs.getTabAt(tabs.getTabCount() - 1).view);
        Drive.settle(300);
        // the margin page, passed on the way, offers its video: closed
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.close_button));
        TextView balance = main.findViewById(R.id.balance_text);
        waitUntil("IRT balance", () -> balance.length() > 0);
        Drive.tapOnScreen(balance);
        Drive.settle(100);
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.rial_deposit_with_id_option));
        RialDepositWithIdActivity withId = Drive.next(RialDepositWithIdActivity.class);
        waitUntil("account", () -> ((TextView) withId.findViewById(R.id.tv_shaba)).length() > 0);
        assertEquals("IR050170********9012", ((TextView) withId.findViewById(R.id.tv_shaba)).getText().toString());
        // no deposit ID yet: its details wait hidden while the make button shows
        TextView paymentId = withId.findViewById(R.id.tv_payment_id);
        assertFalse(paymentId.isShown());
        // the fee and notes, filled with the ID, take no room before it
        assertFalse(withId.findViewById(R.id.tv_fee).isShown());
        assertFalse(withId.findViewById(R.id.tv_important_notes).isShown());
        Drive.tapOnScreen(withId.findViewById(R.id.btn_make_deposit_id));
        waitUntil("deposit id", () -> paymentId.length() > 0 && paymentId.isShown());
        assertTrue(paymentId.getText().toString().matches("3010\\d+"));
        assertEquals("IR170170000000101234567001", ((TextView) withId.findViewById(R.id.tv_destination_iban)).getText().toString());
        assertEquals(withId.getString(R.string.fee_pip, "200"), ((TextView) withId.findViewById(R.id.tv_fee)).getText().toString());
        assertTrue(withId.findViewById(R.id.tv_fee).isShown() && withId.findViewById(R.id.tv_important_notes).isShown());
    }

    @Test
    public void refusedBelowMinimumOrWithoutCard() {
        Drive.signIn(e -> backend.setUserLevel(e, 44));
        RialDepositActivity deposit = RialScreens.open(R.id.btn_deposit, RialDepositActivity.class);
        ((EditText) deposit.findViewById(R.id.et_amount_material)).setText("500");
        assertFalse(deposit.findViewById(R.id.btn_deposit).isEnabled());
        ((EditText) deposit.findViewById(R.id.et_amount_material)).setText("100000");
        Drive.tapOnScreen(deposit.findViewById(R.id.btn_deposit));
        Drive.settle(500);
        assertEquals(deposit.getString(R.string.first_add_bank_card), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
