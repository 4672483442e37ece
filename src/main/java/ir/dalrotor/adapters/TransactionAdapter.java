/*
 * Lists transactions from a list held by reference, one expandable card per entry. The holder
 * binds its views with ButterKnife when it is created. onBindViewHolder then fills in the type,
 * signed amount, date, currency, balance and fee, and collapses the extra details. The arrow views
 * toggle between collapsed and expanded, but that state lives only in the views, so a recycled or
 * rebound row returns to collapsed.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.models.Transaction;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.List;

import market.nobitex.testnet.R;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amount)
        TextView amountTV;
        @BindView(R.id.balance)
        TextView balanceTV;
        @BindView(R.id.card)
        MaterialCardView cardV;
        @BindView(R.id.calculated_fee)
        TextView calculatedFeeTV;
        @BindView(R.id.created_at)
        TextView createdAtTV;
        @BindView(R.id.currency)
        TextView currencyTV;
        @BindView(R.id.description)
        TextView descriptionTV;
        @BindView(R.id.type)
        TextView typeTV;
        @BindView(R.id.row3)
        View row3V;
        @BindView(R.id.arrow_down)
        ImageView arrowDownIV,arrowUpIV;

        /**
         * ButterKnife.bind fills the annotated fields before any bind call can read them.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private Context context;
    private List<Transaction> transactions;

    public TransactionAdapter(Context context, List<Transaction> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Transaction t = transactions.get(position);
        // The type label is the translated server type when one is present. Otherwise the sign of
        // the amount decides: positive means buy, zero or negative means sell.
        if (t.getType() != null) {
            holder.typeTV.setText(AppUtils.translate(context, t.getType()));
        } else if (t.getAmount() > 0) {
            holder.typeTV.setText(context.getString(R.string.buy));
        } else {
            holder.typeTV.setText(context.getString(R.string.sell));
        }
        // Precision and rial formatting are chosen by the transaction's own currency code.
        holder.amountTV.setText(FormatUtilsKt.formatAmount(t.getAmount(), CoinInfoCache.INSTANCE.getAmountPrecision(t.getCurrency()), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(t.getCurrency())));
        // The colour follows the sign: green for credits, red for debits, grey for exactly zero.
        // Setting one of the three on every bind clears colour left by a previous item in a
        // recycled holder.
        if (t.getAmount() > 0.0d) {
            holder.amountTV.setTextColor(App.getInstance().getResources().getColor(R.color.color_green_dashbord));
        } else if (t.getAmount() < 0.0d) {
            holder.amountTV.setTextColor(App.getInstance().getResources().getColor(R.color.color_red_dashbord));
        } else {
            holder.amountTV.setTextColor(App.getInstance().getResources().getColor(R.color.deadText));
        }
        holder.createdAtTV.setText(AppUtils.formatDate(t.getCreated_at(), false, true, false));
        holder.currencyTV.setText(AppUtils.translate(context, t.getCurrency()));
        holder.descriptionTV.setText(t.getDescription());
        holder.balanceTV.setText(t.getBalanceDisplay());
        holder.calculatedFeeTV.setText(t.getCalculatedFeeDisplay());
        // Every bind starts collapsed: the description, row3 and the up arrow are hidden, and the
        // down arrow is shown.
        holder.descriptionTV.setVisibility(View.GONE);
        holder.row3V.setVisibility(View.GONE);
        holder.arrowUpIV.setVisibility(View.GONE);
        holder.arrowDownIV.setVisibility(View.VISIBLE);
        // Listeners are set again on each bind so they capture the current holder. They only swap
        // visibility and never notify the adapter.
        holder.arrowDownIV.setOnClickListener(view -> {
            holder.descriptionTV.setVisibility(View.VISIBLE);
            holder.row3V.setVisibility(View.VISIBLE);
            holder.arrowUpIV.setVisibility(View.VISIBLE);
            holder.arrowDownIV.setVisibility(View.GONE);
        });
        holder.arrowUpIV.setOnClickListener(view -> {
            holder.descriptionTV.setVisibility(View.GONE);
            holder.row3V.setVisibility(View.GONE);
            holder.arrowUpIV.setVisibility(View.GONE);
            holder.arrowDownIV.setVisibility(View.VISIBLE);
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.transactions.size();
    }
}
