/*
 * Widget that stands for a view group. Its view is the widget's own created view cast to
 * ViewGroup, and it keeps a list of child widgets that callers add.
 */
package com.cymevik;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ContainerView extends WidgetView {

    public List<WidgetView> children = new ArrayList<>();

    public ContainerView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return getContainer();
    }

    public ViewGroup getContainer() {
        // Subclasses must make createView return a ViewGroup, or this cast throws
        // ClassCastException.
        return (ViewGroup) super.getView();
    }

}
