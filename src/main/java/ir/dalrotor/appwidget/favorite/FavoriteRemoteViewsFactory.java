package ir.dalrotor.appwidget.favorite;

import android.content.Context;
import android.content.Intent;

import ir.dalrotor.appwidget.custom.MarketsRemoteViewsFactory;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the favourite-markets widget: the saved favourites ("BTCUSDT", "BTCIRT"), priced and
 * shown as the custom widget's rows, with the favourite widget's own switches.
 */
public class FavoriteRemoteViewsFactory extends MarketsRemoteViewsFactory {

    public FavoriteRemoteViewsFactory(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    protected List<MarketStat> loadMarkets() {
        List<MarketStat> markets = new ArrayList<>();
        for (FavoriteMarket favorite : state.getFavorites()) {
            String pair = favorite.getCurrencyPair().toLowerCase();
            int split = pair.endsWith("usdt") ? pair.length() - 4 : pair.length() - 3;
            // Toman markets are priced as rls.
            MarketStat market = new MarketStat(pair.substring(0, split), pair.endsWith("irt") ? "rls" : pair.substring(split));
            market.setMarketType(favorite.getMarketType());
            markets.add(market);
        }
        return markets;
    }

    @Override
    protected Class<?> provider() {
        return FavoriteMarketsWidgetProvider.class;
    }

    @Override
    protected boolean showPrice() {
        return state.getWidgetShowPrice();
    }

    @Override
    protected boolean showChange() {
        return state.getWidgetShowChange();
    }
}
