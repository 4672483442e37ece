package ir.dalrotor.gift;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import org.junit.Test;

import ir.dalrotor.activities.GiftCardActivity;
import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.activities.RegisterGiftCardActivity;
import ir.dalrotor.fragments.bottom_sheets.ConfirmSheetFragment;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The gift card hub, its title in the toolbar: accepting the terms opens the register screen; a guest is asked to log in, a user without 2FA is told to turn it on. */
public class GiftHubTest extends GiftTestBase {

    @Test
    public void acceptedTermsOpenRegister() {
        signIn(true);
        GiftCardActivity hub = openHub();
        // the title stands in the toolbar, beside its back arrow
        Rect bar = new Rect();
        Rect title = new Rect();
        assertTrue(hub.findViewById(R.id.toolbar).getGlobalVisibleRect(bar) && hub.findViewById(R.id.help_support_toolbar_title).getGlobalVisibleRect(title) && bar.contains(title));
        // the rules page: its notice, the rules, the tick, then Confirm at the foot
        Drive.standsAbove(hub.findViewById(R.id.tv_alert_title), hub.findViewById(R.id.tv_dalrotor_rules));
        Drive.standsAbove(hub.findViewById(R.id.tv_dalrotor_rules), hub.findViewById(R.id.cb_dalrotor_rules));
        Drive.standsAbove(hub.findViewById(R.id.cb_dalrotor_rules), hub.findViewById(R.id.btn_confirm));
        acceptTerms(hub);
        Drive.next(RegisterGiftCardActivity.class);
    }

    @Test
    public void guestIsAskedToLogIn() {
        GiftCardActivity hub = openHub();
        acceptTerms(hub);
        View sheet = Drive.fragment(hub.getSupportFragmentManager(), ConfirmSheetFragment.class, f -> true).requireView();
        // handle, title, message, then OK at the foot
        Drive.standsAbove(sheet.findViewById(R.id.iv_top_lnd), sheet.findViewById(R.id.tv_title));
        Drive.standsAbove(sheet.findViewById(R.id.tv_title), sheet.findViewById(R.id.tv_message));
        Drive.standsAbove(sheet.findViewById(R.id.tv_message), sheet.findViewById(R.id.btn_dismiss));
        Drive.tap(sheet, hub.getString(R.string.ok));
        Drive.next(LoginActivity.class);
    }

    @Test
    public void withoutTfaTellsToEnableIt() {
        signIn(false);
        GiftCardActivity hub = openHub();
        acceptTerms(hub);
        waitUntil("2FA notice", () -> Drive.find(hub.getWindow().getDecorView(), hub.getString(R.string.please_enable_tfa)) != null);
    }
}
