/*
 * Drives a Lightning deposit from the BTC wallet row on the BTCLN network. Once the network is
 * loaded, the Lightning section stands in place of the normal address. An amount of 250000 brings
 * up a LightningAddressFragment whose binding gives the invoice text, its QR and its copy icon,
 * and the backend then pays that invoice into the signed-in user's wallet.
 */
package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import ir.dalrotor.activities.depositactivity.DepositActivityNew;
import ir.dalrotor.fragments.LightningAddressFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Deposit over Lightning: BTC on BTCLN asks an amount in satoshis and shows the invoice with its QR; paying it credits the wallet. */
public class LightningDepositTest extends AppTestBase {

    @Test
    public void invoiceShownAndPaid() {
        String email = Drive.signIn();
        DepositActivityNew deposit = WalletRows.deposit("btc", 3, "BTCLN");

        // The section checks below wait for the network name to be filled, so they read the screen
        // after the network has loaded.
        waitUntil("network", () -> ((TextView) deposit.findViewById(R.id.tv_network_type)).length() > 0);
        assertTrue(deposit.findViewById(R.id.cl_lightning).isShown());
        assertFalse(deposit.findViewById(R.id.cl_normal_address).isShown());
        ((EditText) deposit.findViewById(R.id.et_amount)).setText("250000");
        Drive.tapOnScreen(deposit.findViewById(R.id.btn_generate_invoice));
        // Waits until the fragment's view exists; the lookup after it takes any instance, which is
        // then the one with a view.
        waitUntil("invoice", () -> Drive.fragment(deposit.getSupportFragmentManager(), LightningAddressFragment.class, f -> f.getView() != null) != null);
        LightningAddressFragment shown = Drive.fragment(deposit.getSupportFragmentManager(), LightningAddressFragment.class, f -> true);
        String invoice = shown.getBinding().invoiceText.getText().toString();
        assertTrue(invoice, invoice.startsWith("lnbc250000n"));
        assertTrue(shown.getBinding().qrCodeIcon.getDrawable() != null);
        // The invoice page covers the form: a tap where the form's button is drawn starts no second invoice.
        TextView generate = deposit.findViewById(R.id.btn_generate_invoice);
        String label = generate.getText().toString();
        Drive.tapOnScreen(generate);
        assertEquals(label, generate.getText().toString());
        Drive.tapOnScreen(shown.getBinding().copyInvoiceIcon);
        assertEquals(invoice, deposit.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        assertTrue(backend.payInvoice(invoice));
        // 250000 satoshis at 0.00000001 BTC each is 0.0025 BTC; the tiny delta only absorbs
        // floating-point error.
        assertEquals(0.0025, backend.balance(email, "btc"), 1e-12);
    }
}
