/*
 * Checks the address book screens. Each test signs in, then either starts the list screen directly
 * or seeds SecurePrefs with a JSON array of AddressBook entries. The add form is reached from the
 * list's add button, and the wallet is chosen through its wallet picker. Results are read back by
 * opening the list again or by reading SecurePrefs. Edit, copy and delete use each row's own
 * controls. One test feeds a scanned QR result through the activity-result path.
 */
package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ir.dalrotor.App;
import ir.dalrotor.activities.QRScannerActivity;
import ir.dalrotor.activities.address_book.add_address.AddAddressActivity;
import ir.dalrotor.activities.address_book.address_list.AddressListActivity;
import ir.dalrotor.activities.address_book.wallet_list.WalletListFragment;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.SecurePrefs;
import market.nobitex.testnet.R;

/** The address book list (started by intent: no tap reaches it): an address is added for a wallet picked from the list or scanned, then listed, edited, copied and deleted by its row's controls (other users' entries kept); refused without a wallet, a title or a valid address. */
public class AddressBookTest extends AppTestBase {
    /**
     * The address shared by every test as both input and expected value.
     */
    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    @Test
    public void addsAddressForPickedWallet() {
        Drive.signIn();
        AddressListActivity list = openList();
        // A fresh user has no entries, so the empty-list notice shows.
        assertTrue(list.getBinding().tvNoAddress.isShown());
        Drive.tapOnScreen(list.getBinding().addAddress);
        AddAddressActivity add = Drive.next(AddAddressActivity.class);

        pickWallet(add, "usdt");
        // The form shows the picked currency in upper case, while the stored wallet is checked in
        // lower case below.
        assertEquals("USDT", add.binding.tvWalletName.getText().toString());

        add.binding.etAddressTitle.setText("cold wallet");
        add.binding.etAddress.setText(ADDRESS);
        Drive.tapOnScreen(add.binding.btnAddToAddressBook);
        // A valid save closes the form.
        assertTrue(add.isFinishing());

        // A new list instance reads what the save stored, so the saved entry's title and wallet
        // are checked without relying on the first screen.
        AddressListActivity again = openList();
        assertEquals(1, again.getAdapter().getItemCount());
        assertEquals("cold wallet", again.getAddresses().get(0).getTitle());
        assertEquals("usdt", again.getAddresses().get(0).getWallet_src());
    }

    @Test
    public void refusesWithoutWalletTitleOrValidAddress() {
        Drive.signIn();
        Drive.tapOnScreen(openList().getBinding().addAddress);
        AddAddressActivity add = Drive.next(AddAddressActivity.class);
        // None of the four error lines, including the tag one, may show before a save is tried.
        for (View line : new View[] {add.binding.lblNoCurrency, add.binding.lblTitleError, add.binding.lblAddressError, add.binding.lblTagError}) {
            assertFalse("no error as the form opens", line.isShown());
        }
        add.binding.etAddressTitle.setText("cold wallet");
        add.binding.etAddress.setText(ADDRESS);
        Drive.tapOnScreen(add.binding.btnAddToAddressBook);
        // A title and address are given but no wallet, so the no-currency error must show.
        assertTrue(add.binding.lblNoCurrency.isShown());

        pickWallet(add, "usdt");
        // A title of a single space counts as missing.
        add.binding.etAddressTitle.setText(" ");
        Drive.tapOnScreen(add.binding.btnAddToAddressBook);
        assertTrue(add.binding.lblTitleError.isShown());
        add.binding.etAddressTitle.setText("cold wallet");
        // The title is now valid, so only the malformed address can set off this error.
        add.binding.etAddress.setText("0x5290-8400");
        Drive.tapOnScreen(add.binding.btnAddToAddressBook);
        assertTrue(add.binding.lblAddressError.isShown());
        assertFalse(add.isFinishing());
        // After three refusals the form is still open and SecurePrefs holds no address book at
        // all.
        assertNull(SecurePrefs.getAddress());
    }

    @Test
    public void editsThenDeletesAnAddress() {
        Drive.signIn();
        String user = App.getInstance().getUserSession().getUser().getId();
        // One entry is stored for the current user, so the list's row 0 is that entry.
        SecurePrefs.setAddress(new Gson().toJson(new AddressBook[] {new AddressBook("usdt", ADDRESS, null, "old title", user)}));
        AddressListActivity list = openList();
        // the row's title opens its edit form
        Drive.tapOnScreen(list.getBinding().rvAddressbook.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_lables_address), "old title");
        AddAddressActivity edit = Drive.next(AddAddressActivity.class);
        // The edit form fills its fields only after it opens, so the test waits before overwriting
        // the title.
        waitUntil("form filled", () -> edit.binding.etAddressTitle.getText().toString().equals("old title"));
        edit.binding.etAddressTitle.setText("new title");
        Drive.tapOnScreen(edit.binding.btnAddToAddressBook);

