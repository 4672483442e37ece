package ir.dalrotor.wallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import ir.dalrotor.activities.depositactivity.DepositActivityNew;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Deposit from the funds tab: the wallet list, BTC on its own network; the address is generated with its QR, and the address type switches to legacy, which has an address of its own. */
public class CryptoDepositTest extends AppTestBase {

    @Test
    public void generatesAddressWithQrAndSwitchesBtcType() {
        Drive.signIn();
        DepositActivityNew deposit = WalletRows.deposit("btc", 3, "BTC");

        waitUntil("no address yet", () -> deposit.findViewById(R.id.cv_no_address).isShown());
        Drive.tapOnScreen(deposit.findViewById(R.id.btn_generate_address));
        TextView address = deposit.findViewById(R.id.tv_address);
        waitUntil("address", () -> deposit.findViewById(R.id.cv_address).isShown());
        assertTrue(address.getText().toString(), address.getText().toString().startsWith("bc1q"));
        assertTrue(((ImageView) deposit.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        // BTC takes no memo: its card and warning stay hidden
        assertFalse(deposit.findViewById(R.id.cv_memo).isShown() || deposit.findViewById(R.id.cv_memo_warniing).isShown());

        Drive.tapOnScreen(deposit.findViewById(R.id.cv_btc_type), deposit.getString(R.string.segvit_tile));
        Drive.tapOnScreen(Drive.find(Drive.dialog().findViewById(R.id.legacy_card), deposit.getString(R.string.legacy_address)));
        TextView type = deposit.findViewById(R.id.tv_btc_type);
        waitUntil("legacy type", () -> deposit.getString(R.string.legacy_title).equals(type.getText().toString()));
        // A legacy address is one of its own, generated for this type.
        waitUntil("no legacy address yet", () -> deposit.findViewById(R.id.cv_no_address).isShown());
        Drive.tapOnScreen(deposit.findViewById(R.id.btn_generate_address));
        waitUntil("legacy address", () -> deposit.findViewById(R.id.cv_address).isShown() && address.getText().toString().startsWith("1"));
    }

    @Test
    public void memoCoinShowsItsMemoAndItsQr() {
        Drive.signIn();
        DepositActivityNew deposit = WalletRows.deposit("xrp", 2, "XRP");

        waitUntil("no address yet", () -> deposit.findViewById(R.id.cv_no_address).isShown());
        assertFalse(deposit.findViewById(R.id.cv_memo).isShown());
        Drive.tapOnScreen(deposit.findViewById(R.id.btn_generate_address));
        waitUntil("address", () -> deposit.findViewById(R.id.cv_address).isShown());
        String memo = ((TextView) deposit.findViewById(R.id.tv_memo)).getText().toString();
        assertTrue(memo, deposit.findViewById(R.id.cv_memo_warniing).isShown() && memo.matches("[0-9]+"));
        // the memo's QR opens in its sheet, the code in its card over the memo
        Drive.tapOnScreen(deposit.findViewById(R.id.btn_memo_qr));
        View sheet = Drive.dialog();
        ImageView qr = sheet.findViewById(R.id.iv_qr_code);
        Rect card = new Rect(), code = new Rect();
        assertTrue(sheet.findViewById(R.id.card_qr_code).getGlobalVisibleRect(card) && qr.getGlobalVisibleRect(code));
        assertTrue(code.height() > 100 && card.contains(code) && qr.getDrawable() != null);
        assertTrue(Drive.find(sheet, memo) != null);
    }
}
