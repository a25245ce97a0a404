/*
 * Builds a WebView with JavaScript and DOM storage on, attaches its page, chrome and download
 * handlers, and lays a horizontal progress bar over its top edge. The fields hold the fullscreen
 * view's saved state and the pending chooser callback.
 */
package com.cymevik;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView widget with a progress bar over its top; it keeps the state of the fullscreen video
 * and of the pending file chooser for ChromeClient.
 */
public class WebWidget extends ContainerView {

    /**
     * This field is static, so one pending chooser callback is shared by every WebWidget.
     * BaseActivity reads it and clears it after passing on a result.
     */
    static ValueCallback<Uri[]> fileUploadCallback;

    Context hostContext;
    ProgressBar progressBar;
    View customView;
    int customViewSystemUiVisibility;
    int customViewOrientation;
    WebChromeClient.CustomViewCallback customViewCallback;

    public WebWidget(Context context) {
        super(context);
        this.hostContext = context;

        WebView webView = getContainer();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setDownloadListener(new DownloadHandler(context));

        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView is an AbsoluteLayout, so the bar takes AbsoluteLayout params at x 0 and y 0 at
        // full width, which lays it over the page rather than pushing the page down.
        webView.addView(this.progressBar, new AbsoluteLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
    }

    @Override
    public View createView() {
        return new WebView(context);
    }

    @Override
    public WebView getContainer() {
        return (WebView) super.getContainer();
    }

}
