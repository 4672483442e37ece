/*
 * Drives gift card ordering in RegisterGiftCardActivity with GiftTestBase helpers (signIn,
 * acceptTerms, openHub, view, snackbar) and the test backend. The tests move through the fragments
 * of one FragmentManager by tapping views that view(fm, class, id) finds. After each tap they
 * settle so the next page or sheet is attached before it is looked up. The long test goes through
 * type, price type, wallet, amount, design, preview, receiver, a 2FA sheet and the SMS-code
 * confirmation, then checks the BTC debit and the start of the history activity. The two short
 * tests stop at the price-type sheet or at the amount check.
 */
package ir.dalrotor.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ir.dalrotor.activities.GiftCardActivity;
import ir.dalrotor.activities.GiftCardHistoryActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.RegisterGiftCardActivity;
import ir.dalrotor.fragments.gift.ConfirmGiftWithdrawFragment;
import ir.dalrotor.fragments.gift.GiftCardDigitalAmountFragment;
import ir.dalrotor.fragments.gift.GiftCardPreviewFragment;
import ir.dalrotor.fragments.gift.GiftCardReceiverInfoFragment;
import ir.dalrotor.fragments.gift.GiftPackagingPreviewFragment;
import ir.dalrotor.fragments.gift.SelectGiftCardDesignFragment;
import ir.dalrotor.fragments.gift.SelectGiftCardTypeFragment;
import ir.dalrotor.fragments.gift.bottomsheet.GiftCardDesignPreviewFragment;
import ir.dalrotor.fragments.gift.bottomsheet.GiftPriceTypeSheetFragment;
import ir.dalrotor.fragments.gift.bottomsheet.NoneZeroWalletsSheetFragment;
import ir.dalrotor.fragments.gift.bottomsheet.TFABottomSheetFragment;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Buying a digital gift card of 0.01 BTC: type, crypto value, wallet, design, preview (card and packaging pages), receiver, 2FA (a wrong code is refused in words), SMS code sent again and entered, then history; a rial value is not issuable; a lone "." as the value is refused. */
public class BuyGiftTest extends GiftTestBase {

