/*
 * Handles page navigation: links with an http or https scheme load in the same WebView, other
 * links are swallowed, and any SSL error cancels the load. The page-start and page-finish hooks do
 * nothing.
 */
package com.cymevik;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebClient extends WebViewClient {

    WebClient() {

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap icon) {

    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        // Returning true in every case means the WebView never handles a link itself. A mailto:
        // link is simply dropped, and so is a schemeless string, whose null scheme matches neither
        // test.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {

    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load of a page whose certificate fails; proceed is never called.
        handler.cancel();
    }

}
