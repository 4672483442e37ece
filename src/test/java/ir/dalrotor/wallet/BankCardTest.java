package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.dalrotor.activities.RialWithdrawalActivity;
import ir.dalrotor.activities.rialdeposit.RialDepositActivity;
import ir.dalrotor.fragments.AddBankAccountFragment;
import ir.dalrotor.fragments.AddBankCardFragment;
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment;
import ir.dalrotor.fragments.confirmAccount.ConfirmAccountFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Bank cards and accounts added from the rial screens' sheet: the card form (from the deposit), refused with its own message when added twice; the IBAN form (from the withdrawal; a mistyped IBAN refused) with its confirm-account dialog, the account listed with its bank; no IBAN without the owner's name. */
public class BankCardTest extends AppTestBase {

    @Test
    public void addsCardFromRialDeposit() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        RialDepositActivity deposit = RialScreens.open(R.id.btn_deposit, RialDepositActivity.class);
        AddBankCardSheetFragment sheet = openSheet(deposit, R.id.btn_add_cart);
        View form = Drive.fragment(deposit.getSupportFragmentManager(), AddBankCardFragment.class, f -> f.isResumed()).getView();
        // handle, the number in its box, Add at the foot; no spinner before the request
        Withdrawals.handleAbove(form.findViewById(R.id.iv_top_lnd), form.findViewById(R.id.card_number));
        Drive.standsAbove(form.findViewById(R.id.card_number), form.findViewById(R.id.add_btn));
        assertSame(form.findViewById(R.id.card_number), ((TextInputLayout) form.findViewById(R.id.text_layou_card)).getEditText());
        assertFalse(form.findViewById(R.id.progress_add).isShown());
        ((EditText) form.findViewById(R.id.card_number)).setText("6037991234567893");
        Drive.tapOnScreen(form.findViewById(R.id.add_btn));
        waitUntil("card listed", () -> sheet.getAdapter().getItemCount() == 1);
        assertEquals("6037-99**-****-7893", sheet.getCards().get(0).getNumber());

        Drive.tapOnScreen(sheet.getView().findViewById(R.id.add_btn));
        Drive.settle(100);
        View again = Drive.fragment(deposit.getSupportFragmentManager(), AddBankCardFragment.class, f -> f.isResumed()).getView();
        ((EditText) again.findViewById(R.id.card_number)).setText("6037991234567893");
        Drive.tapOnScreen(again.findViewById(R.id.add_btn));
        waitUntil("refused", () -> deposit.getString(R.string.duplicated_Card).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, sheet.getAdapter().getItemCount());
    }

    @Test
    public void addsAccountFromRialWithdrawal() {
        Drive.signIn(e -> {
            backend.setUserLevel(e, 44);
            backend.setName(e, "Sara", "Ahmadi");
        });
        RialWithdrawalActivity withdrawal = RialScreens.open(R.id.btn_withdraw, RialWithdrawalActivity.class);
        AddBankCardSheetFragment sheet = openSheet(withdrawal, R.id.btn_add_acount);
        View form = Drive.fragment(withdrawal.getSupportFragmentManager(), AddBankAccountFragment.class, f -> f.isResumed()).getView();
        EditText shaba = form.findViewById(R.id.shaba);
        TextInputLayout shabaBox = form.findViewById(R.id.text_input_layout);
        // handle, the owner's-name notice, the IBAN after its IR, Add at the foot
        Withdrawals.handleAbove(form.findViewById(R.id.iv_top_lnd), form.findViewById(R.id.txt_attention_bank_account));
        Drive.standsAbove(form.findViewById(R.id.txt_attention_bank_account), shabaBox);
        Drive.standsAbove(shabaBox, form.findViewById(R.id.add_btn));
        assertFalse(form.findViewById(R.id.progress_add).isShown());
        // a short number is refused under the field, in the box that holds it
        assertSame(shaba, shabaBox.getEditText());
        shaba.setText("1201700000");
        Drive.tapOnScreen(form.findViewById(R.id.add_btn));
        assertEquals(withdrawal.getString(R.string.invalid_input), String.valueOf(shabaBox.getError()));
        // a mistyped one, whose check digits fail, is refused by the server and not listed
        shaba.setText("050170000000123456789021");
        Drive.tapOnScreen(form.findViewById(R.id.add_btn));
        waitUntil("mistyped IBAN refused", () -> "The IBAN is not valid.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, sheet.getAdapter().getItemCount());
        shaba.setText("050170000000123456789012");
        Drive.tapOnScreen(form.findViewById(R.id.add_btn));
        waitUntil("confirm account", () -> Drive.fragment(withdrawal.getSupportFragmentManager(), ConfirmAccountFragment.class, f -> f.isResumed()) != null);
        waitUntil("account listed", () -> sheet.getAdapter().getItemCount() == 1);
        assertEquals("IR050170000000123456789012", sheet.getAccounts().get(0).getFullShaba());
        RecyclerView rows = sheet.getView().findViewById(R.id.rv_list);
        Drive.settle(100);
        assertEquals(withdrawal.getString(R.string.bank_name) + " Bank Melli", ((TextView) rows.getChildAt(0).findViewById(R.id.bank)).getText().toString());
    }

    @Test
    public void accountRefusedWithoutOwnerName() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        RialWithdrawalActivity withdrawal = RialScreens.open(R.id.btn_withdraw, RialWithdrawalActivity.class);
        AddBankCardSheetFragment sheet = openSheet(withdrawal, R.id.btn_add_acount);
        View form = Drive.fragment(withdrawal.getSupportFragmentManager(), AddBankAccountFragment.class, f -> f.isResumed()).getView();
        ((EditText) form.findViewById(R.id.shaba)).setText("050170000000123456789012");
        Drive.tapOnScreen(form.findViewById(R.id.add_btn));
        Drive.settle(500);
        assertEquals(withdrawal.getString(R.string.authentication_required), ShadowToast.getTextOfLatestToast());
        assertNull(Drive.fragment(withdrawal.getSupportFragmentManager(), ConfirmAccountFragment.class, f -> true));
        assertEquals(0, sheet.getAdapter().getItemCount());
    }

    /** The card/account sheet from the screen's add button, then its own add button (the form). */
    private static AddBankCardSheetFragment openSheet(androidx.fragment.app.FragmentActivity screen, int addButton) {
        Drive.tapOnScreen(screen.findViewById(addButton));
        Drive.settle(100);
        AddBankCardSheetFragment sheet = Drive.fragment(screen.getSupportFragmentManager(), AddBankCardSheetFragment.class, f -> f.isResumed());
        // the handle on top, then the title; its add button at the foot
        Withdrawals.handleAbove(sheet.getView().findViewById(R.id.iv_top_lnd), sheet.getView().findViewById(R.id.tv_title));
        Drive.standsAbove(sheet.getView().findViewById(R.id.tv_title), sheet.getView().findViewById(R.id.add_btn));
        Drive.tapOnScreen(sheet.getView().findViewById(R.id.add_btn));
        Drive.settle(100);
        return sheet;
    }
}
