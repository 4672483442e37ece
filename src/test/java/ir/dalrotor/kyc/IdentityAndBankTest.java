package ir.dalrotor.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import ir.dalrotor.App;
import ir.dalrotor.activities.AuthenticationStepOneActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.binding.AuthIdentityImageRowBinding;
import ir.dalrotor.binding.AuthOneIdentityBinding;
import ir.dalrotor.binding.FragmentAuthOneBankInfoBinding;
import ir.dalrotor.fragments.authentication.AuthOneBankInfoFragment;
import ir.dalrotor.fragments.authentication.AuthOneIdentityFragment;
import ir.dalrotor.models.User;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Level-1 identity step (personal form, a national code that fails its check refused there, birth date and document type, a gallery image uploaded as an image, one that failed to go up viewed and tried again above a later one; uploads keep their own rows when a picture above is deleted or another is picked meanwhile; the stand-in takes the documents only with their type and image kind) opens the bank step with identity verified, no longer pending; a bank card then a shaba (typed with a space after its first group) close the wizard. */
public class IdentityAndBankTest extends AppTestBase {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void identityFormAndDocumentOpenBankStep() throws Exception {
        AuthenticationStepOneActivity step = identityStep();
        AuthOneIdentityBinding form = personalForm(step, "0012345678");
        // a national code whose check digit fails is refused on this page, where it can be mended
        Kyc.until("code refused", () -> Drive.find(step.getWindow().getDecorView(), "The national code is not valid.") != null);
        assertTrue(form.nCodeInput.isShown());
        form.nCodeInput.setText("0012345679");
        Drive.tapOnScreen(form.sendButton);
        Kyc.until("document page", () -> form.selectButton.isShown());
        assertFalse(form.nameInput.isShown() || form.dayText.isShown() || form.secondRadioButton.isShown());

        Kyc.pick(form.docText, 0);
        Drive.tapOnScreen(form.selectButton);
        Kyc.answerGallery(step, dir.getRoot(), "id-card.png");
        Kyc.until("image uploaded", () -> Drive.find(form.recyclerView, step.getString(R.string.upload_success)) != null);
        assertNull(Drive.find(form.recyclerView, step.getString(R.string.upload_failed)));
        assertNull(Drive.find(form.recyclerView, step.getString(R.string.try_again)));
        // a second picture shows under the first, and its own Delete takes it off
        Kyc.until("first picture drawn", () -> picture(form, 0) != null);
        Drive.tapOnScreen(form.addButton);
        Kyc.answerGallery(step, dir.getRoot(), "id-card-back.png");
        Kyc.until("second picture drawn", () -> picture(form, 1) != null);
        Drive.tapOnScreen(picture(form, 1).btnDeleteSecond);
        Kyc.until("second picture deleted", () -> form.recyclerView.getAdapter().getItemCount() == 1
                && Drive.find(form.recyclerView, "id-card.png") != null && Drive.find(form.recyclerView, "id-card-back.png") == null);
        // one that fails to go up (an empty file), in the row the deleted picture left, offers Try again, and View, which opens it
        File third = dir.newFile("id-card-2.png");
        Drive.tapOnScreen(form.addButton);
        Kyc.answerGallery(step, third);
        Kyc.until("upload failed", () -> Drive.find(form.recyclerView, step.getString(R.string.upload_failed)) != null);
        AuthIdentityImageRowBinding failed = AuthIdentityImageRowBinding.bind(form.recyclerView.getLayoutManager().findViewByPosition(1));
        assertTrue(failed.btnRetry.isShown());
        Drive.standsAbove(failed.image, failed.fileName);
        Drive.standsAbove(failed.fileName, failed.btnRetry);
        ComponentName gallery = new ComponentName("device.gallery", "device.gallery.Main");
        shadowOf(step.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pictures = new IntentFilter(Intent.ACTION_VIEW, "image/*");
        pictures.addCategory(Intent.CATEGORY_DEFAULT);
        pictures.addDataScheme("file");
        shadowOf(step.getPackageManager()).addIntentFilterForActivity(gallery, pictures);
        Drive.tapOnScreen(failed.btnDelete, step.getString(R.string.view));
        assertEquals(Intent.ACTION_VIEW, shadowOf(step).getNextStartedActivity().getAction());
        // a picture that goes up below it leaves it its own state: tried again while still empty, it fails on its row, the last row stays uploaded
        Drive.tapOnScreen(form.addButton);
        Kyc.answerGallery(step, dir.getRoot(), "id-card-back.png");
        Kyc.until("last picture drawn", () -> picture(form, 2) != null);
        Drive.tapOnScreen(failed.btnRetry, step.getString(R.string.try_again));
        Kyc.until("failed again", () -> failed.btnRetry.isShown());
        assertNotNull(picture(form, 2));
        // tried again once whole, it reads Uploading (not the deleted picture's Upload success) until it is up, then it is sent
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", third);
        backend.holdAnswers(() -> {
            Drive.tapOnScreen(failed.btnRetry, step.getString(R.string.try_again));
            assertTrue(failed.uploadingText.isShown());
            assertEquals(step.getString(R.string.uploading), failed.uploadingText.getText().toString());
        });
        Kyc.until("retried upload", () -> Drive.find(failed.getRoot(), step.getString(R.string.upload_success)) != null);
        Drive.standsAbove(failed.image, failed.uploadingText);
        Drive.standsAbove(failed.uploadingText, failed.btnDeleteSecond);
        assertFalse("Edit, which nothing joins, shows", failed.getRoot().findViewById(R.id.btn_edit).isShown());
        Drive.tapOnScreen(form.sendButton);
        Kyc.until("bank step", () -> Kyc.step(step) == R.id.authOneBankInfoFragment);
        assertTrue(profile().getVerifications().getIdentity());
        assertFalse(profile().getPendingVerifications().getIdentity());
        assertEquals("Karimi", profile().getLastName());
    }

