/*
 * Reacts to page events from the WebView on behalf of a WebWidget and writes shared state into
 * that widget. Loading progress drives the widget's progress bar. Full-screen video is shown by
 * adding the page's custom view over the activity's decor view, with the system UI flags,
 * orientation and callback saved on the widget so onHideCustomView can restore them. File inputs
 * launch the chooser intent and park the callback in the static WebWidget.fileUploadCallback.
 * Full-screen and file choosing act only when the widget's host context is an Activity.
 */
package com.cymevik;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

final class ChromeClient extends WebChromeClient {

    private WebWidget webView;

    ChromeClient(WebWidget webView) {
        this.webView = webView;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public final View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // At 100 the bar is hidden. Any lower value shows it again if it was hidden and sets its
        // progress, so a new load after a finished one brings the bar back.
        if (progress == 100) webView.progressBar.setVisibility(View.GONE);
        else {
            if (webView.progressBar.getVisibility() == View.GONE) webView.progressBar.setVisibility(View.VISIBLE);
            webView.progressBar.setProgress(progress);
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        // A show request while a custom view is up hides the current one and tells the new one's
        // callback it was hidden instead of showing it.
        if (webView.customView != null) {
            onHideCustomView();
            callback.onCustomViewHidden();
        } else {
            if (webView.hostContext instanceof Activity) {
                Activity activity = (Activity) webView.hostContext;

                webView.customView = view;
                // Saved before the immersive flags below overwrite them, so onHideCustomView can
                // put them back.
                webView.customViewSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                webView.customViewOrientation = activity.getRequestedOrientation();
                webView.customViewCallback = callback;

                ((FrameLayout) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Hides the status and navigation bars and lays content out behind them.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
                // Forces landscape; the previous requested orientation was saved above for
                // restoring.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    public final void onHideCustomView() {
        if (webView.customView != null) {
            if (webView.hostContext instanceof Activity) {
                Activity activity = (Activity) webView.hostContext;

                FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
                // Restoring runs in order: remove the view, clear the field, restore the flags and
                // orientation, and finally tell the page through the saved callback.
                decor.removeView(webView.customView);
                webView.customView = null;
                decor.setSystemUiVisibility(webView.customViewSystemUiVisibility);
                activity.setRequestedOrientation(webView.customViewOrientation);
                webView.customViewCallback.onCustomViewHidden();
                webView.customViewCallback = null;
            }
            // Runs whenever a custom view was recorded, whether or not the host is an Activity.
            webView.getContainer().setVisibility(View.VISIBLE);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (webView.hostContext instanceof Activity) {
            Activity activity = (Activity) webView.hostContext;
            // A chooser that is still pending is answered with null, which cancels it, so only one
            // callback is held at a time.
            if (WebWidget.fileUploadCallback != null) {
                WebWidget.fileUploadCallback.onReceiveValue(null);
                WebWidget.fileUploadCallback = null;
            }
            WebWidget.fileUploadCallback = callback;
            Intent intent = params.createIntent();
            try {
                activity.startActivityForResult(intent, 5174);
                // Returning true tells the WebView that this client will answer the callback.
                return true;
            } catch (ActivityNotFoundException e) {
                // If no app handles the chooser intent, the callback is dropped and false tells
                // the WebView the request was not handled.
                WebWidget.fileUploadCallback = null;
            }
        }
        return false;
    }

}
