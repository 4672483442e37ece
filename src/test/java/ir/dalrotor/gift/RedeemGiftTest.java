/*
 * Redeems gift cards made by a second, freshly funded user who sends 0.02 BTC locked with a
 * password, then walks the signed-in user or a guest through the hub's receive tab using the base
 * class's open, confirm and captcha helpers. Each test checks the result on the backend's balance
 * or on what the screens show. The application's queue of started activities tells whether a
 * lookup opened the gift's screen, so a test that reads the queue early must consume what it
 * reads. The field email holds the user from the latest signIn, and the balance checks use it.
 */
package ir.dalrotor.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.activities.GiftCardActivity;
import ir.dalrotor.activities.GiftCardHistoryActivity;
import ir.dalrotor.activities.GiftCardReciveActivity;
import ir.dalrotor.activities.QRScannerActivity;
import ir.dalrotor.fragments.bottom_sheets.QrCodeSheet;
import ir.dalrotor.fragments.bottom_sheets.RedeemSheet;
import ir.dalrotor.fragments.gift.GiftInvoiceFragment;
import ir.dalrotor.fragments.gift.ReceiveGiftCardFragment;
import ir.dalrotor.fragments.gift.ReceivedGiftCardHistoryFragment;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Redeeming a gift card from the hub's receive tab: by its code (a guest's Lightning gift gives an invoice to copy and scan), or its QR code scanned; a wrong captcha, password or SMS code is refused. */
public class RedeemGiftTest extends GiftTestBase {

    private String giftFrom(String mobile) {
        return giftFrom("internal", mobile);
    }

    /**
     * Each call makes a new sender holding 1 BTC, so the 0.02 BTC gift is always covered. The
     * returned string is the code typed or scanned later; a non-null mobile ties the gift to that
     * number's SMS code.
     */
    private String giftFrom(String redeemType, String mobile) {
        String sender = newUserEmail();
        backend.createUser(sender, null, "Secret1234");
        backend.deposit(sender, "btc", 1);
        return backend.sendGift(sender, redeemType, mobile, "btc", 0.02, "pass1234");
    }

    @Test
    public void redeemsByCodeThenOpensHistory() {
        // The gift is made before signIn, so it comes from another account and the user redeeming
        // it is the one signIn creates.
        String code = giftFrom(null);
        signIn(true);
        GiftCardReciveActivity receive = open(openHub(), code);
        assertEquals("0.02 BTC", receive.getBinding().tvAmount.getText().toString());
        confirm(receive, "pass1234", "");
        // Waiting for more than 1 and then asserting exactly 1.02 (1 BTC from signIn plus the 0.02
        // gift) avoids reading the balance before the credit lands. The 1e-9 allows for double
        // rounding.
        waitUntil("credited", () -> backend.balance(email, "btc") > 1);
        assertEquals(1.02, backend.balance(email, "btc"), 1e-9);
        waitUntil("snackbar", () -> Drive.find(receive.getWindow().getDecorView(), receive.getString(R.string.go_to_history)) != null);
        Drive.tap(receive.getWindow().getDecorView(), receive.getString(R.string.go_to_history));
        GiftCardHistoryActivity history = Drive.next(GiftCardHistoryActivity.class);
        ReceivedGiftCardHistoryFragment received = Drive.fragment(history.getSupportFragmentManager(), ReceivedGiftCardHistoryFragment.class, f -> f.getView() != null);
        // Exactly one row, the gift just redeemed.
        waitUntil("received gift listed", () -> received.binding.recyclerView.getChildCount() == 1);
    }

    @Test
    public void linkWithoutCodeLooksNothingUp() {
        GiftCardActivity hub = openHub();
        RedeemSheet sheet = openRedeemSheet(hub);
        // A link with no gift code in it; compare the scanned link further down, which ends in the
        // code.
        sheet.getBinding().etGiftCode.setText("https://exchange.example/");
        Drive.tapOnScreen(sheet.getBinding().btnConfirm);
        Drive.settle(500);
        // no gift looked up: the receive page stays
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertNotNull(Drive.fragment(hub.getSupportFragmentManager(), ReceiveGiftCardFragment.class, f -> f.isVisible()));
    }

