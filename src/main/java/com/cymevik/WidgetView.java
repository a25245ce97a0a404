/*
 * Wraps one Android view built by the subclass's createView, tags that view with this wrapper, and
 * gives it a GestureDetector. Only Button views get click, long-click, touch and focus listeners.
 * applyWidth and applyHeight build or edit the stored layoutParams and push them to the view, so
 * the view has params after either call. Callers may store the params the parent produced first,
 * so these calls edit them in place.
 */
package com.cymevik;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public class WidgetView extends BaseView {

    public View view;
    public ViewGroup.LayoutParams layoutParams;
    GestureDetector gestureDetector;

    public WidgetView(Context context) {
        super(context);

        // createView runs during construction, before subclass fields are set, and must return a
        // non-null view because setTag is called on it next.
        this.view = createView();

        // The tag lets code that holds only the View find its wrapper.
        this.view.setTag(this);

        this.gestureDetector = new GestureDetector(new GestureListener());

        if (this.view instanceof Button) {
            this.view.setOnClickListener(new ClickListener());
            this.view.setOnLongClickListener(new LongClickListener());
            this.view.setOnTouchListener(new TouchListener(this));
            this.view.setOnFocusChangeListener(new FocusListener());
        }

    }

    @Override
    public final void applyHeight() {
        if (this.layoutParams != null) {
            // The height always becomes MATCH_PARENT; newly created params get a WRAP_CONTENT
            // width.
            this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        else {
            this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        this.view.setLayoutParams(this.layoutParams);
    }

    @Override
    public final void applyWidth(int width) {
        // FILL_PARENT and MATCH_PARENT share the value -1, so this branch handles both.
        if (width == ViewGroup.LayoutParams.FILL_PARENT) {
            if (this.layoutParams != null) {
                this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            else {
                this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (this.layoutParams != null) {
                this.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            else {
                this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        else {
            // Any other width is a size in dp and is converted to pixels, except under
            // AbsoluteLayout params, which keep the raw number. At density 2, a width of 100
            // becomes 200 px normally but stays 100 under an AbsoluteLayout.
            if (this.layoutParams != null) {
                if (this.layoutParams instanceof AbsoluteLayout.LayoutParams) {
                    this.layoutParams.width = width;
                }
                else {
                    this.layoutParams.width = dpToPx(width);
                }
            }
            else {
                // New params get the converted width and a WRAP_CONTENT height.
                this.layoutParams = new ViewGroup.LayoutParams(dpToPx(width), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        this.view.setLayoutParams(this.layoutParams);
    }

    /**
     * Returns null here; subclasses supply the real view.
     */
    public View createView() { return null; }

    @Override
    public View getView() {
        return this.view;
    }
}
