/*
 * Checks the address book sheet on a USDT withdrawal. Two saved entries for the signed-in user are
 * written straight to SecurePrefs, one BTC and one USDT. The withdrawal screen's address start
 * icon must open a sheet that lists only the USDT entry. Tapping that row must copy its address
 * into the address field.
 */
package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;
import ir.dalrotor.fragments.addressbook_sheet.AddressBookSheetFragment;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.SecurePrefs;
import market.nobitex.testnet.R;

/** A crypto withdrawal's address filled from the address book sheet, which lists the saved addresses of that coin. */
public class AddressBookSheetTest extends AppTestBase {
    /**
     * This address is both saved in the book and expected back in the withdrawal's address field.
     */
    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    @Test
    public void fillsAddressFromSheet() {
        String email = Drive.signIn();
        backend.deposit(email, "usdt", 100);
        String user = App.getInstance().getUserSession().getUser().getId();
        // Both entries carry the current user's id. Only the coin differs, so the one-item count
        // below can come only from the sheet filtering by coin.
        SecurePrefs.setAddress(new Gson().toJson(new AddressBook[] {
                new AddressBook("btc", "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq", null, "btc savings", user),
                new AddressBook("usdt", ADDRESS, null, "cold wallet", user)}));
        WithdrawalActivityNew withdrawal = Withdrawals.open("usdt", "BEP20");

        TextInputLayout address = withdrawal.findViewById(R.id.til_address);
        // the address field's start icon, the address book
        android.view.View book = address.findViewById(com.google.android.material.R.id.text_input_start_icon);
        // The start icon is found by its content description, the address book text, before it is
        // tapped.
        assertEquals(withdrawal.getString(R.string.address_book), String.valueOf(book.getContentDescription()));
        Drive.tapOnScreen(book);
        Drive.settle(100);
        // The lookup takes only a resumed sheet, so one that is still attaching is not matched.
        AddressBookSheetFragment sheet = Drive.fragment(withdrawal.getSupportFragmentManager(), AddressBookSheetFragment.class, f -> f.isResumed());
        // Only one of the two saved entries, the USDT one, is listed.
        assertEquals(1, sheet.getAdapter().getItemCount());
        // the handle, the title, the list, then Close at the foot
        Drive.standsAbove(sheet.requireView().findViewById(R.id.cv_line_sheet), sheet.requireView().findViewById(R.id.tv_select_address));
        Drive.standsAbove(sheet.requireView().findViewById(R.id.tv_select_address), sheet.getBinding().addressesList);
        Drive.standsAbove(sheet.getBinding().addressesList, sheet.getBinding().closeText);
        // The list's first row is tapped. It is the only one, so its address must be the USDT
        // entry's.
        Drive.tapOnScreen(sheet.getBinding().addressesList.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(ADDRESS, ((EditText) withdrawal.findViewById(R.id.et_address)).getText().toString());
    }
}
