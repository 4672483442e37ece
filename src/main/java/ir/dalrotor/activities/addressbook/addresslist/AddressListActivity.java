/*
 * Lists the signed-in user's saved addresses, read from a JSON string in AddressBookCache, with
 * edit and delete actions. onResume parses the cache twice and splits it into addresses, the
 * entries that pass the k_2.c test against the user's id, and otherAddresses, the rest. The
 * adapter built in setupRecyclerView is given the addresses list itself, and m() is called after
 * each refill. A delete rewrites the cache from both lists so other users' entries survive and
 * sets dirty, and onDestroy writes the merged lists again when dirty. Edits open
 * AddAddressActivity with the entry and its position as extras.
 */
package ir.dalrotor.activities.addressbook.addresslist;

import adapters.CryptoMarketSelectorCallback;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import ir.dalrotor.binding.ActivityAddressListBinding;

import hk.k_2;

import ir.dalrotor.App;
import ir.dalrotor.activities.addressbook.addaddress.AddAddressActivity;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.models.User;
import ir.dalrotor.utils.AddressBookCache;
import ir.dalrotor.utils.ViewUtils;

import base.BaseBindingActivity;

import ub.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import market.nobitex.testnet.R;

public final class AddressListActivity extends BaseBindingActivity<ActivityAddressListBinding> implements CryptoMarketSelectorCallback.AddressActionListener {
    public CryptoMarketSelectorCallback adapter;
    /**
     * Set only after a confirmed delete; onDestroy writes the cache only when it is true.
     */
    private boolean dirty;
    private final ArrayList<AddressBook> addresses = new ArrayList<>();
    /**
     * Kept only so every cache write can put these entries back; they are never shown.
     */
    private final ArrayList<AddressBook> otherAddresses = new ArrayList<>();
    /**
     * Read once in onCreate; while it is null, onResume leaves the lists and the view untouched.
     */
    private User user;
    public Map<Integer, View> viewCache;

    public AddressListActivity() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Runs when deletion is confirmed. The cache is rewritten from this user's list followed by
     * other users' entries, or set to null when both are empty.
     */
    private static final void onDeleteClick$lambda$0(AddressListActivity addressListActivity, int i, DialogInterface dialogInterface, int i2) {
        k_2.h(addressListActivity, "this$0");
        // The entry leaves the shared list first, then the same index is passed to the adapter, so
        // both refer to the same position.
        addressListActivity.addresses.remove(i);
        addressListActivity.getAdapter().t(i);
        // The merged list is this user's remaining entries followed by the others: with 3 own and
        // 2 other entries, deleting one writes 2 + 2 = 4 entries.
        ArrayList<AddressBook> all = new ArrayList<>(addressListActivity.addresses);
        all.addAll(addressListActivity.otherAddresses);
        // Once the user's list is empty the empty-state text is shown; with 0 own and 2 other
        // entries the cache still holds those 2.
        if (addressListActivity.addresses.size() == 0) {
            AddressBookCache.setAddressBooks(all.isEmpty() ? null : new e_2().s(all));
            AppCompatTextView appCompatTextView = addressListActivity.getBinding().tvNoAddress;
            k_2.g(appCompatTextView, "binding.tvNoAddress");
            ViewUtils.show(appCompatTextView);
        } else {
            AddressBookCache.setAddressBooks(new e_2().s(all));
        }
        addressListActivity.dirty = true;
    }

