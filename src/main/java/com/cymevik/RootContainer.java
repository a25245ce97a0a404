/*
 * Top-level container whose view is a new AbsoluteLayout, so its children are placed by absolute
 * coordinates. getRootLayout returns that layout typed for adding child views.
 */
package com.cymevik;

import android.view.View;
import android.widget.AbsoluteLayout;

public final class RootContainer extends ContainerView {

    public RootContainer(android.content.Context context) {
        super(context);
    }

    @Override
    public final View getView() {
        return super.getContainer();
    }

    @Override
    public final View createView() {
        // Called from the WidgetView constructor before this class's constructor body runs, so it
        // can rely only on the context that BaseView has already set.
        return new AbsoluteLayout(context);
    }

    public final AbsoluteLayout getRootLayout() {
        return (AbsoluteLayout) super.getContainer();
    }

}
