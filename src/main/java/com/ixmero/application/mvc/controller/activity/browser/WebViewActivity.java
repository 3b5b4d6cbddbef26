/*
 * Opens a page inside the app. onCreate builds a WebView in code, enables JavaScript, and loads
 * the URL from the KEY_URL extra, using AUTH_MAP's entries as headers when present. Page titles
 * become the screen title. Back steps through page history before leaving, while the up button
 * always finishes at once. The WebView is destroyed with the activity.
 */
package com.ixmero.application.mvc.controller.activity.browser;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.ixmero.application.mvc.controller.activity.TempBaseActivity;
import com.ixmero.application.mvc.view.browser.WebViewActivityLayoutListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the page named by the KEY_URL extra inside the app, sending the AUTH_MAP extra's entries
 * as request headers.
 */
public class WebViewActivity extends TempBaseActivity implements WebViewActivityLayoutListener {

    /**
     * Intent extra keys. Callers put a String under KEY_URL and a HashMap of header names to
     * values under AUTH_MAP.
     */
    public static final String KEY_URL = "WebViewActivity.KEY_URL";
    public static final String AUTH_MAP = "WebViewActivity.AUTH_MAP";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Giving the WebView its own WebViewClient keeps link clicks inside this view instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        setContentView(webView);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        String url = getIntent().getStringExtra(KEY_URL);
        // The extra must be a HashMap<String, String>, because it is cast directly to that type.
        Map<String, String> authMap = (HashMap<String, String>) getIntent().getSerializableExtra(AUTH_MAP);
        // Without a URL nothing is loaded, and the screen stays blank.
        if (url != null) {
            if (authMap != null) {
                // The headers are passed only with this first request.
                webView.loadUrl(url, authMap);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen once there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Unlike back, the up button ignores page history and closes the screen immediately.
     */
    @Override
    public void onHomeMenuItemSelected() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onHomeMenuItemSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the activity finishes tearing down.
        webView.destroy();
        super.onDestroy();
    }
}
