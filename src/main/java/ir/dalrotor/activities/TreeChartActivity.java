/*
 * Renders market statistics as an AnyChart tree map, where each market is a tile sized by its
 * volume in the chosen base currency and colored by its day change. onCreate reads the base (irt
 * or usdt) from the launching intent, builds the chart, then observes the view model's stats for
 * that base. Each emitted list goes through handleMarketList, which rebuilds one root row plus one
 * row per market and hands them to the chart. The toolbar icon toggles the base and requests stats
 * again. The chart must exist before the first list arrives, because handleMarketList reads
 * treeMap through a getter that throws while it is unset.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.ActivityTreeChartBinding;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicFragment;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.TreeDataEntry;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.MarketViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class TreeChartActivity extends TreeChartHiltBase {

    /**
     * Exposes the intent key and base-currency values, so callers can launch this screen with a
     * matching extra.
     */
    public static final TreeChartCompanion Companion = new TreeChartCompanion(null);
    private static final String CURRENCY_IRT = "irt";
    private static final String CURRENCY_USDT = "usdt";
    private static final String EXTRA_DEST = "dest";
    /**
     * Must be assigned before onCreate runs, because getSessionManager throws while it is null.
     */
    public AppPreferences sessionManager;
    /**
     * Assigned by buildChart; every later chart call goes through getTreeMap.
     */
    public com.anychart.charts.TreeMap treeMap;
    /**
     * Creates the view model on the first getValue, scoped to this activity's ViewModelStore and
     * built with its default factory.
     */
    private final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MarketViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    private ArrayList<MarketStat> stats = new ArrayList<>();
    /**
     * Empty until onCreate copies the intent extra into it; every branch below tests only for irt,
     * so any other value takes the usdt path.
     */
    private String destination = "";
    /**
     * Rows handed to the chart; they are rebuilt in full on each stats emission.
     */
    private final List<com.anychart.chart.common.dataentry.DataEntry> tableRows = new ArrayList<>();

    /**
     * Configures a fresh tree map and attaches it to the layout's chart view; it holds no data
     * until handleMarketList runs.
     */
    private final void buildChart() {
        com.anychart.charts.TreeMap treeMap = com.anychart.AnyChart.treeMap();
        Intrinsics.checkNotNullExpressionValue(treeMap, "treeMap()");
        setTreeMap(treeMap);

        getTreeMap().padding(0, 0, 50.0, 0);
        // Two levels: the single root row and the market tiles beneath it.
        getTreeMap().maxDepth(2.0);
        getTreeMap().hovered().fill("#515151", 0.9d);
        // Tapping a tile selects nothing.
        getTreeMap().selectionMode(com.anychart.enums.SelectionMode.NONE);
        // Needed because the label function below returns strong and br markup.
        getTreeMap().labels().useHtml(Boolean.TRUE);
        getTreeMap().labels().fontColor("#121212");
        getTreeMap().labels().fontSize(14.0d);

        // Label text reads the row's id, extra (the formatted price) and value (the day change),
        // the same keys that TreeMapItem stores.
        String labelFormat = "function() {\n" +
                "var name = this.getData('id')\n" +
                "var price = this.getData('extra')\n" +
                "var value = this.getData('value')\n" +
                "var all = '<strong>'+ name+'</strong>  <br>'+ price + '</br> <br>' +  value+'% </br>'\n" +
                "      return all;\n" +
                "    }";
        getTreeMap().labels().format(labelFormat);
        // The header shows the row's product field; for the root row that is Markets.
        getTreeMap().headers().format("function() {\n    return this.getData('product');\n  }");
        getTreeMap().headers().format("function() {\n    return this.getData('product');\n  }");

        // An exact, case-sensitive match on the language code fa picks the localized title; every
        // other language gets the English one.
        if (StringsKt.equals(App.getInstance().getLocaleManager().getLanguage(), "fa", false)) {
            // Placeholders id, extra and value refer to the same row keys the labels read.
            getTreeMap().tooltip().titleFormat("  {%id} : \u0646\u0627\u0645 \u0627\u0631\u0632    \\n  \u0642\u06cc\u0645\u062a  :  {%extra}    \\n{%value} : \u062f\u0631\u0635\u062f \u062a\u063a\u06cc\u06cc\u0631  ");
        } else {
            getTreeMap().tooltip().titleFormat("Currency : {%id}  \\n  Price  :  {%extra}    \\n Change :  {%value} ");
        }

        com.anychart.core.ui.Tooltip tooltip = getTreeMap().tooltip();
        // The tooltip body is the prebuilt volume string stored on each row.
        tooltip.format("function() {\n       return this.getData('volume');\n    }");
        tooltip.offsetY(-80);
        tooltip.fontSize(14.0d);
        ((ActivityTreeChartBinding) getBinding()).anyChart.setChart(getTreeMap());
    }

    // Rebuilds the tree map rows from the latest market stats.
    private static final void handleMarketList(TreeChartActivity treeChartActivity, List list) {
        Intrinsics.checkNotNullParameter(treeChartActivity, "this$0");
        // Stats are replaced rather than merged, so an empty list leaves only the root row and no
        // tiles.
        treeChartActivity.getStats().clear();
        treeChartActivity.getStats().addAll(list);
        treeChartActivity.getTableRows().clear();
        // Root row: every market row names Markets as its parent, which is how the AS_TABLE fill
        // nests the tiles under it.
        treeChartActivity.getTableRows().add(new TreeMapItem("Markets", "Markets By Value", "Markets"));
        Iterator<MarketStat> it = treeChartActivity.getStats().iterator();
        while (it.hasNext()) {
            MarketStat marketStat = it.next();
            // For irt the latest price is shown, for any other base the best sell price; a null
            // price makes the check further down throw.
            Double latest = Intrinsics.areEqual(treeChartActivity.destination, CURRENCY_IRT) ? marketStat.getLatest() : marketStat.getBestSell();
            Number volumeDst = marketStat.getVolumeDst();
            Intrinsics.checkNotNullExpressionValue(volumeDst, "it.volumeDst");
            // The precision key joins the source currency and the normalized destination currency
            // with no separator; the last flag is true only for irt.
            String formatAmount = FormatUtilsKt.formatAmount(volumeDst.doubleValue(), CoinInfoCache.INSTANCE.getPricePrecision(Intrinsics.stringPlus(marketStat.srcCurrency, ViewUtilsKt.normalizeCurrency(marketStat.getDstCurrency()))), OrderFieldType.PRICE, Intrinsics.areEqual(treeChartActivity.destination, CURRENCY_IRT));
            String dst = marketStat.getDst();
            Intrinsics.checkNotNullExpressionValue(dst, "it.dst");
            String dstLabel = ViewUtilsKt.normalizeCurrency(dst).toUpperCase(Locale.ROOT);
            // Tooltip text: the formatted volume, the uppercased destination label, a colon, then
            // the localized word for volume.
            StringBuilder volUsdt = new StringBuilder();
            volUsdt.append(formatAmount);
            volUsdt.append(" ");
            volUsdt.append(dstLabel);
            volUsdt.append(" : ");
            volUsdt.append(treeChartActivity.getString(R.string.volume));
            String volumeText = volUsdt.toString();
            Intrinsics.checkNotNullExpressionValue(latest, "double_price");

            String priceText = FormatUtilsKt.formatAmount(latest.doubleValue(), CoinInfoCache.INSTANCE.getPricePrecision(Intrinsics.stringPlus(marketStat.srcCurrency, ViewUtilsKt.normalizeCurrency(marketStat.getDstCurrency()))), OrderFieldType.PRICE, Intrinsics.areEqual(treeChartActivity.destination, CURRENCY_IRT));
            List<com.anychart.chart.common.dataentry.DataEntry> tableRows = treeChartActivity.getTableRows();
            String srcCurrency = marketStat.srcCurrency;
            Intrinsics.checkNotNullExpressionValue(srcCurrency, "it.srcCurrency");
            // The tile id is the uppercased source currency, which the label shows as the name.
            String id = srcCurrency.toUpperCase(Locale.ROOT);
            String pairSrc = marketStat.srcCurrency;
            Intrinsics.checkNotNullExpressionValue(pairSrc, "it.srcCurrency");
            String pairSrcLabel = pairSrc.toUpperCase(Locale.ROOT);
            String dstCurrency = marketStat.getDstCurrency();
            Intrinsics.checkNotNullExpressionValue(dstCurrency, "it.dstCurrency");
            String pairDstLabel = ViewUtilsKt.normalizeCurrency(dstCurrency).toUpperCase(Locale.ROOT);
            // Joins the uppercased source and destination with a slash; for example, btc with a
            // normalized destination of usdt gives BTC/USDT.
            String pairLabel = pairSrcLabel + "/" + pairDstLabel;
            Intrinsics.checkNotNullExpressionValue(marketStat.getVolumeDst(), "it.volumeDst");

            Intrinsics.checkNotNullExpressionValue(marketStat.getDayChange(), "it.dayChange");
            // Volume sets the tile size, and the day change sets both the value and the color; for
            // example, a change of -4.5 gives the fill #EE5862.
            tableRows.add(new TreeMapItem(id, "Markets", pairLabel, marketStat.getVolumeDst(), marketStat.getDayChange(), treeChartActivity.colorForChange(marketStat.getDayChange().floatValue()), priceText, volumeText));
        }
        // AS_TABLE makes the chart link the rows through their parent field.
        treeChartActivity.getTreeMap().data(treeChartActivity.getTableRows(), com.anychart.enums.TreeFillingMethod.AS_TABLE);
    }

    /**
     * Toggles the base: irt becomes usdt, and any other value becomes irt.
     */
    private static final void onChangeDestinationClicked(TreeChartActivity treeChartActivity, View view) {
        Intrinsics.checkNotNullParameter(treeChartActivity, "this$0");
        // Sets the tooltip hide delay to 100 before the data is requested again.
        treeChartActivity.getTreeMap().tooltip().hideDelay(100);
        if (Intrinsics.areEqual(treeChartActivity.destination, CURRENCY_IRT)) {
            // The switch icon shows the currency that a tap would switch to, while the title names
            // the current one.
            treeChartActivity.destination = CURRENCY_USDT;
            ((ActivityTreeChartBinding) treeChartActivity.getBinding()).ivChangeDst.setImageResource(R.drawable.irt);
            ((ActivityTreeChartBinding) treeChartActivity.getBinding()).tvToolbarTitle.setText(treeChartActivity.getString(R.string.market_map) + " (" + treeChartActivity.getString(R.string.usdt_) + ")");
        } else {
            treeChartActivity.destination = "irt";
            ((ActivityTreeChartBinding) treeChartActivity.getBinding()).ivChangeDst.setImageResource(R.drawable.usdt);
            ((ActivityTreeChartBinding) treeChartActivity.getBinding()).tvToolbarTitle.setText(treeChartActivity.getString(R.string.market_map) + " (" + treeChartActivity.getString(R.string.irt_) + ")");
        }
        // Requests stats for the new base after the icon and title already reflect it.
        treeChartActivity.getViewModel().getMarketStatsByBase(treeChartActivity.destination);
    }

    /**
     * Maps a day change in percent to a fill color. Negative bands include their lower bound and
     * positive bands include their upper bound. For example, -5 gives #EE5862, -5.01 gives #BE464E
     * and 2.5 gives #79DCD5.
     */
    private final String colorForChange(float f) {
        if (f < -5.0f) {
            return "#BE464E";
        }
        if (f < -4.0f && f >= -5.0f) {
            return "#EE5862";
        }
        if (f < -3.0f && f >= -4.0f) {
            return "#F17981";
        }
        if (f < -2.0f && f >= -3.0f) {
            return "#F49AA0";
        }
        if (f < -1.0f && f >= -2.0f) {
            return "#F8BCC0";
        }
        if (f < 0.0f && f >= -1.0f) {
            return "#FBDDDF";
        }
        // Both 0 and -0 match here and get gray.
        if (f == 0.0f) {
            return "#dcdcdc";
        }
        if (f > 0.0f && f <= 1.0f) {
            return "#D2F3F1";
        }
        if (f > 1.0f && f <= 2.0f) {
            return "#A5E7E3";
        }
        if (f > 2.0f && f <= 3.0f) {
            return "#79DCD5";
        }
        if (f > 3.0f && f <= 4.0f) {
            return "#4CD0C7";
        }
        if (f > 4.0f && f <= 5.0f) {
            return "#20C5BA";
        }
        // Every finite value and both infinities are caught above, so only NaN, for which every
        // comparison is false, reaches the last color.
        return f > 5.0f ? "#199D94" : "#b3b3be";
    }

    @Override
    public ActivityTreeChartBinding createBinding() {
        ActivityTreeChartBinding inflate = ActivityTreeChartBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    public final List<com.anychart.chart.common.dataentry.DataEntry> getTableRows() {
        return this.tableRows;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final void setDestination(String destination) {
        Intrinsics.checkNotNullParameter(destination, "<set-?>");
        this.destination = destination;
    }

    public final ArrayList<MarketStat> getStats() {
        return this.stats;
    }

    /**
     * Throws UninitializedPropertyAccessException while the field is unset instead of returning
     * null.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    /**
     * Uses the same unset check as getSessionManager, so it throws if called before buildChart.
     */
    public final com.anychart.charts.TreeMap getTreeMap() {
        com.anychart.charts.TreeMap aVar = this.treeMap;
        if (aVar != null) {
            return aVar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("treeMap");
        throw null;
    }

    public final void setTreeMap(com.anychart.charts.TreeMap aVar) {
        Intrinsics.checkNotNullParameter(aVar, "<set-?>");
        this.treeMap = aVar;
    }

    @Override
    public Toolbar getToolbar() {
        return ((ActivityTreeChartBinding) getBinding()).toolbar;
    }

    /**
     * The first call creates the view model through the lazy holder; later calls return the same
     * instance.
     */
    private  MarketViewModel getViewModel() {
        return (MarketViewModel) this.viewModel.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The seen flag is marked before the info sheet is shown.
        if (!getSessionManager().isTreeMapSeen()) {
            getSessionManager().markTreeMapSeen();
            InfoSheetDynamicFragment.Companion.newInstance(R.drawable.ic_tree_chart, R.string.tree_map_title, R.string.tree_map_body, R.string.info_sheet_ok, 0).show(getSupportFragmentManager(), null);
        }
        // The dest extra is required; if it is missing, the null check throws.
        String stringExtra = getIntent().getStringExtra(EXTRA_DEST);
        Intrinsics.checkNotNull(stringExtra);
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(DEST)!!");
        this.destination = stringExtra;
        // Follows the same icon and title rule as the toggle: irt shows the usdt icon, anything
        // else shows the irt icon.
        if (Intrinsics.areEqual(stringExtra, CURRENCY_IRT)) {
            ((ActivityTreeChartBinding) getBinding()).ivChangeDst.setImageResource(R.drawable.usdt);
            ((ActivityTreeChartBinding) getBinding()).tvToolbarTitle.setText(getString(R.string.market_map) + " (" + getString(R.string.irt_) + ")");
        } else {
            ((ActivityTreeChartBinding) getBinding()).ivChangeDst.setImageResource(R.drawable.irt);
            ((ActivityTreeChartBinding) getBinding()).tvToolbarTitle.setText(getString(R.string.market_map) + " (" + getString(R.string.usdt_) + ")");
        }
        // Must come before the observer below, since handleMarketList uses getTreeMap.
        buildChart();
        TreeChartActivity activity = this;
        // The observer is registered with this activity as its lifecycle owner.
        getViewModel().getMarketStatsByBase(this.destination).observe(this, list -> handleMarketList(activity, list));
        ((ActivityTreeChartBinding) getBinding()).ivChangeDst.setOnClickListener(view -> onChangeDestinationClicked(activity, view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the library's active chart view, so its singleton stops pointing at this
        // destroyed screen's view.
        com.anychart.APIlib.getInstance().setActiveAnyChartView(null);
    }

    /**
     * Each getter forwards to the static method of the same name.
     */
    public static final class TreeChartCompanion {
        private TreeChartCompanion() {
        }

        public final String getDestKey() {
            return TreeChartActivity.getDestKey();
        }

        public final String getIrtKey() {
            return TreeChartActivity.getIrtKey();
        }

        public final String getUsdtKey() {
            return TreeChartActivity.getUsdtKey();
        }

        public TreeChartCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final String getDestKey() {
        return EXTRA_DEST;
    }

    public static final String getIrtKey() {
        return CURRENCY_IRT;
    }

    public static final String getUsdtKey() {
        return CURRENCY_USDT;
    }

    /**
     * Row type for the chart data; the three-argument form builds the root, which has no size or
     * value.
     */
    private static final class TreeMapItem extends TreeDataEntry {
        public TreeMapItem(String id, String parent, String product) {
            super(id, parent);
            setValue("product", product);
        }

        /**
         * Market row: size receives the destination volume and value the day change.
         */
        public TreeMapItem(String id, String parent, String product, Number size, Number value, String fill, String extra, String volume) {
            // Size and value go to the parent constructor; the remaining fields are stored as
            // named values that the labels, fill and tooltip read.
            super(id, parent, size, value);
            Intrinsics.checkNotNullParameter(size, "size");
            Intrinsics.checkNotNullParameter(fill, "fill");
            Intrinsics.checkNotNullParameter(extra, "extra");
            Intrinsics.checkNotNullParameter(volume, "volume");
            setValue("product", product);
            setValue("fill", fill);
            setValue("extra", extra);
            setValue("volume", volume);
        }
    }
}
