package ir.dalrotor.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.dalrotor.activities.GiftCardReciveActivity;
import ir.dalrotor.activities.RegisterGiftCardActivity;
import ir.dalrotor.fragments.gift.SelectGiftCardTypeFragment;
import ir.dalrotor.fragments.gift.bottomsheet.GiftCadBatchSheetFragment;
import ir.dalrotor.fragments.gift.bottomsheet.TFABottomSheetFragment;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** A batch of 4 digital gift cards worth 200,000 toman in all, confirmed with the SMS code (after a wrong one, sent again for the same batch): 2,000,000 rials leave the wallet and none stay blocked; one of them, redeemed with its password, credits another user 500,000 rials. */
public class GiftBatchTest extends GiftTestBase {

    @Test
    public void ordersBatchWithSmsCode() {
        signIn(true);
        backend.deposit(email, "rls", 5_000_000);
        acceptTerms(openHub());
        RegisterGiftCardActivity register = Drive.next(RegisterGiftCardActivity.class);
        FragmentManager fm = register.getSupportFragmentManager();
        Drive.tapOnScreen(view(fm, SelectGiftCardTypeFragment.class, R.id.background_gift_card_batch));
        Drive.tapOnScreen(view(fm, SelectGiftCardTypeFragment.class, R.id.confirm));
        Drive.settle(100);

        GiftCadBatchSheetFragment batch = Drive.fragment(fm, GiftCadBatchSheetFragment.class, f -> f.getView() != null);
        // the handle (a small bar centred at the top), the title, its sentence once, then the fields; OK at the foot
        View handle = batch.requireView().findViewById(R.id.iv_top_lnd);
        assertTrue(handle.getHeight() > 0 && handle.getWidth() < batch.requireView().getWidth() / 4
                && Math.abs(handle.getLeft() + handle.getRight() - batch.requireView().getWidth()) <= 2);
        Drive.standsAbove(handle, batch.binding.titleText);
        Drive.standsAbove(batch.binding.titleText, batch.binding.messageText);
        assertEquals(batch.getString(R.string.gift_card_batch_body), batch.binding.messageText.getText().toString());
        assertFalse(batch.requireView().findViewById(R.id.text).isShown());
        Drive.standsAbove(batch.binding.messageText, batch.binding.typeGroup);
        Drive.standsAbove(batch.requireView().findViewById(R.id.text_layout_input_total_price), batch.binding.okButton);
        batch.binding.numberInput.setText("4");
        batch.binding.totalPriceInput.setText("200000");
        Drive.tapOnScreen(batch.binding.digitalRadio);
        Drive.tapOnScreen(batch.binding.okButton);
        waitUntil("SMS code sheet", () -> Drive.fragment(fm, TFABottomSheetFragment.class, f -> f.getView() != null) != null);
        assertEquals(5_000_000, backend.balance(email, "rls"), 1e-6);
        int ordered = batch.getBatchId();
        // A wrong SMS code is refused; tried again, the same batch gets a new code, which confirms it.
        ((android.widget.EditText) view(fm, TFABottomSheetFragment.class, R.id.tfa_code)).setText("000000".equals(backend.lastOtp(email)) ? "111111" : "000000");
        waitUntil("wrong code refused", () -> "The code is not valid.".equals(ShadowToast.getTextOfLatestToast())); // the stand-in's words, as the sheet shows them
        Drive.tapOnScreen(batch.binding.okButton);
        waitUntil("SMS code sheet", () -> Drive.fragment(fm, TFABottomSheetFragment.class, f -> f.getView() != null) != null);
        assertEquals(ordered, batch.getBatchId());
        ((android.widget.EditText) view(fm, TFABottomSheetFragment.class, R.id.tfa_code)).setText(backend.lastOtp(email));
        waitUntil("debited", () -> backend.balance(email, "rls") < 5_000_000);
        assertEquals(3_000_000, backend.balance(email, "rls"), 1e-6);
        assertEquals(0, backend.blocked(email, "rls"), 1e-6);
        waitUntil("confirmed", () -> register.getString(R.string.confirem_gift_successfully).equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> gifts = backend.sentGifts(email);
        assertEquals(4, gifts.size());
        String code = gifts.keySet().iterator().next();
        signIn(false);
        GiftCardReciveActivity receive = open(openHub(), code);
        assertEquals(receive.getString(R.string.coin_gift), receive.getBinding().tvCardType.getText().toString());
        confirm(receive, gifts.get(code), "");
        waitUntil("credited", () -> backend.balance(email, "rls") > 0);
        assertEquals(500_000, backend.balance(email, "rls"), 1e-6);
    }
}
