/*
 * Gesture callbacks fed by TouchListener through each WidgetView's GestureDetector. Fling, scroll,
 * confirmed single tap and double tap all report the event as handled without acting on it.
 */
package com.cymevik;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final boolean onFling(MotionEvent first, MotionEvent second, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        return true;
    }

}
