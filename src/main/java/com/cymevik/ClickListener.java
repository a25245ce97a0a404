/*
 * Click listener attached to Button widgets; it does nothing with clicks.
 */
package com.cymevik;

import android.view.View;

final class ClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

    }

}
