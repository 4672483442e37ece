/*
 * Shows the user's bank accounts as rows with a status colour, a bank logo and a delete button,
 * and removes accounts through the server. A delete tap opens a yes/no dialog. Only a "yes" whose
 * account passes hasOtherConfirmed reaches deleteAccount, which puts a spinner on the row and
 * sends the request. A successful answer removes the account from the list given to the
 * constructor, refreshes the saved user profile and reports the new count to the optional
 * listener. Rows are recycled, so every bind sets each view state in both branches.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.BankCardRowBinding;
import ir.dalrotor.models.BankAccount;
import ir.dalrotor.models.User;
import ir.dalrotor.utils.BankLogoRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.BankAccountViewHolder> {

    private final Context context;
    /**
     * The caller's list object itself is stored, so a successful delete removes the entry from the
     * caller's list too.
     */
    private final List<BankAccount> accounts;
    /**
     * Optional: it stays null until setListener is called, and the code checks it before each use.
     */
    private BankAccountListener listener;

    public BankAccountAdapter(Context context, List<BankAccount> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    // An unconfirmed account may always be removed; a confirmed one only while another confirmed account remains
    private boolean hasOtherConfirmed(BankAccount bankAccount) {
        if (bankAccount.getConfirmed()) {
            for (BankAccount account : accounts) {
                // areEqual uses equals and accepts null. With confirmed accounts A and B, deleting
                // A finds B and returns true; with A as the only confirmed account the loop ends
                // and returns false.
                if (!Intrinsics.areEqual(account, bankAccount) && account.getConfirmed()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Flags the row so onBindViewHolder swaps the delete icon for a spinner until the call ends.
     * The callbacks look up the account's current position when the call ends.
     */
    private void deleteAccount(int id, int position) {
        // The account object is captured, not the position, because the row may have moved by the
        // time the callback runs.
        BankAccount account = accounts.get(position);
        account.setDeleting(true);
        notifyItemChanged(position);
        // The request body is a map holding the single key "id".
        Map<String, Integer> arg = new HashMap<String, Integer>();
        arg.put("id", id);
        App.getInstance().getSessionStore().deleteBankAccount(arg).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                // A false result from handleResponse leads to the status check. A true result
                // takes the else branch, which clears the spinner and keeps the account.
                if (!App.getInstance().handleResponse(response, R.string.error_removing_bank_account)) {
                    // Only a body whose "status" is the string "ok" removes the account; any other
                    // body makes no change here.
                    if (res.getBody().has("status")) {
                        if (Objects.equals(res.getBody().get("status").getAsString(), "ok")) {
                            App.getInstance().showToast(context.getString(R.string.account_remove_successful));
                            // Removes the account, then refreshes the
                            // profile so the cached user reflects the change, then reports the new
                            // count.
                            int index = accounts.indexOf(account);
                            accounts.remove(account);
                            notifyItemRemoved(index);
                            fetchUserProfile();
                            if (getListener() != null) {
                                getListener().onAccountsChanged(accounts.size());
                            }
                        }
                    }
                } else {
                    // The account is looked up again by indexOf because its position may have
                    // changed while the call ran.
                    account.setDeleting(false);
                    notifyItemChanged(accounts.indexOf(account));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                account.setDeleting(false);
                notifyItemChanged(accounts.indexOf(account));
                App.getInstance().showToast(context.getString(R.string.no_response));
            }
        });
    }

    private void fetchUserProfile() {
        // Without a logged-in session, no profile is requested.
        if (!App.getInstance().getUserSession().isLoggedIn()) {
            return;
        }

        App.getInstance().getSessionStore().getProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (!res.isSuccess()) {
                    return;
                }
                Gson gson = App.getInstance().createGson();
                User user = gson.fromJson(res.getBody().getAsJsonObject("profile"), User.class);
                // A positive monthly trade count marks the user as having traded. A count of zero
                // leaves the flag as the profile JSON set it.
                int monthTradesCount = res.getBody().getAsJsonObject("tradeStats").get("monthTradesCount").getAsInt();
                if (monthTradesCount > 0)
                    user.setHasTrade(true);
                App.getInstance().getUserSession().saveUser(user);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    public BankAccountListener getListener() {
        return listener;
    }

    public void setListener(BankAccountListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BankAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BankAccountViewHolder(BankCardRowBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    private static void confirmDelete(BankAccountAdapter adapter, BankAccount account, BankAccountViewHolder holder, DialogInterface dialogInterface, int which) {
        // Both buttons share one listener, so only the positive button continues; "no" does
        // nothing more here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (adapter.hasOtherConfirmed(account)) {
                // The position is read when the dialog is confirmed, not when the row was bound,
                // so it reflects any removals made since.
                adapter.deleteAccount(account.getId(), holder.getAdapterPosition());
            } else {
                App.getInstance().showErrorMessage(adapter.context.getString(R.string.bank_account_deletion_forbidden));
            }
        }
    }

    private static void onDeleteClick(BankAccountAdapter adapter, BankAccount account, BankAccountViewHolder holder, View view) {
        // One listener serves both buttons; confirmDelete tells them apart by the which value.
        DialogInterface.OnClickListener dialogClickListener = (dialogInterface, i) -> {
            BankAccountAdapter.confirmDelete(adapter, account, holder, dialogInterface, i);
        };
        AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context, R.style.OrderConfirm);
        dialog.setMessage(R.string.sure_delete_bank_account);
        dialog.setPositiveButton(R.string.yes, dialogClickListener);
        dialog.setNegativeButton(R.string.no, dialogClickListener);
        dialog.show();
    }

    @Override
    public void onBindViewHolder(@NonNull BankAccountViewHolder holder, int position) {
        BankAccount bankAccount = accounts.get(position);
        holder.getBinding().bankName.setText(context.getString(R.string.bank_name) + " " + bankAccount.getBank());
        holder.getBinding().cardNumber.setText(bankAccount.getshaba());

        // Show status
        String status = AppUtils.translate(context, bankAccount.getStatus());
        holder.getBinding().statusText.setText(status);
        // A "confirmed" status gets colorSuccess and "rejected" gets colorRed; every other status,
        // including null, gets colorWarning.
        if (Objects.equals(bankAccount.getStatus(), "confirmed")) {
            holder.getBinding().statusText.setTextColor(App.getInstance().getResources().getColor(R.color.colorSuccess));
        } else if (Objects.equals(bankAccount.getStatus(), "rejected")) {
            holder.getBinding().statusText.setTextColor(App.getInstance().getResources().getColor(R.color.colorRed));
        } else {
            holder.getBinding().statusText.setTextColor(App.getInstance().getResources().getColor(R.color.colorWarning));
        }

        if (bankAccount.isDeleting()) {
            holder.getBinding().deleteImage.setVisibility(View.GONE);
            holder.getBinding().progressDelete.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().deleteImage.setVisibility(View.VISIBLE);
            holder.getBinding().progressDelete.setVisibility(View.GONE);
        }
        // Only the last row hides bankCardView. With 3 accounts, position 2 gives 2 + 1 == 3, so
        // it is hidden, while positions 0 and 1 show it.
        if (position + 1 == accounts.size()) {
            holder.getBinding().bankCardView.setVisibility(View.GONE);
        } else {
            holder.getBinding().bankCardView.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every bind so that it captures the account now shown in
        // this recycled row.
        holder.getBinding().deleteImage.setOnClickListener(v ->
                onDeleteClick(BankAccountAdapter.this, bankAccount, holder, v));

        String shaba = bankAccount.getshaba();
        Intrinsics.checkNotNullExpressionValue(shaba, "account.getshaba()");
        // The characters at indexes 5 and 6 of the trimmed value form the logo key, so that value
        // must have at least 7 characters.
        String bankNumber = shaba.trim().substring(5, 7);
        Intrinsics.checkNotNullExpressionValue(bankNumber, "this as java.lang.String…ing(startIndex, endIndex)");
        // With no logo for the key the icon is cleared, so a recycled row does not keep its
        // previous icon.
        if (BankLogoRegistry.Companion.getLogosByCode().get(bankNumber) != null) {
            holder.getBinding().iconImage.
                    setImageResource(BankLogoRegistry.Companion.getLogosByCode().get(bankNumber));
        } else {
            holder.getBinding().iconImage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Called after a successful removal with the number of accounts left.
     */
    public interface BankAccountListener {
        void onAccountsChanged(int size);
    }

    public final class BankAccountViewHolder extends RecyclerView.ViewHolder {
        private final BankCardRowBinding binding;

        public BankAccountViewHolder(BankCardRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public BankCardRowBinding getBinding() {
            return binding;
        }
    }
}
