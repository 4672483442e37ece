/*
 * Binds address book entries to rows, each showing a coin icon, a title and an address. Edit and
 * delete taps are forwarded to an AddressItemListener with the row's adapter position. The copy
 * button writes the address to the clipboard itself. The entry list belongs to the caller, which
 * changes it and notifies this adapter.
 */
package ir.dalrotor.activities.address_book.address_list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.AddressRowBinding;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    /**
     * This is the caller's list, used as given without a copy. The adapter only reads it, so
     * getItemCount and binding always reflect its current contents.
     */
    private final ArrayList<AddressBook> addresses;
    private final Context context;
    private final AddressItemListener listener;

    /**
     * Both callbacks receive the row's adapter position, which indexes the list passed to this
     * adapter.
     */
    public interface AddressItemListener{
        void onEditClick(int position);
        void onDeleteClick(int position);
    }

    /**
     * Stores the references as given. Positions reported later are indexes into the addresses
     * list.
     */
    public AddressListAdapter(ArrayList<AddressBook> addresses, AddressItemListener listener, Context context) {
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        Intrinsics.checkNotNullParameter(listener, "listAdapter");
        Intrinsics.checkNotNullParameter(context, "context");
        this.addresses = addresses;
        this.listener = listener;
        this.context = context;

    }

    public final Context getContext() {
        return this.context;
    }

    public final AddressItemListener getListener() {
        return this.listener;
    }

    @Override 
    public void onBindViewHolder(AddressViewHolder addressViewHolder, int position) {
        Intrinsics.checkNotNullParameter(addressViewHolder, "holder");
        Object obj = this.addresses.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "addresses.get(position)");
        AddressBook addressBook = (AddressBook) obj;
        AppCompatImageView appCompatImageView = addressViewHolder.getBinding().coinAddressIcon;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "holder.binding.ivCoinAddress");
        String iconUrl = "https://cdn.coinapp.example/crypto/" + addressBook.getWallet_src() + ".png";
        Context context2 = addressViewHolder.getBinding().coinAddressIcon.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "holder.binding.ivCoinAddress.context");
        ViewUtilsKt.loadImageUrl(appCompatImageView, iconUrl, context2);
        addressViewHolder.getBinding().tvLablesAddress.setText(addressBook.getTitle());
        addressViewHolder.getBinding().tvAddress.setText(addressBook.getAddress());
        // The position is read from the holder at click time rather than captured at bind time.
        // After notifyItemRemoved, later rows shift without being rebound, and a captured position
        // would point at the wrong entry.
        addressViewHolder.getBinding().deleteAddress.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            Intrinsics.checkNotNullParameter(addressViewHolder, "$holder");

            this.getListener().onDeleteClick(addressViewHolder.getAdapterPosition());
        });
        // Unlike edit and delete, copying uses the entry captured when the row was bound, not a
        // position looked up at click time.
        addressViewHolder.getBinding().copyAddress.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            Intrinsics.checkNotNullParameter(addressBook, "$address");
            ClipboardManager clipboardManager = (ClipboardManager) this.getContext().getSystemService("clipboard");
            // The first argument is only the clip's label. The clipboard text is the entry's
            // address.
            ClipData newPlainText = ClipData.newPlainText("APP-TX-HASH", addressBook.getAddress());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(newPlainText);
            }
            // The success toast appears even when no clipboard service was returned and nothing
            // was copied.
            Toast.makeText(this.getContext(), this.getContext().getString(R.string.copy_successful), Toast.LENGTH_SHORT).show();
        });
        // A tap anywhere on the row, outside the two buttons, opens the editor for that entry.
        addressViewHolder.getBinding().getRoot().setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            Intrinsics.checkNotNullParameter(addressViewHolder, "$holder");

            this.getListener().onEditClick(addressViewHolder.getAdapterPosition());
        });
    }

    @Override 
    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        AddressRowBinding inflate = AddressRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               \u2026      false\n            )");
        return new AddressViewHolder(inflate);
    }

    @Override 
    public int getItemCount() {
        return this.addresses.size();
    }

    /**
     * Keeps the row binding so bind calls can reach the row's views without looking them up again.
     */
    public static final class AddressViewHolder extends RecyclerView.ViewHolder {
        private final AddressRowBinding binding;

        public AddressViewHolder(AddressRowBinding addressRowBinding) {
            super(addressRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(addressRowBinding, "binding");
            this.binding = addressRowBinding;
        }

        public final AddressRowBinding getBinding() {
            return this.binding;
        }
    }
}
