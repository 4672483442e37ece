/*
 * Shows a list of deposits as rows with currency, amount, date and a status text, and opens a
 * detail screen when a row is tapped. onCreateViewHolder inflates a row binding and wraps it in a
 * DepositViewHolder, which registers itself as that row's click listener. onBindViewHolder fills
 * the row from the deposit at its position. On a tap the holder turns the deposit at its layout
 * position into JSON and starts DepositDetailActivity with it. The adapter and its holders share
 * the deposits list and the context.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.DepositDetailActivity;
import ir.dalrotor.binding.DepositRowBinding;
import ir.dalrotor.models.Deposit;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class DepositsAdapter extends RecyclerView.Adapter<DepositsAdapter.DepositViewHolder> {

    /**
     * Used to inflate rows, read the status strings and start the detail activity.
     */
    private final Context context;
    /**
     * Holds the caller's list itself, not a copy, so changes to it reach the rows only after the
     * caller notifies the adapter.
     */
    private final List<Deposit> deposits;

    public DepositsAdapter(Context context, List<? extends Deposit> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "deposits");
        this.context = context;
        this.deposits = (List<Deposit>) list;
    }

    @Override
    public int getItemCount() {
        return this.deposits.size();
    }

    @Override
    public void onBindViewHolder(DepositViewHolder depositViewHolder, int position) {
        Intrinsics.checkNotNullParameter(depositViewHolder, "holder");
        Deposit deposit = this.deposits.get(position);
        TextView textView = depositViewHolder.getBinding().currency;
        String currency = deposit.getCurrency();
        Intrinsics.checkNotNullExpressionValue(currency, "deposit.currency");
        // Locale.ROOT keeps the upper-casing the same whatever the device language is.
        String upperCase = currency.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        textView.setText(upperCase);
        depositViewHolder.getBinding().amount.setText(deposit.getAmountDisplay());
        depositViewHolder.getBinding().date.setText(AppUtils.formatDate(deposit.getDate(), true, true, false));
        // The status comes from two flags. For an isShetab deposit, confirmed shows successful and
        // unconfirmed shows failed. For any other deposit, confirmed shows completed and
        // unconfirmed shows processing.
        if (deposit.isShetab()) {
            if (deposit.isConfirmed()) {
                depositViewHolder.getBinding().status.setText(this.context.getString(R.string.successful));
                return;
            }
            TextView textView2 = depositViewHolder.getBinding().status;
            String string = this.context.getString(R.string.failed);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.failed)");
            // String.format with no arguments leaves plain text as it is but turns a '%%' escape
            // in the resource into '%'. The successful and completed texts skip this step.
            String format = String.format(string, Arrays.copyOf(new Object[0], 0));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView2.setText(format);
        } else if (deposit.isConfirmed()) {
            depositViewHolder.getBinding().status.setText(this.context.getString(R.string.completed));
        } else {
            TextView textView3 = depositViewHolder.getBinding().status;
            String string2 = this.context.getString(R.string.processing);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.processing)");
            String format2 = String.format(string2, Arrays.copyOf(new Object[0], 0));
            Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
            textView3.setText(format2);
        }
    }

    @Override
    public DepositViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        DepositRowBinding inflate = DepositRowBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context),parent,false)");
        return new DepositViewHolder(inflate);
    }

    /**
     * The click listener is set once when the holder is created, so a recycled holder needs no new
     * listener when it is bound again.
     */
    public final class DepositViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final DepositRowBinding binding;

        public DepositViewHolder(DepositRowBinding depositRowBinding) {
            super(depositRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(depositRowBinding, "binding");
            this.binding = depositRowBinding;
            depositRowBinding.getRoot().setOnClickListener(this);
        }

        public final DepositRowBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            // The position is read when the row is tapped, so it matches where the row is laid out
            // now rather than where it was when bound.
            int layoutPosition = getLayoutPosition();
            Intent intent = new Intent(DepositsAdapter.this.context, DepositDetailActivity.class);
            // The deposit travels as a JSON string made by the app-wide Gson from App, not as the
            // object itself.
            intent.putExtra("deposit", App.getInstance().createGson().toJson(DepositsAdapter.this.deposits.get(layoutPosition)));
            DepositsAdapter.this.context.startActivity(intent);
        }
    }
}
