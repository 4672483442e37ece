/*
 * Shows a list of bank cards, one row per card with bank name, number, translated status coloured
 * by state, a logo looked up from the card prefix, and a delete icon. Deleting a card goes through
 * several steps. A tap opens a confirmation dialog, and canDeleteCard checks the rule for
 * confirmed cards. deleteCard then flags the card and rebinds it to show a spinner, and sends the
 * request. On an "ok" reply it removes the card from the list, refreshes the stored profile
 * through ProfileCallback and reports the new count to the optional CardCountListener. The adapter
 * keeps a reference to the caller's list and removes entries from it directly, so both see the
 * same data.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.BankCardRowBinding;
import ir.dalrotor.models.BankCard;
import ir.dalrotor.utils.BankLogoRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.CardViewHolder> {
    private final Context context;
    /**
     * The caller's list, not a copy; deleteCard removes entries from it and the caller sees the
     * change.
     */
    private final List<BankCard> cards;
    /**
     * Optional; deleteCard skips the notification when this is null.
     */
    private BankCardAdapter.CardCountListener listener;

    public BankCardAdapter(Context context, List<BankCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    // A confirmed card may only be removed while another confirmed card remains
    private boolean canDeleteCard(BankCard bankCard) {
        // Unconfirmed cards skip the loop and are always deletable. Example: with A confirmed and
        // B unconfirmed, deleting A finds no other confirmed card and returns false. Adding a
        // confirmed C makes it return true when the loop reaches C.
        if (bankCard.getConfirmed()) {
            for (BankCard card : cards) {
                // Compares with equals(), null-safe, so the card being checked is excluded from
                // the search for another confirmed card.
                if (!Intrinsics.areEqual(card, bankCard)) {
                    Boolean confirmed = card.getConfirmed();
                    if (confirmed.booleanValue()) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * cardId is sent to the server as "id". position is used only to pick the card object up
     * front, because rows can move while the request is pending.
     */
    private void deleteCard(int cardId, int position) {
        final BankCard deletingCard = this.cards.get(position);
        // Setting the flag and rebinding makes onBindViewHolder swap the delete icon for the
        // progress view until a reply arrives.
        deletingCard.setDeleting(true);
        notifyItemChanged(position);
        Map<String, Integer> hashMap = new HashMap<>();
        hashMap.put("id", Integer.valueOf(cardId));
        App.getInstance().getSessionStore().deleteBankCard(hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                deletingCard.setDeleting(false);
                // The position is looked up again by object, since the bound position may be stale
                // by the time the callback runs.
                notifyItemChanged(cards.indexOf(deletingCard));
                App.getInstance().showErrorMessage(context.getString(R.string.no_response));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                // When handleResponse reports true, the card stays in the list and only the
                // spinner is cleared. A reply that neither passes this check nor carries status
                // "ok" leaves the row in its deleting state.
                if (App.getInstance().handleResponse(response, R.string.error_removing_bank_card)) {
                    deletingCard.setDeleting(false);
                    notifyItemChanged(cards.indexOf(deletingCard));
                } else if (apiResponse.getBody().has("status") && Intrinsics.areEqual(apiResponse.getBody().get("status").getAsString(), "ok")) {
                    App.getInstance().showErrorMessage(context.getString(R.string.card_remove_successful));
                    // Removing and notifying by the card's current position keeps the list and the
                    // RecyclerView in step.
                    int index = cards.indexOf(deletingCard);
                    cards.remove(index);
                    notifyItemRemoved(index);
                    // The profile is refetched after a removal so the stored user reflects the
                    // change.
                    refreshUserProfile();
                    if (getListener() != null) {
                        CardCountListener listener = getListener();
                        listener.onCountChanged(cards.size());
                    }
                }
            }
        });
    }

    private void refreshUserProfile() {
        // Skips the request when no user is logged in; a successful reply is stored by
        // ProfileCallback.
        if (!App.getInstance().getUserSession().isLoggedIn()) {
            return;
        }

        App.getInstance().getSessionStore().getProfile().enqueue(new ProfileCallback());
    }

    public final CardCountListener getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        final BankCard card = cards.get(position);
        holder.getBinding().bankName.setText(context.getString(R.string.bank_name) + " " + card.getBank());
        holder.getBinding().cardNumber.setText(card.getNumber());
        holder.getBinding().statusText.setText(AppUtils.translate(context, card.getStatus()));
        // "confirmed" is shown green and "rejected" red; any other status, including pending ones,
        // gets the warning colour.
        if (Intrinsics.areEqual(card.getStatus(), "confirmed")) {
            holder.getBinding().statusText.setTextColor(App.getInstance().getResources().getColor(R.color.new_green));
        } else if (Intrinsics.areEqual(card.getStatus(), "rejected")) {
            holder.getBinding().statusText.setTextColor(App.getInstance().getResources().getColor(R.color.colorRed));
        } else {
            holder.getBinding().statusText.setTextColor(App.getInstance().getResources().getColor(R.color.colorWarning));
        }
        // Both views are set in each branch because holders are recycled and may carry the other
        // state from a previous card.
        if (card.isDeleting()) {
            holder.getBinding().deleteImage.setVisibility(View.GONE);
            holder.getBinding().progressDelete.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().deleteImage.setVisibility(View.VISIBLE);
            holder.getBinding().progressDelete.setVisibility(View.GONE);
        }
        // The listener is reassigned on every bind, so it always acts on the card currently bound
        // to this holder.
        holder.getBinding().deleteImage.setOnClickListener(view -> {
            DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                // -1 is DialogInterface.BUTTON_POSITIVE; the "no" button shares this listener and
                // does nothing.
                if (which == -1) {
                    if (canDeleteCard(card)) {
                        // The holder's current position is read at click time rather than the
                        // position captured at bind.
                        deleteCard(card.getId(), holder.getAdapterPosition());
                    } else {
                        App.getInstance().showToast(context.getString(R.string.bank_card_deletion_forbidden));
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.OrderConfirm);
            builder.setMessage(R.string.sure_delete_bank_card);
            builder.setPositiveButton(R.string.yes, onClickListener);
            builder.setNegativeButton(R.string.no, onClickListener);
            builder.show();
        });
        // This view is hidden only on the last row and shown on all others.
        if (position + 1 == cards.size()) {
            holder.getBinding().bankCardView.setVisibility(View.GONE);
        } else {
            holder.getBinding().bankCardView.setVisibility(View.VISIBLE);
        }


        String realNumber = card.getRealNumber();
        //start getting bank logo
        String substring = new Regex("-").replace(realNumber, "").substring(0, 6);
        String prefixKey = Intrinsics.stringPlus("s", substring);

        // The icon background is only set when the registry has the key; otherwise it is left
        // unchanged in this bind.
        if (BankLogoRegistry.Companion.getLogosByCardPrefix().get(prefixKey) != null) {
            Integer id = BankLogoRegistry.Companion.getLogosByCardPrefix().get(prefixKey);
            int num = id.intValue();
            holder.getBinding().iconImage.setBackground(context.getDrawable(num));
        }
        //end getting bank logo
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        BankCardRowBinding binding = BankCardRowBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CardViewHolder(binding);
    }

    public final void setListener(BankCardAdapter.CardCountListener cardCountListener) {
        this.listener = cardCountListener;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public final class CardViewHolder extends RecyclerView.ViewHolder {
        private final BankCardRowBinding binding;

        public CardViewHolder(BankCardRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final BankCardRowBinding getBinding() {
            return binding;
        }
    }

    /**
     * Called only after a successful removal, with the list size after the card was removed.
     */
    public interface CardCountListener {
        void onCountChanged(int count);
    }
}