    @Test
    public void buysDigitalGiftCard() {
        String receiver = newUserEmail();
        // The receiver's account exists before its email is typed on the receiver page.
        backend.createUser(receiver, null, "Secret1234");
        signIn(true);
        // The funds tab stores the wallets the gift's wallet sheet lists.
        MainActivity main = Drive.openTab(R.id.navigation_funds);
        Drive.tapOnScreen(main.findViewById(R.id.navigation_account));
        Drive.settle(100);
        Drive.tapOnScreen(main.findViewById(R.id.giftCard));
        // acceptTerms deals with the hub's terms, after which RegisterGiftCardActivity is the next
        // started activity.
        acceptTerms(Drive.next(GiftCardActivity.class));
        RegisterGiftCardActivity register = Drive.next(RegisterGiftCardActivity.class);
        FragmentManager fm = register.getSupportFragmentManager();

        // the single cards, each with its lines, then the batch
        Drive.standsAbove(view(fm, SelectGiftCardTypeFragment.class, R.id.physical_gift_card_body3), view(fm, SelectGiftCardTypeFragment.class, R.id.digital_gift_card));
        Drive.standsAbove(view(fm, SelectGiftCardTypeFragment.class, R.id.digital_gift_card_body3), view(fm, SelectGiftCardTypeFragment.class, R.id.gift_card_batch));
        Drive.tapOnScreen(view(fm, SelectGiftCardTypeFragment.class, R.id.background_digital_gift_card));
        Drive.tapOnScreen(view(fm, SelectGiftCardTypeFragment.class, R.id.confirm));
        Drive.settle(100);
        // A constant crypto value leads to the digital amount page; the rial value is refused, as
        // rialValueIsNotIssuable shows.
        Drive.tapOnScreen(view(fm, GiftPriceTypeSheetFragment.class, R.id.constant_crypto_value_view));
        Drive.settle(100);
        Drive.tapOnScreen(view(fm, GiftCardDigitalAmountFragment.class, R.id.tv_currency));
        Drive.settle(100);
        RecyclerView wallets = (RecyclerView) view(fm, NoneZeroWalletsSheetFragment.class, R.id.list);
        // The wallet sheet's list fills after the sheet opens; the settle then lays out its rows
        // before their order is checked and the BTC row is tapped.
        waitUntil("wallets", () -> wallets.getAdapter().getItemCount() > 0);
        Drive.settle(100);
        // the sheet's handle and title head its wallets
        Drive.standsAbove(view(fm, NoneZeroWalletsSheetFragment.class, R.id.view_toggle), view(fm, NoneZeroWalletsSheetFragment.class, R.id.title));
        Drive.standsAbove(view(fm, NoneZeroWalletsSheetFragment.class, R.id.title), wallets);
        Drive.tap(wallets, "BTC");
        ((EditText) view(fm, GiftCardDigitalAmountFragment.class, R.id.et_amount)).setText("0.01");
        // The later assertion of 0.99 BTC is the balance of 1 less this 0.01.
        Drive.tapOnScreen(view(fm, GiftCardDigitalAmountFragment.class, R.id.btn_confirm));
        Drive.settle(100);

        RecyclerView designs = (RecyclerView) view(fm, SelectGiftCardDesignFragment.class, R.id.list);
        // Picks the first design through its row's radio button.
        Drive.tapOnScreen(designs.getChildAt(0).findViewById(R.id.radio_button));
        ((EditText) view(fm, SelectGiftCardDesignFragment.class, R.id.tv_text)).setText("تولدت مبارک");
        Drive.tapOnScreen(view(fm, SelectGiftCardDesignFragment.class, R.id.btn_continue));
        Drive.settle(100);
        // The preview sheet's title shows that Continue opened GiftCardDesignPreviewFragment.
        assertEquals(register.getString(R.string.gift_preview_title), ((android.widget.TextView) view(fm, GiftCardDesignPreviewFragment.class, R.id.title)).getText().toString());
        // the pager's pages show: the card's front and back, then (its tab tapped) the packaging
        for (int picture : new int[] {R.id.previewFrontCard, R.id.previewBackCard}) {
            // Each card face must be fully on screen, not clipped, as assertWhollyShown checks.
            assertWhollyShown(view(fm, GiftCardPreviewFragment.class, picture));
        }
        Drive.tapOnScreen(((TabLayout) view(fm, GiftCardDesignPreviewFragment.class, R.id.tab_layout)).getTabAt(1).view);
        Drive.settle(300);
        // The 300 ms settle lets the pager move to the packaging page, which is then found as the
        // resumed GiftPackagingPreviewFragment.
        assertWhollyShown(Drive.fragment(fm, GiftPackagingPreviewFragment.class, f -> f.isResumed()).requireView());
        Drive.tapOnScreen(view(fm, GiftCardDesignPreviewFragment.class, R.id.btn_continue));
        Drive.settle(100);

        Class<GiftCardReceiverInfoFragment> info = GiftCardReceiverInfoFragment.class;
        ((EditText) view(fm, info, R.id.et_first_name)).setText("علی");
        ((EditText) view(fm, info, R.id.et_last_name)).setText("رضایی");
        ((EditText) view(fm, info, R.id.et_email)).setText(receiver);
        ((EditText) view(fm, info, R.id.et_password)).setText("pass1234");
        Drive.tapOnScreen(view(fm, info, R.id.tv_date));
        // tv_date opens the date dialog that pickTomorrow reads and confirms.
        pickTomorrow();
        Drive.tapOnScreen(view(fm, info, R.id.rb_afternoon));
        Drive.tapOnScreen(view(fm, info, R.id.btn_continue));
        Drive.settle(100);
        String code = backend.tfaCode(email);
        ((EditText) view(fm, TFABottomSheetFragment.class, R.id.tfa_code)).setText("000000".equals(code) ? "111111" : "000000");
        waitUntil("wrong code refused", () -> "The two-factor code is not valid.".equals(snackbar(register)));
        // After the refusal, Continue is tapped again to reopen the 2FA sheet for the real code.
        Drive.tapOnScreen(view(fm, info, R.id.btn_continue));
        Drive.settle(100);
        ((EditText) view(fm, TFABottomSheetFragment.class, R.id.tfa_code)).setText(backend.tfaCode(email));

        // Waits for the view to exist rather than for the resumed state, since the views are read
        // at once.
        waitUntil("confirm screen", () -> Drive.fragment(fm, ConfirmGiftWithdrawFragment.class, f -> f.getView() != null) != null);
        // A crypto-valued gift has no total; resend waits for the countdown.
        assertTrue(view(fm, ConfirmGiftWithdrawFragment.class, R.id.tv_gift_card_value).isShown());
        assertEquals(register.getString(R.string.amount), ((android.widget.TextView) view(fm, ConfirmGiftWithdrawFragment.class, R.id.tv_title3)).getText().toString());
        // A crypto-valued gift shows no total, and resend stays hidden while its countdown runs.
        assertFalse(view(fm, ConfirmGiftWithdrawFragment.class, R.id.tv_total_amount).isShown());
        assertFalse(view(fm, ConfirmGiftWithdrawFragment.class, R.id.btn_resend).isShown());
        // the notice, then the figures; no spinner before Continue is tapped
        Drive.standsAbove(view(fm, ConfirmGiftWithdrawFragment.class, R.id.text_warning), view(fm, ConfirmGiftWithdrawFragment.class, R.id.tv_title1));
        assertFalse(view(fm, ConfirmGiftWithdrawFragment.class, R.id.progress_bar_continue).isShown());
        // Two minutes later the code is sent again (with a 2FA code) for the same order; the new code confirms it.
        Drive.settle(121_000);
        // The first OTP is kept so the wait below can tell when a new one has been sent.
        String first = backend.lastOtp(email);
        Drive.tapOnScreen(view(fm, ConfirmGiftWithdrawFragment.class, R.id.btn_resend));
        ((EditText) view(fm, TFABottomSheetFragment.class, R.id.tfa_code)).setText(backend.tfaCode(email));
        waitUntil("code sent again", () -> !first.equals(backend.lastOtp(email)));
        ((EditText) view(fm, ConfirmGiftWithdrawFragment.class, R.id.et_confirm_code)).setText(backend.lastOtp(email));
        Drive.tapOnScreen(view(fm, ConfirmGiftWithdrawFragment.class, R.id.btn_continue));
        // The debit is awaited before its exact value is asserted, because confirmation completes
        // asynchronously.
        waitUntil("debited", () -> backend.balance(email, "btc") < 1);
        assertEquals(0.99, backend.balance(email, "btc"), 1e-9);
        waitUntil("confirmed", () -> register.getString(R.string.confirem_gift_successfully).equals(snackbar(register)));
        // Each poll settles 500 ms to give the app time to start history; peekNextStartedActivity
        // leaves the intent in place for Drive.next.
        waitUntil("history opens", () -> {
            Drive.settle(500);
            return shadowOf(register.getApplication()).peekNextStartedActivity() != null;
        });
        Drive.next(GiftCardHistoryActivity.class);
    }

