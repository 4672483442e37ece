/*
 * Binds three views from a market trades layout into a MarketTradesFragment's fields, and clears
 * them again on unbind.
 */
package ir.dalrotor.fragments.market;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import market.nobitex.testnet.R;

public final class MarketTradesFragment_ViewBinding implements Unbinder {
    private MarketTradesFragment target;
    public MarketTradesFragment_ViewBinding(MarketTradesFragment marketTradesFragment, View view) {
        this.target = marketTradesFragment;
        // findRequiredViewAsType fails when the id is missing or holds another view type; the
        // quoted field text goes into that error message.
        marketTradesFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.market_trades_recycler, "field 'recyclerView'", RecyclerView.class);
        marketTradesFragment.tvVolume = Utils.findRequiredViewAsType(view, R.id.tv_volume, "field 'tvVolume'", TextView.class);
        marketTradesFragment.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        MarketTradesFragment target = this.target;
        // target is set to null before the fields are cleared, so a second unbind returns here and
        // does nothing.
        if (target == null) return;
        this.target = null;
        // Clearing the fields stops the fragment from keeping references to views after unbinding.
        target.recyclerView = null;
        target.tvVolume = null;
        target.tvPrice = null;
    }
}
