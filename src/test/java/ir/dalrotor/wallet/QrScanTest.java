/*
 * Signs in, funds a usdt wallet, opens the BEP20 withdrawal and taps the scan icon on its address
 * field, then stands in for the camera. The intent the withdrawal starts for a result is taken
 * from its shadow, a scanner activity is built with it and fed a decoded code, and the scanner's
 * result is handed back to the withdrawal by hand.
 */
package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ir.dalrotor.activities.QRScannerActivity;
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** A withdrawal address scanned from a QR code: the scanner (given the camera permission) hands its read back to the address field. */
public class QrScanTest extends AppTestBase {
    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    @Test
    public void scansAddressIntoWithdrawal() {
        String email = Drive.signIn();
        backend.deposit(email, "usdt", 100);
        WithdrawalActivityNew withdrawal = Withdrawals.open("usdt", "BEP20");
        // Granted on the application's shadow before the tap, so the way to the scanner finds
        // camera access already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        TextInputLayout address = withdrawal.findViewById(R.id.til_address);
        // Material's own id for the field's trailing icon.
        android.view.View scan = address.findViewById(com.google.android.material.R.id.text_input_end_icon);
        // Its content description tells the scan icon apart before it is tapped.
        assertEquals(withdrawal.getString(R.string.scan_qr), String.valueOf(scan.getContentDescription()));
        Drive.tapOnScreen(scan);
        // Peeking leaves the started intent in place, so the get below can still take it.
        waitUntil("scanner", () -> shadowOf(withdrawal).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(withdrawal).getNextStartedActivityForResult();
        // The scanner is built from the same intent because Robolectric only records started
        // activities; setup takes it through create, start and resume.
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class, asked.intent).setup().get();
        // A ZXing result is handed in directly, with no raw bytes and no result points, so no
        // camera frame is needed.
        scanner.handleResult(new Result(ADDRESS, null, null, BarcodeFormat.QR_CODE));

        // Delivers the scanner's result code and intent to the withdrawal as its activity result,
        // matched by the intent it asked with.
        shadowOf(withdrawal).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(ADDRESS, ((EditText) withdrawal.findViewById(R.id.et_address)).getText().toString());
    }
}
