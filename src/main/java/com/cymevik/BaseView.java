/*
 * Base for view wrappers: it holds the Context, converts dp to pixels using the display density,
 * and by default yields a hidden placeholder View.
 */
package com.cymevik;

import android.content.Context;
import android.view.View;

public class BaseView {

    Context context;

    public BaseView(Context context) {
        this.context = context;
    }

    public void applyWidth(int width) {}

    public void applyHeight() {}

    public final int dpToPx(int dp) {
        float scale = context.getResources().getDisplayMetrics().density;

        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) ((dp * scale) + 0.5f);
    }

    public View getView() {
        // Without a context no placeholder is built and null is returned.
        View view = null;
        if (context != null) {
            view = new View(context);
            view.setVisibility(View.GONE);
        }
        return view;
    }
}
