/*
 * Shows a full-screen price chart. It picks light or dark styling from the user session, builds an
 * HTML page that embeds the TradingView widget for the symbol passed in the intent, and loads that
 * page into a WebView created in code. symbol and theme must be set before their getters run, and
 * onCreate sets both before building the HTML. The WebView is released in onDestroy.
 */
package ir.dalrotor.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import ir.dalrotor.App;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class ChartViewGlobal extends AppCompatActivity {
    /**
     * Created in onCreate and released by clearWebView; null afterwards.
     */
    private WebView webView;
    public String symbol;
    public String theme;

    /**
     * Clears the WebView's tag, history and child views, destroys it and drops the reference, so a
     * second call does nothing.
     */
    private final void clearWebView() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.setTag((Object) null);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            this.webView = null;
        }

    }

    /**
     * Inserts the symbol and theme into the widget markup exactly as given: the symbol into the
     * link, the link text and the BINANCE-prefixed chart symbol, and the theme into the widget
     * settings. For example, "BTCUSDT" and "dark" produce the chart symbol "BINANCE:BTCUSDT" with
     * theme "dark".
     */
    public final String buildWidgetHtml(String symbol, String theme) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(theme, "theme");
        return "<div class=\"tradingview-widget-container\">\n  <div id=\"tradingview_e056a\"></div>\n  <div class=\"tradingview-widget-copyright\"><a href=\"https://www.tradingview.com/symbols/" + symbol + "/?exchange=BINANCE\" rel=\"noopener\" target=\"_blank\"><span class=\"blue-text\">" + symbol + " Chart</span></a> by TradingView</div>\n  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/tv.js\"></script>\n  <script type=\"text/javascript\">\n  new TradingView.widget(\n  {\n  \"autosize\": true,\n  \"symbol\": \"BINANCE:" + symbol + "\",\n  \"interval\": \"D\",\n  \"timezone\": \"Asia/Tehran\",\n  \"theme\": \"" + theme + "\",\n  \"style\": \"1\",\n  \"locale\": \"fa_IR\",\n  \"toolbar_bg\": \"#f1f3f6\",\n  \"enable_publishing\": false,\n  \"withdateranges\": true,\n  \"hide_side_toolbar\": false,\n  \"allow_symbol_change\": true,\n  \"show_popup_button\": false,\n  \"popup_width\": \"1000\",\n  \"popup_height\": \"650\",\n  \"container_id\": \"tradingview_e056a\"\n}\n  );\n  </script>\n</div>";
    }

    /**
     * Throws while symbol is unset; the trailing throw null is never reached.
     */
    public final String getSymbol() {
        String value = this.symbol;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("symbol");
            throw null;
        }
    }

    /**
     * Throws while theme is unset. It holds the widget's theme name, "light" or "dark", as set in
     * onCreate.
     */
    public final String getThemeName() {
        String value = this.theme;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("theme");
            throw null;
        }
    }

    public final void setSymbol(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.symbol = value;
    }

    public final void setThemeName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.theme = value;
    }

    public final void setWebView(WebView webView) {
        this.webView = webView;
    }


    /**
     * The theme must be applied before the WebView and content view are created, and it also sets
     * the app-wide night mode to match. The symbol comes from the "symbol" extra; setSymbol
     * rejects null, so starting without that extra throws.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (App.getInstance().getUserSession().isLightTheme()) {
            this.setTheme(R.style.LightTheme);
            this.getWindow().getDecorView().setBackgroundColor(this.getResources().getColor(R.color.colorPrimaryLight));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            this.setThemeName("light");
        } else {
            this.setTheme(R.style.DarkTheme);
            this.getWindow().getDecorView().setBackgroundColor(this.getResources().getColor(R.color.colorPrimaryDark));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            this.setThemeName("dark");
        }

        this.webView = new WebView(this);
        WebView view = this.webView;
        Intrinsics.checkNotNull(view);
        view.setBackgroundColor(Color.TRANSPARENT);
        this.setSymbol(getIntent().getStringExtra("symbol"));
        view = this.webView;
        Intrinsics.checkNotNull(view);
        WebSettings webSettings = view.getSettings();
        // JavaScript and DOM storage are needed because the chart is built by a script that the
        // page loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        view = this.webView;
        Intrinsics.checkNotNull(view);
        // Loads the inline HTML with no base URL; the widget script itself is fetched from the
        // network.
        view.loadDataWithBaseURL((String) null, this.buildWidgetHtml(this.getSymbol(), this.getThemeName()), "text/html", "utf-8", (String) null);
        this.setContentView(this.webView);
        App.getInstance().getAnalytics().trackChartOpened();
    }

    protected void onDestroy() {
        super.onDestroy();
        this.clearWebView();
    }

    /**
     * Adds the current symbol to the saved state under "symbol". It throws if the symbol is unset.
     */
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        Intrinsics.checkNotNullParameter(outPersistentState, "outPersistentState");
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putString("symbol", this.getSymbol());
    }
}