    @Test
    public void guestRedeemsLightningGiftToInvoice() {
        // No signIn here, so the Lightning gift is redeemed as a guest and yields an invoice
        // rather than a credit.
        String code = giftFrom("lightning", null);
        GiftCardReciveActivity receive = open(openHub(), code);
        confirm(receive, "pass1234", "");
        waitUntil("invoice", () -> Drive.fragment(receive.getSupportFragmentManager(), GiftInvoiceFragment.class, f -> f.getView() != null) != null);
        GiftInvoiceFragment invoice = Drive.fragment(receive.getSupportFragmentManager(), GiftInvoiceFragment.class, f -> true);
        String lnUrl = invoice.getBinding().tvInvoice.getText().toString();
        assertTrue(lnUrl.startsWith("lnurlw"));
        Drive.tapOnScreen(Drive.find(invoice.requireView(), receive.getString(R.string.copy_invoice)));
        ClipboardManager clipboard = (ClipboardManager) receive.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the invoice text shown, not a reformatted copy.
        assertEquals(lnUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Drive.tapOnScreen(Drive.find(invoice.requireView(), receive.getString(R.string.invoice_qr)));
        assertNotNull(Drive.fragment(receive.getSupportFragmentManager(), QrCodeSheet.class, f -> f.isAdded()));
    }

    @Test
    public void scansQrCodeWithCameraPermission() {
        String code = giftFrom(null);
        signIn(true);
        GiftCardActivity hub = openHub();
        // Camera permission is granted before the scan button is tapped, and the tap is then
        // expected to start the scanner activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RedeemSheet sheet = openRedeemSheet(hub);
        // the receive page: its title, the steps in order, each number beside its words, then Got it
        View page = Drive.fragment(hub.getSupportFragmentManager(), ReceiveGiftCardFragment.class, f -> f.getView() != null).requireView();
        Drive.standsAbove(page.findViewById(R.id.title), page.findViewById(R.id.tv_step1));
        Drive.standsAbove(page.findViewById(R.id.tv_step1), page.findViewById(R.id.tv_step2));
        Drive.standsAbove(page.findViewById(R.id.tv_step2), page.findViewById(R.id.tv_step3));
        Drive.standsAbove(page.findViewById(R.id.tv_step3), page.findViewById(R.id.btn_got_it));
        for (int[] step : new int[][] {{R.id.img_step1, R.id.tv_step1}, {R.id.img_step3, R.id.tv_step3}}) {
            // The same top edge and the icon's right edge not past the text's left edge put each
            // number on the text's line and to its left. Only steps 1 and 3 are checked.
            assertEquals(page.findViewById(step[0]).getTop(), page.findViewById(step[1]).getTop());
            assertTrue(page.findViewById(step[0]).getRight() <= page.findViewById(step[1]).getLeft());
        }
        // the sheet: its handle (a small bar), the code field, then its buttons
        Drive.standsAbove(sheet.requireView().findViewById(R.id.iv_top_lnd), sheet.getBinding().etGiftCode);
        assertTrue(sheet.requireView().findViewById(R.id.iv_top_lnd).getHeight() > 0);
        Drive.standsAbove(sheet.getBinding().etGiftCode, sheet.getBinding().btnConfirm);
        Drive.tapOnScreen(sheet.getBinding().btnQrScan);
        Drive.settle(100);
        // getNextStartedActivity removes the scanner intent from the queue, so the peek that
        // follows only turns true for the gift screen the lookup starts.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QRScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's answer arrives as the extra "data" holding a link whose last segment is
        // the code, and the hub must take the code from it to reach the gift screen.
        shadowOf(hub).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("data", "https://exchange.example/gift/" + code));
        waitUntil("gift looked up", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        GiftCardReciveActivity receive = Drive.next(GiftCardReciveActivity.class);
        assertEquals("0.02 BTC", receive.getBinding().tvAmount.getText().toString());
    }

    @Test
    public void refusesWrongPasswordAndSmsCode() {
        // Tying the gift to a mobile makes the lookup send an SMS code, which lastOtp then reads
        // for this number.
        String code = giftFrom("09121234567");
        signIn(true);
        GiftCardReciveActivity receive = open(openHub(), code);
        String sms = backend.lastOtp("09121234567");
        // the code-sent message goes first: one queued behind it can be lost (README, known faults)
        Drive.settle(3500);
        waitUntil("the code-sent message gone", () -> snackbar(receive) == null);
        // Right password and code but the captcha answer "QQQQQ", so only the captcha should be
        // refused.
        confirm(receive, "pass1234", sms, "QQQQQ");
        waitUntil("wrong captcha refused", () -> receive.getString(R.string.invalid_captcha).equals(snackbar(receive)));
        // The captcha is solved correctly this time, leaving the password as the only wrong input.
        confirm(receive, "wrong", sms);
        waitUntil("refused", () -> receive.getString(R.string.wrong_password).equals(snackbar(receive)));
        // The SMS code is chosen to differ from the real one: 000000 unless the real code is
        // 000000, then 111111.
        confirm(receive, "pass1234", "000000".equals(sms) ? "111111" : "000000");
        Drive.settle(500);
        // None of the three attempts credited anything: the balance is still the 1 BTC from
        // signIn.
        assertEquals(1.0, backend.balance(email, "btc"), 1e-9);
    }
}
