/*
 * Wraps an Android Intent, either empty or copied from an existing one.
 */
package com.cymevik;

import android.content.Intent;

public final class AppIntent extends Intent {

    public AppIntent() {
        super();
    }

    public AppIntent(Intent intent) {
        super(intent);
    }

}
