/*
 * Supplies fixed default data for the home screen: eight base/quote market pairs and seven
 * shortcut entries tied to MenuItem2 values. Both lists are rebuilt on each call. Shortcuts store
 * resource entry names rather than resource ids or localized text.
 */
package ir.dalrotor.utils;

import android.content.Context;

import ir.dalrotor.models.MarketStat;
import ir.dalrotor.models.ShortCut;
import ir.dalrotor.navigation.MenuItem2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class ShortcutFactory {
    /**
     * Holds the factory methods; the private constructor makes this field the only instance.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Symbols are lowercase and in a fixed order, starting with btc against irt.
         */
        public final List<MarketStat> getDefaultMarketStats() {
            return CollectionsKt.listOf(new MarketStat[]{new MarketStat("btc", "irt"), new MarketStat("btc", "usdt"), new MarketStat("eth", "irt"), new MarketStat("usdt", "irt"), new MarketStat("shib", "irt"), new MarketStat("doge", "irt"), new MarketStat("ada", "irt"), new MarketStat("bnb", "irt")});
        }

        /**
         * Each id is the MenuItem2 constant name. Label and icon come from getResourceEntryName,
         * so they hold names like open_orders_ that must be resolved again before display. The
         * first two entries differ from the rest in the first flag, and only the gift card has the
         * fourth flag false.
         */
        public final List<ShortCut> createHomeShortcuts(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return CollectionsKt.listOf(new ShortCut[]{new ShortCut(MenuItem2.OPEN_ORDERS.name(), context.getResources().getResourceEntryName(R.string.open_orders_), context.getResources().getResourceEntryName(R.drawable.ic_tab_order), false, false, false, true, false, false), new ShortCut(MenuItem2.DEPOSIT.name(), context.getResources().getResourceEntryName(R.string.deposit), context.getResources().getResourceEntryName(R.drawable.ic_frame_240848), false, false, false, true, false, false), new ShortCut(MenuItem2.WITHDRAWAL.name(), context.getResources().getResourceEntryName(R.string.withdrawal), context.getResources().getResourceEntryName(R.drawable.ic_frame_out), true, false, false, true, false, false), new ShortCut(MenuItem2.PORTFOLIO.name(), context.getResources().getResourceEntryName(R.string.profits_and_loss), context.getResources().getResourceEntryName(R.drawable.ic_profit_and_loss), true, false, false, true, false, false), new ShortCut(MenuItem2.PRICEALERT.name(), context.getResources().getResourceEntryName(R.string.price_alert), context.getResources().getResourceEntryName(R.drawable.ic_add_alert_black_24dp), true, false, false, true, false, false), new ShortCut(MenuItem2.AUTHENTICATION.name(), context.getResources().getResourceEntryName(R.string.authentication), context.getResources().getResourceEntryName(R.drawable.ic_authentication), true, false, false, true, false, false), new ShortCut(MenuItem2.GIFTCARD.name(), context.getResources().getResourceEntryName(R.string.gift_card), context.getResources().getResourceEntryName(R.drawable.ic_giftcard_24), true, false, false, false, false, false)});
        }
    }
}
