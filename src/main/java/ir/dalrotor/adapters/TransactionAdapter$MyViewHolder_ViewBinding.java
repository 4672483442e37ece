/*
 * Looks up each view of a transaction row by id and assigns it to the matching holder field, so
 * the holder can use the fields as soon as the constructor returns. findRequiredViewAsType throws
 * when a view is missing or has another type, so a layout lacking one of these ids fails here.
 */
package ir.dalrotor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public class TransactionAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public TransactionAdapter$MyViewHolder_ViewBinding(TransactionAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.cardV = Utils.findRequiredViewAsType(view, R.id.card, "field 'cardV'", MaterialCardView.class);
        myViewHolder.typeTV = Utils.findRequiredViewAsType(view, R.id.type, "field 'typeTV'", TextView.class);
        myViewHolder.amountTV = Utils.findRequiredViewAsType(view, R.id.amount, "field 'amountTV'", TextView.class);
        myViewHolder.createdAtTV = Utils.findRequiredViewAsType(view, R.id.created_at, "field 'createdAtTV'", TextView.class);
        myViewHolder.currencyTV = Utils.findRequiredViewAsType(view, R.id.currency, "field 'currencyTV'", TextView.class);
        myViewHolder.descriptionTV = Utils.findRequiredViewAsType(view, R.id.description, "field 'descriptionTV'", TextView.class);
        myViewHolder.balanceTV = Utils.findRequiredViewAsType(view, R.id.balance, "field 'balanceTV'", TextView.class);
        myViewHolder.calculatedFeeTV = Utils.findRequiredViewAsType(view, R.id.calculated_fee, "field 'calculatedFeeTV'", TextView.class);
        // The down and up arrows are separate views with their own ids; the adapter shows only one
        // at a time.
        myViewHolder.arrowDownIV = Utils.findRequiredViewAsType(view, R.id.arrow_down, "field 'arrowDownIV'", ImageView.class);
        myViewHolder.arrowUpIV = Utils.findRequiredViewAsType(view, R.id.arrow_up, "field 'arrowUpIV'", ImageView.class);
        // row3 is found as a plain View because the holder only toggles its visibility.
        myViewHolder.row3V = Utils.findRequiredView(view, R.id.row3, "field 'row3V'");
    }

    @Override
    public void unbind() {
    }
}
