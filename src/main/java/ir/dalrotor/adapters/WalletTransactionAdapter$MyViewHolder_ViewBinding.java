/*
 * Finds the wallet transaction row views by id and assigns them to the holder's fields, including
 * the balance label that the adapter hides along with the balance. findRequiredViewAsType throws
 * if a view is missing or has the wrong type.
 */
package ir.dalrotor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public class WalletTransactionAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public WalletTransactionAdapter$MyViewHolder_ViewBinding(WalletTransactionAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.cardV = Utils.findRequiredViewAsType(view, R.id.card, "field 'cardV'", MaterialCardView.class);
        myViewHolder.amountTV = Utils.findRequiredViewAsType(view, R.id.amount, "field 'amountTV'", TextView.class);
        myViewHolder.createdAtTV = Utils.findRequiredViewAsType(view, R.id.created_at, "field 'createdAtTV'", TextView.class);
        myViewHolder.descriptionTV = Utils.findRequiredViewAsType(view, R.id.description, "field 'descriptionTV'", TextView.class);
        myViewHolder.balanceTV = Utils.findRequiredViewAsType(view, R.id.balance, "field 'balanceTV'", TextView.class);
        // Only a down arrow view exists; the adapter swaps its drawable to show the open state
        // instead of using a second view.
        myViewHolder.arrowDownIV = Utils.findRequiredViewAsType(view, R.id.arrow_down, "field 'arrowDownIV'", ImageView.class);
        myViewHolder.lbl_balance = Utils.findRequiredViewAsType(view, R.id.lbl_balance, "field 'lbl_balance'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