    @Test
    public void rialValueIsNotIssuable() {
        signIn(true);
        acceptTerms(openHub());
        RegisterGiftCardActivity register = Drive.next(RegisterGiftCardActivity.class);
        FragmentManager fm = register.getSupportFragmentManager();
        // A physical card with a constant rial value is the combination refused here.
        Drive.tapOnScreen(view(fm, SelectGiftCardTypeFragment.class, R.id.background_physical_gift_card));
        Drive.tapOnScreen(view(fm, SelectGiftCardTypeFragment.class, R.id.confirm));
        Drive.settle(100);
        Drive.tapOnScreen(view(fm, GiftPriceTypeSheetFragment.class, R.id.constant_rial_value_view));
        Drive.settle(100);
        assertEquals(register.getString(R.string.fixed_rial_value_gift_not_issuable), snackbar(register));
        // After the refusal the price-type sheet is no longer added, so the lookup returns null.
        assertEquals(null, Drive.fragment(fm, GiftPriceTypeSheetFragment.class, f -> f.isAdded()));
    }

    /** A lone "." typed as the gift's value is refused in words. */
    @Test
    public void loneDecimalPointIsRefused() {
        signIn(true);
        MainActivity main = Drive.openTab(R.id.navigation_funds);
        Drive.tapOnScreen(main.findViewById(R.id.navigation_account));
        Drive.settle(100);
        Drive.tapOnScreen(main.findViewById(R.id.giftCard));
        acceptTerms(Drive.next(GiftCardActivity.class));
        RegisterGiftCardActivity register = Drive.next(RegisterGiftCardActivity.class);
        FragmentManager fm = register.getSupportFragmentManager();
        Drive.tapOnScreen(view(fm, SelectGiftCardTypeFragment.class, R.id.background_digital_gift_card));
        Drive.tapOnScreen(view(fm, SelectGiftCardTypeFragment.class, R.id.confirm));
        Drive.settle(100);
        Drive.tapOnScreen(view(fm, GiftPriceTypeSheetFragment.class, R.id.constant_crypto_value_view));
        Drive.settle(100);
        Drive.tapOnScreen(view(fm, GiftCardDigitalAmountFragment.class, R.id.tv_currency));
        Drive.settle(100);
        RecyclerView wallets = (RecyclerView) view(fm, NoneZeroWalletsSheetFragment.class, R.id.list);
        waitUntil("wallets", () -> wallets.getAdapter().getItemCount() > 0);
        Drive.settle(100);
        Drive.tap(wallets, "BTC");
        Drive.type((EditText) view(fm, GiftCardDigitalAmountFragment.class, R.id.et_amount), ".");
        Drive.tapOnScreen(view(fm, GiftCardDigitalAmountFragment.class, R.id.btn_confirm));
        Drive.settle(100);
        // The lone "." is refused by snackbar on Continue.
        assertEquals(register.getString(R.string.invalid_crypto_amount), snackbar(register));
    }

    private static void assertWhollyShown(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // A visible-rect height equal to the view's height means no part is clipped vertically;
        // for example, a 400 px view with 100 px off-screen gives 300 and fails. Width is not
        // checked.
        assertTrue(view + " shows whole", view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
    }

    /** In the date picker's dialog: the next day (or the 1st of next month), then OK. */
    static void pickTomorrow() {
        // The latest dialog is taken to be the date picker; its custom view's first child holds
        // the wheels, with month at index 1 and day at index 2.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        NumberPicker month = (NumberPicker) wheels.getChildAt(1);
        NumberPicker day = (NumberPicker) wheels.getChildAt(2);
        // Day 15 of at most 30 becomes 16; day 30 of 30 moves the month on by one and sets day 1.
        if (day.getValue() < day.getMaxValue()) {
            day.setValue(day.getValue() + 1);
        } else {
            month.setValue(month.getValue() + 1);
            day.setValue(1);
        }
        // OK is tapped and the result settled so the chosen date reaches the receiver page.
        Drive.tapOnScreen(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Drive.settle(100);
    }
}
