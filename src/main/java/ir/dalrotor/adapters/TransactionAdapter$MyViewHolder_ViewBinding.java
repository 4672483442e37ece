package ir.dalrotor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public class TransactionAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Assigns each annotated holder field from the row view by resource id, one call per field.
     */
    public TransactionAdapter$MyViewHolder_ViewBinding(TransactionAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.cardV = c.d(view, R.id.card, "field 'cardV'", MaterialCardView.class);
        myViewHolder.typeTV = c.d(view, R.id.type, "field 'typeTV'", TextView.class);
        myViewHolder.amountTV = c.d(view, R.id.amount, "field 'amountTV'", TextView.class);
        myViewHolder.createdAtTV = c.d(view, R.id.created_at, "field 'createdAtTV'", TextView.class);
        myViewHolder.currencyTV = c.d(view, R.id.currency, "field 'currencyTV'", TextView.class);
        myViewHolder.descriptionTV = c.d(view, R.id.description, "field 'descriptionTV'", TextView.class);
        myViewHolder.balanceTV = c.d(view, R.id.balance, "field 'balanceTV'", TextView.class);
        myViewHolder.calculatedFeeTV = c.d(view, R.id.calculated_fee, "field 'calculatedFeeTV'", TextView.class);
        myViewHolder.arrowDownIV = c.d(view, R.id.arrow_down, "field 'arrowDownIV'", ImageView.class);
        myViewHolder.arrowUpIV = c.d(view, R.id.arrow_up, "field 'arrowUpIV'", ImageView.class);
        // row3V is the only field typed as a plain View, and its lookup is the only one here
        // without a class argument.
        myViewHolder.row3V = c.c(view, R.id.row3, "field 'row3V'");
    }
}