    private static final void onCreate$lambda$2(AddressListActivity addressListActivity, View view) {
        k_2.h(addressListActivity, "this$0");
        // Opens the add screen with no extras, unlike onEditClick, which passes the entry and its
        // position.
        ViewUtils.openActivity(addressListActivity, AddAddressActivity.class);
    }

    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        ActionBar actionBar = q0();
        // Throws NullPointerException if q0() gives no action bar, before any of the calls below
        // run.
        Objects.requireNonNull(actionBar);
        k_2.e(actionBar);
        actionBar.s(true);
        ActionBar actionBar2 = q0();
        k_2.e(actionBar2);
        actionBar2.t(true);
        ActionBar actionBar3 = q0();
        k_2.e(actionBar3);
        actionBar3.u(false);
    }

    @Override // adapters.CryptoMarketSelectorCallback.AddressActionListener
    public void onDeleteClick(int i) {
        // The index i is captured by the yes handler, so the entry removed is the one at i when
        // the user confirms; the no handler only dismisses the dialog.
        new AlertDialog.Builder(this, R.style.OrderConfirm).g(R.string.sure_delete_address_book).k(R.string.yes, (dialogInterface, i2) -> onDeleteClick$lambda$0(this, i, dialogInterface, i2)).h(R.string.no, AddressListActivity::onDeleteClick$lambda$1).o();
    }

    public final CryptoMarketSelectorCallback getAdapter() {
        CryptoMarketSelectorCallback cryptoMarketSelectorCallback = this.adapter;
        if (cryptoMarketSelectorCallback != null) {
            return cryptoMarketSelectorCallback;
        }
        k_2.v("adapter");
        return null;
    }

    @Override // adapters.CryptoMarketSelectorCallback.AddressActionListener
    public void onEditClick(int i) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        e_2 gson = new e_2();
        // i indexes addresses, the filtered list of this user's entries, not the full cached
        // array.
        intent.putExtra("address", gson.s(this.addresses.get(i)));
        intent.putExtra("position", i);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityAddressListBinding inflate = ActivityAddressListBinding.inflate(getLayoutInflater());
        k_2.g(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        this.user = App.getInstance().getSessionManager().getUser();
        setupToolbar();
        // The adapter is attached while the list is still empty; onResume fills it.
        setupRecyclerView();
        getBinding().addButton.setOnClickListener(view -> onCreate$lambda$2(this, view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.dirty) {
            // Mutates addresses by appending the other entries, then writes only when something is
            // left; with both lists empty nothing is written, so an earlier write of null from a
            // delete stands.
            this.addresses.addAll(this.otherAddresses);
            if (this.addresses.size() != 0) {
                AddressBookCache.setAddressBooks(new e_2().s(this.addresses));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        User user = this.user;
        if (user != null) {
            String json = AddressBookCache.getAddressBooks();
            // With no cached JSON the empty text is shown and the method returns early, leaving
            // the lists and adapter as they were.
            if (json == null) {
                AppCompatTextView appCompatTextView = getBinding().tvNoAddress;
                k_2.g(appCompatTextView, "binding.tvNoAddress");
                ViewUtils.show(appCompatTextView);
                return;
            }
            // Both passes run the same k_2.c test with opposite outcomes, so every cached entry
            // lands in exactly one list: of 5 entries where 2 pass, addresses gets 2 and
            // otherAddresses 3.
            this.addresses.clear();
            ArrayList<AddressBook> arrayList2 = this.addresses;
            Object parsed = new e_2().i(json, AddressBook[].class);
            k_2.g(parsed, "Gson().fromJson(addreses…AddressBook>::class.java)");
            AddressBook[] addressBookArr = (AddressBook[]) parsed;
            Collection arrayList3 = new ArrayList();
            for (Object obj : addressBookArr) {
                if (k_2.c(((AddressBook) obj).getUser_id(), user.getId())) {
                    arrayList3.add(obj);
                }
            }
            arrayList2.addAll(arrayList3);
            this.otherAddresses.clear();
            ArrayList<AddressBook> arrayList5 = this.otherAddresses;
            Object parsed2 = new e_2().i(json, AddressBook[].class);
            k_2.g(parsed2, "Gson().fromJson(addreses…AddressBook>::class.java)");
            AddressBook[] addressBookArr2 = (AddressBook[]) parsed2;
            Collection arrayList6 = new ArrayList();
            for (Object obj2 : addressBookArr2) {
                if (!k_2.c(((AddressBook) obj2).getUser_id(), user.getId())) {
                    arrayList6.add(obj2);
                }
            }
            arrayList5.addAll(arrayList6);
            // Called only after both lists are refilled, so the adapter sees the final contents of
            // addresses.
            getAdapter().m();
            // The empty text is toggled both ways here because an earlier resume may have shown
            // it.
            if (this.addresses.size() == 0) {
                AppCompatTextView appCompatTextView2 = getBinding().tvNoAddress;
                k_2.g(appCompatTextView2, "binding.tvNoAddress");
                ViewUtils.show(appCompatTextView2);
            } else {
                AppCompatTextView appCompatTextView3 = getBinding().tvNoAddress;
                k_2.g(appCompatTextView3, "binding.tvNoAddress");
                ViewUtils.hide(appCompatTextView3);
            }
        }
    }

    private static final void onDeleteClick$lambda$1(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public final void setAdapter(CryptoMarketSelectorCallback cryptoMarketSelectorCallback) {
        k_2.h(cryptoMarketSelectorCallback, "<set-?>");
        this.adapter = cryptoMarketSelectorCallback;
    }

    public final void setupRecyclerView() {
        // The adapter receives the addresses list instance, which is why the other methods change
        // that list in place rather than replacing it.
        setAdapter(new CryptoMarketSelectorCallback(this.addresses, this, this));
        getBinding().recyclerView.setAdapter(getAdapter());
    }

    @Override
    public ActivityAddressListBinding createBinding() {
        ActivityAddressListBinding inflate = ActivityAddressListBinding.inflate(getLayoutInflater());
        k_2.g(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    public boolean x0() {
        onBackPressed();
        return true;
    }
}
