/*
 * Lists wallet transactions as cards whose balance line can be opened and closed. The open state
 * is stored on each Transaction through setIsOpen, so it survives recycling and rebinding. The
 * arrow click flips the flag and asks the adapter to rebind that position, and onBindViewHolder
 * then draws the row from the flag.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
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
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.AppUtils;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.models.Transaction;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.List;

import market.nobitex.testnet.R;

public class WalletTransactionAdapter extends RecyclerView.Adapter<WalletTransactionAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amount)
        TextView amountTV;
        @BindView(R.id.balance)
        TextView balanceTV;
        @BindView(R.id.card)
        MaterialCardView cardV;
        @BindView(R.id.created_at)
        TextView createdAtTV;
        @BindView(R.id.description)
        TextView descriptionTV;
        @BindView(R.id.arrow_down)
        ImageView arrowDownIV;
        @BindView(R.id.lbl_balance)
        TextView lbl_balance;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Held by reference; the open flags written by the click listener live in these Transaction
     * objects.
     */
    private Context context;
    private List<Transaction> transactions;

    public WalletTransactionAdapter(Context context, List<Transaction> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Transaction t = transactions.get(position);
        // In dark theme the card tint is set to colorWhite. In light theme nothing sets the tint
        // here, so the card keeps the tint from its layout.
        if (App.getInstance().getUserSession().isDarkTheme()) {
            holder.cardV.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorWhite)));
        }
        holder.amountTV.setText(FormatUtilsKt.formatAmount(t.getAmount(), CoinInfoCache.INSTANCE.getAmountPrecision(t.getCurrency()), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(t.getCurrency())));
        // Same sign rule for the amount's colour: positive is success, negative is red, and zero
        // is grey.
        if (t.getAmount() > 0.0d) {
            holder.amountTV.setTextColor(App.getInstance().getResources().getColor(R.color.colorSuccess));
        } else if (t.getAmount() < 0.0d) {
            holder.amountTV.setTextColor(App.getInstance().getResources().getColor(R.color.colorRed));
        } else {
            holder.amountTV.setTextColor(App.getInstance().getResources().getColor(R.color.deadText));
        }
        holder.createdAtTV.setText(AppUtils.formatDate(t.getCreated_at(), false, true, false));
        holder.descriptionTV.setText(t.getDescription());
        holder.balanceTV.setText(t.getBalanceDisplay());

        // Open rows show the balance and its label with an up arrow; closed rows hide both and
        // show a down arrow.
        if (t.getIsOpen()){
            holder.balanceTV.setVisibility(View.VISIBLE);
            holder.lbl_balance.setVisibility(View.VISIBLE);
            holder.arrowDownIV.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
        }
        else{
            holder.balanceTV.setVisibility(View.GONE);
            holder.lbl_balance.setVisibility(View.GONE);
            holder.arrowDownIV.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
        }

        // The flag is flipped on the model, and notifyItemChanged rebinds the row so the branch
        // above applies it. getAdapterPosition is read at click time instead of being captured,
        // since the row may have moved; it can be NO_POSITION while the item is being removed.
        holder.arrowDownIV.setOnClickListener(view -> {
            t.setIsOpen(!t.getIsOpen());
            this.notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_transaction_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.transactions.size();
    }
}
