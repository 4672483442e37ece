package ir.dalrotor.chart;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.text.StringsKt;

public final class ChartWebViewClient extends WebViewClient {
    ChartWebViewClient() {
    }

    // Only file:/// URLs load in the view; any other navigation is blocked.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null url also returns true, so it is blocked too.
        return url == null || !StringsKt.startsWith(url, "file:///", false);
    }
}
