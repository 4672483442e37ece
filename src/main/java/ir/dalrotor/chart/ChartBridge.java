/*
 * Immutable holder of the API URL, symbol, theme and preset that the chart page reads from
 * JavaScript; ChartWebView registers it under the name AppBridge.
 */
package ir.dalrotor.chart;

import android.content.Context;
import android.webkit.JavascriptInterface;

public final class ChartBridge {
    private final String apiUrl;
    private final String symbol;
    private final String theme;
    private final String preset;

    public ChartBridge(Context context, String apiUrl, String symbol, String theme, String preset) {
        this.apiUrl = apiUrl;
        this.symbol = symbol;
        this.theme = theme;
        this.preset = preset;
    }

    @JavascriptInterface
    public final String getApiUrl() {
        return this.apiUrl;
    }

    @JavascriptInterface
    public final String getPreset() {
        return this.preset;
    }

    @JavascriptInterface
    public final String getSymbol() {
        return this.symbol;
    }

    @JavascriptInterface
    public final String getTheme() {
        return this.theme;
    }
}
