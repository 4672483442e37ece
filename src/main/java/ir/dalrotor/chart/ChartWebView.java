/*
 * A WebView that shows the bundled chart page from the app's assets; loadChart configures it,
 * registers a ChartBridge, installs ChartWebViewClient, then loads the page.
 */
package ir.dalrotor.chart;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ir.dalrotor.App;

public final class ChartWebView extends WebView {
    private final String chartUrl;

    public ChartWebView(Context context) {
        super(context);
        this.chartUrl = "file:///android_asset/tv/chart.html";
    }

    /**
     * The bridge is added before loadUrl because injected objects only appear to JavaScript on the
     * next page load; theme follows the session's light setting.
     */
    public final void loadChart(String symbol, String preset) {
        setBackgroundColor(0);
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccessFromFileURLs(true);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setTextZoom(100);

        String theme = App.getInstance().getUserSession().isLightTheme() ? "Light" : "Dark";

        Context context = getContext();
        addJavascriptInterface(new ChartBridge(context, System.getProperty("backend.url", "https://backend.example"), symbol, theme, preset), "AppBridge");
        setWebViewClient(new ChartWebViewClient());
        loadUrl(this.chartUrl);
    }
}
