/*
 * Callbacks for a web view fragment's layout: it gets its Chrome and view clients from the
 * listener, and reports copy link, back, forward, open in browser, refresh and share.
 */
package com.ixmero.application.mvc.view.browser;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.ixnovik.framework.mvc.LayoutListener;

public interface WebViewFragmentLayoutListener extends LayoutListener {

    WebChromeClient getWebChromeClient();

    WebViewClient getWebViewClient();

    void onCopyLink();

    void onGoBack();

    void onGoForward();

    void onOpenInWebBrowser();

    void onRefresh();

    void onShare();
}
