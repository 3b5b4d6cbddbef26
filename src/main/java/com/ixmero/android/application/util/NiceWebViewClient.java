/*
 * shouldOverrideUrlLoading leaves http, https and javascript: URLs to the WebView and turns every
 * other link into an activity start made with request code 1, remembering the page that was
 * showing. bankPayPostProcess posts back to that page, so it does nothing until such a link has
 * been followed.
 */
package com.ixmero.android.application.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

/**
 * The payment page's WebViewClient: web pages load in the WebView; any other link (a bank or card
 * app, "intent:" links too) opens that app, whose answer comes back through the activity's
 * onActivityResult. bankPayPostProcess hands the bank-pay app's answer back to the page that
 * opened it; whether anything was paid is the server's to say.
 */
public class NiceWebViewClient extends WebViewClient {
    private static final int REQUEST_PAYMENT_APP = 1;

    private final Activity activity;
    private final WebView webView;
    private String payingPageUrl;

    public NiceWebViewClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) return false;
        // Saved before the app starts, because the page showing now is where the bank-pay answer
        // is posted.
        payingPageUrl = view.getUrl();
        try {
            // "intent:" links are parsed with their extras; any other scheme becomes a plain VIEW
            // of the link.
            Intent intent = url.startsWith("intent:")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // BROWSABLE limits the match to activities that accept being opened from a browser
            // link. Clearing the component and selector makes the system resolve the target from
            // action, data and category alone, not from a class named in the link.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivityForResult(intent, REQUEST_PAYMENT_APP);
        } catch (URISyntaxException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    /** Posts the bank-pay app's result code and value to the page that started the transfer. */
    public void bankPayPostProcess(String code, String value) {
        if (payingPageUrl == null) return;
        // Both values are URL-encoded into a form body, so code "00" and value "a b" give
        // "bankpay_code=00&bankpay_value=a%20b".
        String body = "bankpay_code=" + Uri.encode(code) + "&bankpay_value=" + Uri.encode(value);
        webView.postUrl(payingPageUrl, body.getBytes());
    }
}
