package ir.dalrotor.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.dalrotor.ViewIds;

import k.e0.d.Intrinsics;

import market.nobitex.testnet.R;

public final class WebViewActivity extends SimpleBaseActivity {
    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is no
        // history left.
        if (((WebView) findViewById(ViewIds.webView)).canGoBack()) {
            ((WebView) findViewById(ViewIds.webView)).goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Setting a WebViewClient keeps link loads inside this view instead of an external
        // browser. Pages may also run JavaScript and use DOM storage.
        setContentView(R.layout.activity_web_view);
        ((WebView) findViewById(ViewIds.webView)).setWebViewClient(new WebViewClient());
        ((WebView) findViewById(ViewIds.webView)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findViewById(ViewIds.webView)).getSettings().setSupportZoom(true);
        ((WebView) findViewById(ViewIds.webView)).getSettings().setDomStorageEnabled(true);
        // Callers must supply the "url" extra, because the page cannot load without it.
        String stringExtra = getIntent().getStringExtra("url");
        WebView webView = (WebView) findViewById(ViewIds.webView);
        Intrinsics.e(stringExtra);
        webView.loadUrl(stringExtra);
    }
}
