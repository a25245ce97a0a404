/*
 * Long-click listener for Button widgets that consumes each long click by returning true, and
 * takes no other action.
 */
package com.cymevik;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }


}
