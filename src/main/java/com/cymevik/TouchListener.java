/*
 * Touch listener that forwards each event to its widget's GestureDetector and returns false, so
 * the view's own touch handling and click listeners still run.
 */
package com.cymevik;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {

    private WidgetView widget;

    TouchListener(WidgetView widget) {
        this.widget = widget;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.widget.gestureDetector.onTouchEvent(event);

        return false;
    }

}
