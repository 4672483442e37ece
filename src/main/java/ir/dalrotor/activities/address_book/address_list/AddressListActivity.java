/*
 * Shows the signed-in user's saved address book entries and lets the user edit or delete them. All
 * entries of every user are kept as one JSON array in SecurePrefs. Each onResume parses that array
 * and splits it into the current user's entries, which the adapter displays, and everyone else's,
 * which are held aside. Edits are handed to AddAddressActivity as JSON plus a list position. A
 * confirmed delete rewrites the store from both lists and sets a flag so onDestroy writes the
 * merged list once more.
 */
package ir.dalrotor.activities.address_book.address_list;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;

import ir.dalrotor.App;
import ir.dalrotor.activities.ThemedBaseActivity;
import ir.dalrotor.activities.address_book.add_address.AddAddressActivity;
import ir.dalrotor.binding.AddressListBinding;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.models.User;
import ir.dalrotor.utils.SecurePrefs;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class AddressListActivity extends ThemedBaseActivity implements AddressListAdapter.AddressItemListener {
    /**
     * Holds only the current user's entries. This same list object is given to the adapter, so it
     * is cleared and refilled in place rather than reassigned, and every change must be followed
     * by an adapter notify call.
     */
    private final ArrayList<AddressBook> addresses = new ArrayList<>();
    public AddressListBinding binding;
    public AddressListAdapter adapter;

    /**
     * Holds entries whose user id differs from the current user's. Keeping them lets each rewrite
     * of the shared store include them rather than drop them.
     */
    private final ArrayList<AddressBook> otherAddresses = new ArrayList<>();
    /**
     * Becomes true only after a delete is confirmed, and it is never reset to false.
     */
    private boolean saveOnDestroy;
    /**
     * Read once in onCreate. While it is null, onResume loads nothing.
     */
    private User user;

    /**
     * Depends on the binding being set, since it takes the toolbar from it. requireNonNull throws
     * if no action bar was installed.
     */
    private void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        Objects.requireNonNull(getSupportActionBar());
        Intrinsics.checkNotNull(getSupportActionBar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intrinsics.checkNotNull(getSupportActionBar());
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Intrinsics.checkNotNull(getSupportActionBar());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onEditClick(int position) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("address", new Gson().toJson(getAddresses().get(position)));
        intent.putExtra("position", position);
        startActivity(intent);
    }


    /**
     * Throws until setupRecyclerView has run, which happens in onCreate.
     */
    public final AddressListAdapter getAdapter() {
        AddressListAdapter adapter = this.adapter;
        if (adapter != null) {
            return adapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    public final ArrayList<AddressBook> getAddresses() {
        return this.addresses;
    }

    public final AddressListBinding getBinding() {
        AddressListBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final ArrayList<AddressBook> getOtherAddresses() {
        return this.otherAddresses;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AddressListBinding inflate = AddressListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        this.user = App.getInstance().getUserSession().getUser();
        setupToolbar();
        setupRecyclerView();
        getBinding().addAddress.setOnClickListener(view ->
                ViewUtilsKt.navigateTo(this, AddAddressActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After a delete, this writes the same merged content that onDeleteClick already stored.
        // If nothing remains, the write is skipped, so the null stored by onDeleteClick stays.
        if (this.saveOnDestroy) {
            // Other users' addresses are merged back before the list is stored again
            this.addresses.addAll(this.otherAddresses);
            if (this.addresses.size() != 0) {
                SecurePrefs.setAddress(new Gson().toJson(this.addresses));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        User user2 = this.user;
        if (user2 != null) {
            String address = SecurePrefs.getAddress();
            if (address == null) {
                AppCompatTextView appCompatTextView = getBinding().tvNoAddress;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvNoAddress");
                ViewUtilsKt.setVisible(appCompatTextView);
            } else {
                // Split the stored addresses into the current user's and everyone else's
                getAddresses().clear();
                ArrayList<AddressBook> addresses2 = getAddresses();
                // The same JSON is parsed once for each partition. For example, stored [A(user 5),
                // B(user 7)] with current id 5 gives addresses [A] and otherAddresses [B].
                Object parsed = new Gson().fromJson(address, AddressBook[].class);
                Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(addreses\u2026AddressBook>::class.java)");
                AddressBook[] addressBookArr = (AddressBook[]) parsed;
                Collection arrayList = new ArrayList();
                for (AddressBook addressBook : addressBookArr) {
                    // areEqual is null-safe, so an entry with no user id matches only a user whose
                    // id is also null.
                    if (Intrinsics.areEqual(addressBook.getUser_id(), user2.getId())) {
                        arrayList.add(addressBook);
                    }
                }
                addresses2.addAll((List) arrayList);
                getOtherAddresses().clear();
                ArrayList<AddressBook> otherAddresses2 = getOtherAddresses();
                Object parsedAgain = new Gson().fromJson(address, AddressBook[].class);
                Intrinsics.checkNotNullExpressionValue(parsedAgain, "Gson().fromJson(addreses\u2026AddressBook>::class.java)");
                List arrayList2 = new ArrayList();
                AddressBook[] addressBookArr2 = (AddressBook[]) parsedAgain;
                for (AddressBook addressBook2 : addressBookArr2) {
                    if (!Intrinsics.areEqual(addressBook2.getUser_id(), user2.getId())) {
                        arrayList2.add(addressBook2);
                    }
                }
                otherAddresses2.addAll(arrayList2);
                // The notify comes after both lists are rebuilt, so the adapter sees the whole new
                // list at once.
                getAdapter().notifyDataSetChanged();
                // The empty label follows the current user's count only. Other users' entries do
                // not hide it.
                if (getAddresses().size() == 0) {
                    AppCompatTextView appCompatTextView2 = getBinding().tvNoAddress;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "binding.tvNoAddress");
                    ViewUtilsKt.setVisible(appCompatTextView2);
                } else {
                    AppCompatTextView appCompatTextView3 = getBinding().tvNoAddress;
                    Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "binding.tvNoAddress");
                    ViewUtilsKt.setGone(appCompatTextView3);
                }
            }
        }
    }

    public final void setAdapter(AddressListAdapter addressListAdapter) {
        Intrinsics.checkNotNullParameter(addressListAdapter, "<set-?>");
        this.adapter = addressListAdapter;
    }

    public final void setBinding(AddressListBinding addressListBinding) {
        Intrinsics.checkNotNullParameter(addressListBinding, "<set-?>");
        this.binding = addressListBinding;
    }

    public final void setSaveOnDestroy(boolean saveOnDestroy) {
        this.saveOnDestroy = saveOnDestroy;
    }

    @Override
    public void onDeleteClick(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.OrderConfirm);
        builder.setMessage(R.string.sure_delete_address_book);
        builder.setPositiveButton(R.string.yes, (dialog, i) -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            // Only the current user's list shrinks. The store below is rewritten from that list
            // together with other users' entries.
            getAddresses().remove(position);
            getAdapter().notifyItemRemoved(position);
            // The merged list is built after the removal. For example, addresses [A, B] and others
            // [C], deleting position 0, stores [B, C].
            ArrayList<AddressBook> merged = new ArrayList<>(getAddresses());
            merged.addAll(getOtherAddresses());
            if (getAddresses().size() == 0) {
                // When no entries remain at all, null is stored rather than an empty array, which
                // matches the null check in onResume.
                SecurePrefs.setAddress(merged.size() == 0 ? null : new Gson().toJson(merged));
                AppCompatTextView appCompatTextView = getBinding().tvNoAddress;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.tvNoAddress");
                ViewUtilsKt.setVisible(appCompatTextView);
            } else {
                SecurePrefs.setAddress(new Gson().toJson(merged));
            }
            // Tells onDestroy to write the list again.
            setSaveOnDestroy(true);
        });
        builder.setNegativeButton(R.string.no, (dialog, i) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    public final void setupRecyclerView() {
        // The adapter receives the live addresses list, with this activity both as the click
        // listener and as the context for clipboard and toasts.
        setAdapter(new AddressListAdapter(this.addresses, this,this));
        getBinding().rvAddressbook.setAdapter(getAdapter());
    }
}
