/*
 * Focus listener attached to Button widgets; focus changes are ignored.
 */
package com.cymevik;

import android.view.View;

final class FocusListener implements View.OnFocusChangeListener {

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

    }

}
