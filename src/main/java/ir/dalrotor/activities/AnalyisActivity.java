/*
 * Shows two embedded market widgets for one trading symbol, each in its own WebView: a compact
 * price chart and a technical-analysis summary. onCreate reads the symbol from the launching
 * intent and derives the base currency from it. It then picks colors from the user's light or dark
 * theme, builds the HTML for each widget and loads it. Both WebViews stay behind a progress bar
 * until a page finishes, when showCharts swaps them in. The builders read shared fields, so
 * symbol, base currency, theme and background must be set before they run; onDestroy tears the
 * WebViews down.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import ir.dalrotor.App;
import ir.dalrotor.binding.ActivityAnalyisBinding;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Objects;

import market.nobitex.testnet.R;

public final class AnalyisActivity extends ThemedBaseActivity {
    public ActivityAnalyisBinding binding;
    /**
     * Trading pair passed in the "symbol" intent extra, for example "BTCUSDT"; it is shown in the
     * toolbar, embedded in both widgets and forwarded to the full chart screen.
     */
    public String symbol;
    /**
     * Symbol with its last four characters removed; only the mini overview builder uses it, to
     * form the large-chart link.
     */
    public String baseCurrency;
    /**
     * Widget color theme, "light" or "dark", chosen in onCreate from the user session and written
     * into both widgets' JSON config.
     */
    public String theme;
    /**
     * CSS background color for the widget container div, "#ffffff" or "#13161B" to match the
     * theme.
     */
    public String background;

    /**
     * Runs from onDestroy; after destroy() a WebView must not be used again, so nothing may touch
     * these binding views afterwards. Clearing the tag, history and child views first drops
     * references the views still hold.
     */
    private final void releaseWebViews() {
        WebView wvChart = getBinding().wvChart;
        wvChart.setTag(null);
        wvChart.clearHistory();
        wvChart.removeAllViews();
        wvChart.destroy();

        WebView wvIndicator = getBinding().wvAnalyic;
        wvIndicator.setTag(null);
        wvIndicator.clearHistory();
        wvIndicator.removeAllViews();
        wvIndicator.destroy();
    }

    private static String escapeJsonString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\' || c == '\'' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Builds a container div with the given background and a script tag whose body is the widget's
     * JSON config. The symbol is escaped and given an exchange prefix, so "BTCUSDT" becomes
     * "BINANCE:BTCUSDT". The config fixes a one-minute interval, fills the container and uses the
     * fa_IR locale.
     */
    public final String buildTechnicalAnalysisHtml(String symbol, String theme, String background) {
        return " <!-- TradingView Widget BEGIN -->\n" +
                "<div style=\"background: " + background + "\" class=\"tradingview-widget-container\">\n" +
                "  <div class=\"tradingview-widget-container__widget\"></div>\n" +
                "  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/external-embedding/embed-widget-technical-analysis.js\" async>\n" +
                "  {\n" +
                "  \"interval\": \"1m\",\n" +
                "  \"width\": \"100%\",\n" +
                "  \"isTransparent\": true,\n" +
                "  \"height\": \"100%\",\n" +
                "  \"symbol\": \"BINANCE:" + escapeJsonString(symbol) + "\",\n" +
                "  \"showIntervalTabs\": true,\n" +
                "  \"locale\": \"fa_IR\",\n" +
                "  \"colorTheme\": \"" + theme + "\"\n" +
                "}\n  </script>\n" +
                "</div>\n" +
                "<!-- TradingView Widget END -->";
    }

    /**
     * Builds a one-day mini chart in a transparent container that autosizes to the WebView. Unlike
     * the other builder it also reads the baseCurrency field for the large-chart link, so
     * setBaseCurrency must run first; with base "BTC" the link path ends in "BTC-rls/".
     */
    public final String buildMiniSymbolOverviewHtml(String symbol, String theme, String background) {
        return "<div style=\"background: " + background + "\" class=\"tradingview-widget-container\">\n" +
                "  <div class=\"tradingview-widget-container__widget\"></div>\n" +
                "  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/external-embedding/embed-widget-mini-symbol-overview.js\" async>\n" +
                "  {\n" +
                "  \"symbol\": \"BINANCE:" + escapeJsonString(symbol) + "\",\n" +
                "  \"width\": \"100%\",\n" +
                "  \"height\": \"100%\",\n" +
                "  \"locale\": \"en\",\n" +
                "  \"dateRange\": \"1D\",\n" +
                "  \"colorTheme\": \"" + theme + "\",\n" +
                "  \"trendLineColor\": \"#37a6ef\",\n" +
                "  \"underLineColor\": \"rgba(55, 166, 239, 0.15)\",\n" +
                "  \"isTransparent\": true,\n" +
                "  \"autosize\": true,\n" +
                "  \"largeChartUrl\": \"https://exchange-site.example/app/exchange/" + escapeJsonString(getBaseCurrency()) + "-rls/\"\n" +
                "}\n  </script>\n" +
                "</div>";
    }

    /**
     * Starts ChartViewGlobal with the current symbol under the same "symbol" extra key this screen
     * reads.
     */
    private final void openChart(View v) {
        Intent intent = new Intent(this, ChartViewGlobal.class);
        intent.putExtra("symbol", getSymbol());
        startActivity(intent);
    }

    /**
     * Called from both WebViews' onPageFinished, so whichever page loads first reveals both views
     * at once while the other may still be loading. The second call repeats the same hide and show
     * calls.
     */
    public final void showCharts() {
        ProgressBar pbAnalyis = getBinding().pbAnalyis;
        ViewUtilsKt.hide(pbAnalyis);

        WebView wvChartContainer = getBinding().wvChart;
        ViewUtilsKt.show(wvChartContainer);

        WebView wvAnalyis = getBinding().wvAnalyic;
        ViewUtilsKt.show(wvAnalyis);
    }

    /**
     * Must follow setSupportActionBar. requireNonNull makes a missing action bar fail at the first
     * lookup, and the later getSupportActionBar calls rely on that check having passed. The title
     * text is turned off; the symbol appears in tvToolbar, set in onCreate.
     */
    private final void setupToolbar() {
        setSupportActionBar(getBinding().toolbar);
        Object actionBar = Objects.requireNonNull(getSupportActionBar());
        ((ActionBar) actionBar).setDisplayHomeAsUpEnabled(true);
        ActionBar currentActionBar = getSupportActionBar();
        currentActionBar.setDisplayShowHomeEnabled(true);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and stored before any getBinding() call below.
        ActivityAnalyisBinding inflated = ActivityAnalyisBinding.inflate(getLayoutInflater());
        setBinding(inflated);
        setContentView(getBinding().getRoot());
        setupToolbar();
        String stringExtra = getIntent().getStringExtra("symbol");
        setSymbol(stringExtra);
        // drop the four-letter quote currency (e.g. "USDT") to get the base currency
        String substring = getSymbol().substring(0, getSymbol().length() - 4);
        // For "BTCUSDT" (length 7), substring(0, 3) leaves "BTC". A missing extra or a symbol
        // shorter than four characters makes the line above throw.
        setBaseCurrency(substring);
        getBinding().tvToolbar.setText(getSymbol());

        WebView wvChart = getBinding().wvChart;
        // Both widgets are script-driven, so JavaScript must be on in each view, with DOM storage
        // enabled alongside it.
        wvChart.getSettings().setJavaScriptEnabled(true);
        wvChart.getSettings().setDomStorageEnabled(true);
        wvChart.getSettings().setAllowFileAccessFromFileURLs(true);

        WebView wvAnalysis = getBinding().wvAnalyic;
        wvAnalysis.getSettings().setJavaScriptEnabled(true);
        wvAnalysis.getSettings().setDomStorageEnabled(true);
        wvAnalysis.getSettings().setAllowFileAccessFromFileURLs(true);

        // The WebView backgrounds follow the theme, and the theme name and hex color chosen here
        // are what both builders embed.
        if (App.getInstance().getUserSession().isLightTheme()) {
            getBinding().wvAnalyic.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            getBinding().wvChart.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
            setColorTheme("light");
            setBackground("#ffffff");
        } else {
            getBinding().wvAnalyic.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
            getBinding().wvChart.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlack));
            setColorTheme("dark");
            setBackground("#13161B");
        }

        // Both builders read the fields set above, so this must come after the symbol, base
        // currency and theme setup. A null base URL loads the HTML string directly as UTF-8.
        String miniWidgetHtml = buildMiniSymbolOverviewHtml(getSymbol(), getColorTheme(), getBackground());
        getBinding().wvChart.loadDataWithBaseURL(null, miniWidgetHtml, "text/html", "utf-8", null);

        String technicalWidgetHtml = buildTechnicalAnalysisHtml(getSymbol(), getColorTheme(), getBackground());
        getBinding().wvAnalyic.loadDataWithBaseURL(null, technicalWidgetHtml, "text/html", "utf-8", null);

        // TouchBlocker consumes every touch on the mini chart, so it cannot be scrolled or tapped;
        // the chart icon is the way into the full chart.
        getBinding().wvChart.setOnTouchListener(new TouchBlocker());

        // Returning false keeps navigations inside this WebView instead of handing them to another
        // app.
        getBinding().wvChart.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showCharts();
            }
        });

        // Same behavior as the wvChart client; either page finishing is enough to reveal both
        // views.
        getBinding().wvAnalyic.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showCharts();
            }
        });
        getBinding().chartIcon.setOnClickListener(view -> openChart(view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, while the binding still references both views.
        releaseWebViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putString("symbol", getSymbol());
    }

    public final void setBackground(String background) {
        this.background = background;
    }

    public final String getBackground() {
        return this.background;
    }

    public final void setBinding(ActivityAnalyisBinding activityAnalyisBinding) {
        this.binding = activityAnalyisBinding;
    }

    public final ActivityAnalyisBinding getBinding() {
        return this.binding;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public final String getBaseCurrency() {
        return this.baseCurrency;
    }

    /**
     * The theme field is accessed through the setColorTheme/getColorTheme pair.
     */
    public final void setColorTheme(String theme) {
        this.theme = theme;
    }

    public final String getColorTheme() {
        return this.theme;
    }
}
