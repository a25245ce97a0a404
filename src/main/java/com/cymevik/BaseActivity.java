/*
 * Sets the view a subclass builds in createRootView as the content, then calls the showToast hook.
 * It also routes the file chooser's activity result to the callback that WebWidget holds in a
 * static field.
 */
package com.cymevik;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the screen from createRootView, then shows the toast.
 */
public abstract class BaseActivity extends Activity {

    public abstract WidgetView createRootView();

    /**
     * Hook for subclasses; the base shows nothing.
     */
    public void showToast() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(createRootView().getView());
        showToast();
    }

    /**
     * Hands the file chooser's result (request code 5174) to the page's pending callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 5174) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (WebWidget.fileUploadCallback != null) {
            // A cancel, a missing Intent or an Intent without data all reach the page as null. The
            // field is cleared afterwards, so a later result with this code finds no callback and
            // does nothing.
            Uri picked = (resultCode == RESULT_OK && data != null) ? data.getData() : null;
            WebWidget.fileUploadCallback.onReceiveValue(picked != null ? new Uri[] { picked } : null);
            WebWidget.fileUploadCallback = null;
        }
    }

}
