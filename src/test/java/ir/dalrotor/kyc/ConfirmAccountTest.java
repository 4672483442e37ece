/*
 * Both tests sign in a level 44 user with a name, open the profile from the account tab, type an
 * account number into the add-bank-account form and wait until the confirm dialog is visible. The
 * first reads the message through the fragment's binding and closes it with its button. The second
 * recreates the profile screen and reads the message from whatever dialog is showing.
 */
package ir.dalrotor.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.ProfileActivity;
import ir.dalrotor.binding.FragmentAddBankAccountBinding;
import ir.dalrotor.binding.FragmentConfirmAccountBinding;
import ir.dalrotor.fragments.AddBankAccountFragment;
import ir.dalrotor.fragments.confirmAccount.ConfirmAccountFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** A bank account added from the profile: the confirm-and-wait dialog names the account and closes on its button, and still names it after the phone turns. */
public class ConfirmAccountTest extends AppTestBase {

    @Test
    public void addedAccountShowsConfirmAndWait() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.setName(email, "Sara", "Karimi");
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.profile));
        ProfileActivity profile = Drive.next(ProfileActivity.class);
        // The name set on the backend must reach the session's profile before adding an account,
        // so the form works with a loaded profile.
        Kyc.until("profile", () -> "Sara".equals(App.getInstance().getUserSession().getProfileTestnet().getFirstName()));
        Drive.tapOnScreen(profile.findViewById(R.id.btn_add_bank_account));
        Drive.settle(100);
        FragmentAddBankAccountBinding add = FragmentAddBankAccountBinding.bind(
                Drive.fragment(profile.getSupportFragmentManager(), AddBankAccountFragment.class, f -> true).requireView());
        // The number is typed as is into the field, without spaces.
        add.shabaInput.setText("050170000000123456789012");
        Drive.tapOnScreen(add.addBtn);
        Kyc.until("confirm dialog", () -> Drive.fragment(profile.getSupportFragmentManager(), ConfirmAccountFragment.class, f -> f.isVisible()) != null);

        ConfirmAccountFragment confirm = Drive.fragment(profile.getSupportFragmentManager(), ConfirmAccountFragment.class, f -> true);
        FragmentConfirmAccountBinding view = confirm.getBinding();
        // The expected text is the confirm_and_wait_message format filled with the account string,
        // compared whole.
        assertEquals(profile.getString(R.string.confirm_and_wait_message, profile.getString(R.string.account)), view.messageText.getText().toString());
        Drive.tapOnScreen(view.confirmButton);
        Drive.settle(100);
        // No longer added means the button dismissed the dialog rather than only hiding its
        // content.
        assertFalse(confirm.isAdded());
    }

    /** The phone turned while the dialog is up: the screen is made again and the dialog still names the account. */
    @Test
    public void confirmDialogOutlivesATurn() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.setName(email, "Sara", "Karimi");
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.profile));
        ProfileActivity profile = Drive.next(ProfileActivity.class);
        Kyc.until("profile", () -> "Sara".equals(App.getInstance().getUserSession().getProfileTestnet().getFirstName()));
        Drive.tapOnScreen(profile.findViewById(R.id.btn_add_bank_account));
        Drive.settle(100);
        FragmentAddBankAccountBinding add = FragmentAddBankAccountBinding.bind(
                Drive.fragment(profile.getSupportFragmentManager(), AddBankAccountFragment.class, f -> true).requireView());
        add.shabaInput.setText("050170000000123456789012");
        Drive.tapOnScreen(add.addBtn);
        Kyc.until("confirm dialog", () -> Drive.fragment(profile.getSupportFragmentManager(), ConfirmAccountFragment.class, f -> f.isVisible()) != null);

        // recreate stands for a rotation: the activity is rebuilt and its fragments are restored.
        profile.recreate();
        Drive.settle(100);
        // The message is read from the showing dialog's view, not from a fragment reference taken
        // before the turn, so the restored dialog is the one checked.
        assertEquals(profile.getString(R.string.confirm_and_wait_message, profile.getString(R.string.account)),
                ((TextView) Drive.dialog().findViewById(R.id.msg_txt)).getText().toString());
    }
}
