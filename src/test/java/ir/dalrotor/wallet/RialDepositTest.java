package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import ir.dalrotor.activities.rialdeposit.RialDepositActivity;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Rial deposit by card: the rls row of the deposit list, the fee info, the amount in toman, the bank's gateway page; the wallet is credited less the fee; refused below the minimum or without a card. */
public class RialDepositTest extends AppTestBase {

    @Test
    public void depositsThroughGateway() throws Exception {
        String email = Drive.signIn(e -> {
            backend.setUserLevel(e, 44);
            backend.addBankItem(e, "Bank Melli", "6037991234567893");
        });
        RialDepositActivity deposit = RialScreens.open(R.id.btn_deposit, RialDepositActivity.class);
        assertEquals("6037-99**-****-7893", ((TextView) deposit.findViewById(R.id.tv_card_number)).getText().toString());
        deposit.findViewById(R.id.fee_info_button).performClick();
        waitUntil("fee info", () -> Drive.fragment(deposit.getSupportFragmentManager(), InfoSheetFragment.class, f -> f.isResumed()) != null);
        ((EditText) deposit.findViewById(R.id.et_amount_material)).setText("100000");
        deposit.findViewById(R.id.btn_deposit).performClick();
        waitUntil("gateway opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent gateway = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        new URL(gateway.getDataString()).openStream().close();
        assertEquals(1_000_000 - 200, backend.balance(email, "rls"), 0);
    }

    @Test
    public void refusedBelowMinimumOrWithoutCard() {
        Drive.signIn(e -> backend.setUserLevel(e, 44));
        RialDepositActivity deposit = RialScreens.open(R.id.btn_deposit, RialDepositActivity.class);
        ((EditText) deposit.findViewById(R.id.et_amount_material)).setText("500");
        assertFalse(deposit.findViewById(R.id.btn_deposit).isEnabled());
        ((EditText) deposit.findViewById(R.id.et_amount_material)).setText("100000");
        deposit.findViewById(R.id.btn_deposit).performClick();
        Drive.settle(500);
        assertEquals(deposit.getString(R.string.first_add_bank_card), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
