/*
 * Fills and clears the view fields of an order book row holder under ButterKnife's Unbinder
 * contract. The constructor looks up the amount and price TextViews and the filled view by id in
 * the row. unbind nulls those three fields along with the held target.
 */
package ir.dalrotor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import market.nobitex.testnet.R;

public final class OrderBookAdapter$MyViewHolder_ViewBinding implements Unbinder {

    /**
     * Assigns the holder's three annotated view fields from the row view by resource id.
     */
    private OrderBookAdapter.MyViewHolder target;

    public OrderBookAdapter$MyViewHolder_ViewBinding(OrderBookAdapter.MyViewHolder myViewHolder, View view) {
        this.target = myViewHolder;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        myViewHolder.amountTV = Utils.findRequiredViewAsType(view, R.id.amount, "field 'amountTV'", TextView.class);
        myViewHolder.priceTV = Utils.findRequiredViewAsType(view, R.id.price, "field 'priceTV'", TextView.class);
        myViewHolder.filledV = Utils.findRequiredView(view, R.id.filled, "field 'filledV'");
    }

    @Override
    public void unbind() {
        OrderBookAdapter.MyViewHolder myViewHolder = this.target;
        // A second unbind fails instead of doing nothing, because the first call cleared target.
        if (myViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myViewHolder.amountTV = null;
        myViewHolder.priceTV = null;
        myViewHolder.filledV = null;
    }
}
