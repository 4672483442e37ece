/*
 * Shows a web page in a WebView. onCreate enables JavaScript, zoom and DOM storage, then loads the
 * URL from the url extra. Back presses step through the page history before leaving the activity.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import market.nobitex.testnet.R;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class WebViewActivity extends ThemedBaseActivity {
    @Override
    public void onBackPressed() {
        // Goes back a page while the WebView history allows it.
        if (((WebView) findViewById(R.id.webView)).canGoBack()) {
            ((WebView) findViewById(R.id.webView)).goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view);
        ((WebView) findViewById(R.id.webView)).setWebViewClient(new WebViewClient());
        ((WebView) findViewById(R.id.webView)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findViewById(R.id.webView)).getSettings().setSupportZoom(true);
        ((WebView) findViewById(R.id.webView)).getSettings().setDomStorageEnabled(true);
        String stringExtra = getIntent().getStringExtra("url");
        WebView webView = (WebView) findViewById(R.id.webView);
        // The url extra is required; if it is missing, this check throws.
        Intrinsics.checkNotNull(stringExtra);
        webView.loadUrl(stringExtra);
    }
}