        AddressListActivity again = openList();
        assertEquals("new title", again.getAddresses().get(0).getTitle());
        View row = again.getBinding().rvAddressbook.findViewHolderForAdapterPosition(0).itemView;
        // The row must pass Drive's list-row check before its copy and delete controls are used.
        Drive.isListRow(row);
        Drive.tapOnScreen(row.findViewById(R.id.copy_address), again.getString(R.string.copy_address));
        // The copy control places the full address as the clipboard's first item.
        assertEquals(ADDRESS, again.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        Drive.tapOnScreen(row.findViewById(R.id.delete_address), again.getString(R.string.delete));
        // Deletion needs the positive button of the latest alert dialog.
        Drive.tapOnScreen(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Drive.settle(100);
        assertEquals(0, again.getAdapter().getItemCount());
        assertTrue(again.getBinding().tvNoAddress.isShown());
        // Once the last entry is gone, SecurePrefs reads back null rather than an empty list.
        assertNull(SecurePrefs.getAddress());
    }

    @Test
    public void deleteKeepsOtherUsersAddresses() {
        Drive.signIn();
        String user = App.getInstance().getUserSession().getUser().getId();
        // Two entries belong to this user and one to another id. Row 0 is one of this user's, and
        // the other user's entry must survive.
        SecurePrefs.setAddress(new Gson().toJson(new AddressBook[] {new AddressBook("usdt", ADDRESS, null, "mine", user),
                new AddressBook("btc", ADDRESS, null, "second", user), new AddressBook("usdt", ADDRESS, null, "theirs", "another user")}));
        // The controller is kept so the test can drive the activity's later lifecycle steps
        // itself.
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = controller.get();
        Drive.settle(100);
        View row = list.getBinding().rvAddressbook.findViewHolderForAdapterPosition(0).itemView;
        Drive.tapOnScreen(row.findViewById(R.id.delete_address), list.getString(R.string.delete));
        Drive.tapOnScreen(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // the user leaves the app and comes back to the list, then closes it
        controller.pause().stop().restart().resume();
        Drive.settle(100);
        controller.pause().stop().destroy();
        // The other user's entry, titled theirs, is still in the stored JSON.
        assertTrue(SecurePrefs.getAddress().contains("theirs"));
    }

    @Test
    public void scansAddressWithColonInItsQuery() {
        Drive.signIn();
        Drive.tapOnScreen(openList().getBinding().addAddress);
        AddAddressActivity add = Drive.next(AddAddressActivity.class);
        // Camera permission is granted first, so the address field's end icon starts the scanner
        // for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Drive.tapOnScreen(add.binding.tiAddress.findViewById(com.google.android.material.R.id.text_input_end_icon));
        // The scanner start is checked by polling, since it is not awaited.
        waitUntil("scanner", () -> shadowOf(add).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        // The scanner is built with the intent the form sent, so its result goes to that request.
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class, asked.intent).setup().get();
        // The scanned text adds a query whose value holds a colon after the address.
        scanner.handleResult(new Result(ADDRESS + "?label=Cold:1", null, null, BarcodeFormat.QR_CODE));
        shadowOf(add).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Only the part before the query reaches the address field.
        assertEquals(ADDRESS, add.binding.etAddress.getText().toString());
    }

    /**
     * The address list, started by intent: the security screen hides its address book row
     * (README: known faults); a withdrawal's address icon opens the address book sheet.
     */
    private static AddressListActivity openList() {
        // Each call builds and sets up a new activity, so the list is read fresh from storage. The
        // settle lets it load.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        Drive.settle(100);
        return list;
    }

    /** Opens the wallet list from the form and taps the wallet's row. */
    private static void pickWallet(AddAddressActivity add, String currency) {
        // The tap goes to the top card that carries the select-wallet text, which opens the
        // picker.
        Drive.tapOnScreen(add.binding.cvTopAddAddress, add.getString(R.string.select_wallet));
        WalletListFragment wallets = Drive.fragment(add.getSupportFragmentManager(), WalletListFragment.class, f -> f.isResumed());
        // Wallets arrive after the picker opens, so the test waits until the currency appears in
        // the filtered list.
        waitUntil("wallets", () -> indexOf(wallets.getFilteredWallets(), currency) >= 0);
        RecyclerView rows = wallets.getBinding().walletList;
        // the back arrow and title on top, then the search, then the list
        Drive.standsAbove(wallets.requireView().findViewById(R.id.select_wallet_toolbar_title), wallets.getBinding().searchInput);
        Drive.standsAbove(wallets.getBinding().searchInput, rows);
        int index = indexOf(wallets.getFilteredWallets(), currency);
        // Scrolling first binds the row, since findViewHolderForAdapterPosition returns null for a
        // position that has no bound view.
        rows.scrollToPosition(index);
        Drive.settle(100);
        View row = rows.findViewHolderForAdapterPosition(index).itemView;
        // Picker rows keep their balance view hidden.
        assertFalse("the picker shows no amounts", row.findViewById(R.id.tv_balance_closed).isShown());
        Drive.tapOnScreen(row);
        Drive.settle(100);
    }

    /**
     * Returns the position of the first wallet whose currency equals the given one, or -1 when
     * none does. Calling equals on the argument means a wallet with a null currency does not
     * throw.
     */
    private static int indexOf(List<? extends Wallet> wallets, String currency) {
        for (int i = 0; i < wallets.size(); i++) {
            if (currency.equals(wallets.get(i).getCurrency())) {
                return i;
            }
        }
        return -1;
    }
}
