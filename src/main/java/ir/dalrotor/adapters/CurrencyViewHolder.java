package ir.dalrotor.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import market.nobitex.testnet.R;

/**
 * View holder that only exposes the currency label of its row.
 */
public final class CurrencyViewHolder extends RecyclerView.ViewHolder {

    private final TextView currencyView;

    public CurrencyViewHolder(View view) {
        super(view);
        // The label is looked up once per holder, so binds reuse it without another search. It is
        // null if the row has no view with this id.
        currencyView = view.findViewById(R.id.tv_currency);
    }

    public TextView getCurrencyView() {
        return currencyView;
    }
}
