/*
 * Robolectric tests for WidgetView's sizing and input wiring, using ButtonWidget as a minimal
 * subclass whose createView returns a Button. The first test covers density scaling and the layout
 * constants; the second covers listeners and touch routing.
 */
package com.cymevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WidgetViewTest {

    static class ButtonWidget extends WidgetView {
        ButtonWidget(Context context) {
            super(context);
        }

        @Override
        public View createView() {
            return new Button(context);
        }
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void widthIsMatchWrapOrDpAndHeightMatchesParent() {
        Context context = RuntimeEnvironment.getApplication();
        ButtonWidget widget = new ButtonWidget(context);

        // The hdpi qualifier gives a density of 1.5, so 3 dp becomes 4.5 pixels, which applyWidth
        // is expected to round to 5. The height keeps its wrap content default.
        widget.applyWidth(3);
        assertEquals(5, widget.view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, widget.view.getLayoutParams().height);
        // FILL_PARENT and MATCH_PARENT are the same constant, -1, and like WRAP_CONTENT they pass
        // through unscaled.
        widget.applyWidth(ViewGroup.LayoutParams.FILL_PARENT);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, widget.view.getLayoutParams().width);
        widget.applyWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        widget.applyHeight();
        assertSame(widget.layoutParams, widget.view.getLayoutParams());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, widget.view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, widget.view.getLayoutParams().height);

        ButtonWidget absolute = new ButtonWidget(context);
        absolute.layoutParams = new AbsoluteLayout.LayoutParams(0, 0, 0, 0);
        // With AbsoluteLayout params in place, the width of 3 is kept as given and not scaled by
        // density.
        absolute.applyWidth(3);
        assertEquals(3, absolute.view.getLayoutParams().width);

        ButtonWidget fresh = new ButtonWidget(context);
        fresh.applyHeight();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, fresh.view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, fresh.view.getLayoutParams().height);

        // A BaseView with a context yields a gone view, and with a null context it yields no view.
        assertEquals(View.GONE, new BaseView(context).getView().getVisibility());
        assertNull(new BaseView(null).getView());
    }

    @Test
    public void buttonWidgetGetsInputListenersAndFeedsItsGestureDetector() {
        Context context = RuntimeEnvironment.getApplication();
        ButtonWidget widget = new ButtonWidget(context);
        Button button = (Button) widget.view;
        assertTrue(shadowOf(button).getOnClickListener() instanceof ClickListener);
        assertTrue(button.getOnFocusChangeListener() instanceof FocusListener);
        // performLongClick returns true only when the long click is handled, so the Button must
        // have been given a long-click handler.
        assertTrue(button.performLongClick());

        List<MotionEvent> fed = new ArrayList<>();
        // The detector is replaced after construction, so the widget must read the gestureDetector
        // field on each touch rather than capture it once.
        widget.gestureDetector = new GestureDetector(new GestureListener()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                fed.add(event);
                return super.onTouchEvent(event);
            }
        };
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        button.dispatchTouchEvent(down);

        assertEquals(List.of(down), fed);
        // The same event then reaches the Button itself, which records it and becomes pressed, so
        // the detector does not consume the touch.
        assertSame(down, shadowOf(button).getLastTouchEvent());
        assertTrue(button.isPressed());

        // A widget whose view is a plain View gets neither a click nor a touch listener, so the
        // wiring depends on the view's type.
        View plain = new WidgetView(context) {
            @Override
            public View createView() {
                return new View(context);
            }
        }.view;
        assertNull(shadowOf(plain).getOnClickListener());
        assertNull(shadowOf(plain).getOnTouchListener());
    }

}