    @Test
    public void uploadsKeepTheirRowsThroughDeleteAndPick() {
        AuthenticationStepOneActivity step = identityStep();
        AuthOneIdentityBinding form = personalForm(step, "0012345679");
        Kyc.until("document page", () -> form.selectButton.isShown());
        Kyc.pick(form.docText, 0);
        Drive.tapOnScreen(form.selectButton);
        Kyc.answerGallery(step, dir.getRoot(), "id-card.png");
        Kyc.until("first picture up", () -> picture(form, 0) != null);
        // while the answers are held: the picture above one going up is deleted, then another is picked
        backend.holdAnswers(() -> {
            Drive.tapOnScreen(form.addButton);
            Kyc.answerGallery(step, dir.getRoot(), "id-card-back.png");
            Drive.tapOnScreen(picture(form, 0).btnDeleteSecond);
            Kyc.until("first picture deleted", () -> Drive.find(form.recyclerView, "id-card.png") == null);
            Drive.tapOnScreen(form.addButton);
            Kyc.answerGallery(step, dir.getRoot(), "id-card-2.png");
        });
        Kyc.until("both pictures up", () -> picture(form, 0) != null && picture(form, 1) != null);
        assertNotNull(Drive.find(picture(form, 0).getRoot(), "id-card-back.png"));
        Drive.tapOnScreen(form.sendButton);
        Kyc.until("bank step", () -> Kyc.step(step) == R.id.authOneBankInfoFragment);
    }

