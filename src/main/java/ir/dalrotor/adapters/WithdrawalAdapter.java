/*
 * Lists withdrawals, opens a detail screen when a row is tapped, and lets cancelable withdrawals
 * be cancelled from their row. Each holder handles its own row tap by reading the shared list at
 * the tapped layout position and passing that item as JSON to WithdrawalDetailActivity. A cancel
 * sends the request through the withdrawal itself. When a response arrives, the row is swapped for
 * the server's copy inside the caller's list and the list is redrawn.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.WithdrawalDetailActivity;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ResponseListener;
import ir.dalrotor.binding.WithdrawalRowBinding;
import ir.dalrotor.models.Withdrawal;

import java.util.List;
import java.util.Locale;

public final class WithdrawalAdapter extends RecyclerView.Adapter<WithdrawalAdapter.WithdrawalViewHolder> {

    /**
     * The caller's list is used directly, so cancellations change it in place.
     */
    private final List<Withdrawal> withdrawals;
    private final Context context;

    public WithdrawalAdapter(Context context, List<Withdrawal> withdrawals) {
        this.context = context;
        this.withdrawals = withdrawals;
    }


    public final class WithdrawalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final WithdrawalRowBinding binding;

        public WithdrawalViewHolder(WithdrawalRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        public final WithdrawalRowBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, so the detail screen gets the item
            // currently drawn in that row.
            int adapterPosition = getLayoutPosition();
            Intent intent = new Intent(context, WithdrawalDetailActivity.class);
            intent.putExtra("withdrawal", AppUtils.toJson(withdrawals.get(adapterPosition)));
            context.startActivity(intent);
        }
    }

    @Override
    public void onBindViewHolder(WithdrawalViewHolder holder, int position) {
        Withdrawal withdrawal = withdrawals.get(position);

        String currency = withdrawal.getCurrency();
        String upperCase = currency.toUpperCase(Locale.ROOT);
        holder.getBinding().currency.setText(upperCase);

        holder.getBinding().amount.setText(withdrawal.getAmountDisplay());
        holder.getBinding().status.setText(AppUtils.translate(context, withdrawal.getStatus()));
        holder.getBinding().date.setText(AppUtils.formatDate(withdrawal.getDate(), true, true, false));

        // The cancel button and the status text never show together: cancelable rows show only the
        // button, and all others only the status.
        Boolean isCancelable = withdrawal.isCancelable();
        if (isCancelable) {
            holder.getBinding().cancelBtn.setVisibility(View.VISIBLE);
            holder.getBinding().status.setVisibility(View.GONE);
        } else {
            holder.getBinding().cancelBtn.setVisibility(View.GONE);
            holder.getBinding().status.setVisibility(View.VISIBLE);

        }

        // The position captured here is where the server's copy is put back after a cancel.
        holder.getBinding().cancelBtn.setOnClickListener(view -> cancelWithdrawal(withdrawal, this, position, view));
    }

    private static final void cancelWithdrawal(Withdrawal withdrawal, WithdrawalAdapter adapter, int position, View view) {
        withdrawal.cancel(new ResponseListener() {
            @Override
            public void onResponse(ApiResponse res) {
                // replace the row with the withdrawal returned by the server
                Withdrawal w = AppUtils.fromJsonElement(res.getBody().get("withdraw"), Withdrawal.class);
                // Removing and inserting at the same index keeps the list length and every other
                // row's position, e.g. cancelling row 2 leaves the new copy at row 2.
                adapter.withdrawals.remove(position);
                adapter.withdrawals.add(position, w);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // errors are ignored
            }
        });
    }

    @Override
    public WithdrawalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        WithdrawalRowBinding binding = WithdrawalRowBinding.inflate(LayoutInflater.from(context), parent, false);
        return new WithdrawalViewHolder(binding);
    }


    @Override
    public int getItemCount() {
        return withdrawals.size();
    }
}