    @Test
    public void cardThenShabaCloseTheWizard() {
        MainActivity main = Kyc.dashboard(backend, email -> {
            backend.setUserLevel(email, 40);
            backend.setName(email, "Sara", "Karimi");
            backend.setCheck(email, "identity", true, false);
        });
        Drive.tapOnScreen(main.findViewById(R.id.stepper_btn));
        AuthenticationStepOneActivity step = Drive.next(AuthenticationStepOneActivity.class);
        Drive.settle(100);
        assertEquals(R.id.authOneBankInfoFragment, Kyc.step(step));
        FragmentAuthOneBankInfoBinding bank = FragmentAuthOneBankInfoBinding.bind(
                Drive.fragment(step.getSupportFragmentManager(), AuthOneBankInfoFragment.class, f -> true).requireView());
        Kyc.until("card form", () -> bank.cardInput.isShown());
        assertFalse("the IBAN form waits for the card", bank.shabaInput.isShown() || bank.btnSendShaba.isShown());
        bank.cardInput.setText("6037991234567893");
        Drive.tapOnScreen(bank.btnSendCard);
        Kyc.until("shaba form", () -> bank.shabaInput.isShown() && !bank.cardInput.isShown());
        assertEquals(step.getString(R.string.s603799), profile().getBankCards().get(0).getBank());
        Drive.type(bank.shabaInput, "0501 "); // its first group typed with a space after it
        bank.shabaInput.setText("050170000000123456789012");
        Drive.tapOnScreen(bank.btnSendShaba);
        Kyc.until("wizard closed", step::isFinishing);
        assertEquals(44, (int) profile().getLevel());
    }

    /** The phone turned while the birth day's sheet shows: it comes back listing the days, and a tap on one closes it. */
    @Test
    public void daySheetOutlivesATurn() {
        AuthenticationStepOneActivity step = identityStep();
        Drive.tapOnScreen(AuthOneIdentityBinding.bind(
                Drive.fragment(step.getSupportFragmentManager(), AuthOneIdentityFragment.class, f -> true).requireView()).dayText);
        Drive.settle(300);
        step.recreate();
        Drive.settle(300);
        assertEquals(step.getString(R.string.select_day), ((TextView) Drive.dialog().findViewById(R.id.title)).getText().toString());
        Kyc.pickShown(4);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A level-40 user's dashboard stepper opens the identity step. */
    private static AuthenticationStepOneActivity identityStep() {
        MainActivity main = Kyc.dashboard(backend, email -> backend.setUserLevel(email, 40));
        Drive.tapOnScreen(main.findViewById(R.id.stepper_btn));
        AuthenticationStepOneActivity step = Drive.next(AuthenticationStepOneActivity.class);
        assertEquals(R.id.authOneIdentityFragment, Kyc.step(step));
        return step;
    }

    /** The personal page (its fields, not the documents page's picture buttons) filled with this national code and sent. */
    private static AuthOneIdentityBinding personalForm(AuthenticationStepOneActivity step, String nationalCode) {
        AuthOneIdentityBinding form = AuthOneIdentityBinding.bind(
                Drive.fragment(step.getSupportFragmentManager(), AuthOneIdentityFragment.class, f -> true).requireView());
        assertFalse(form.selectButton.isShown() || form.addButton.isShown() || form.docText.isShown());
        form.nameInput.setText("Sara");
        form.lastNameInput.setText("Karimi");
        form.nCodeInput.setText(nationalCode);
        Kyc.pick(form.dayText, 4);
        Kyc.pick(form.monthText, 2);
        Kyc.pick(form.yearText, 0);
        Drive.tapOnScreen(form.secondRadioButton);
        Drive.tapOnScreen(form.sendButton);
        return form;
    }

    /** The row of the picture at this position once it is uploaded and drawn at its height, else null. */
    private static AuthIdentityImageRowBinding picture(AuthOneIdentityBinding form, int position) {
        View row = form.recyclerView.getLayoutManager().findViewByPosition(position);
        AuthIdentityImageRowBinding picture = row == null ? null : AuthIdentityImageRowBinding.bind(row);
        return picture != null && picture.image.getHeight() > 0
                && Drive.find(row, row.getContext().getString(R.string.upload_success)) != null ? picture : null;
    }

    private static User profile() {
        return App.getInstance().getUserSession().getProfileTestnet();
    }
}
