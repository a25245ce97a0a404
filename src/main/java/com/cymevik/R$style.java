package com.cymevik;

public final class R$style {
    /**
     * Resource id of the app theme; must match the packaged resource table.
     */
    public static final int AppTheme = 2130903040;
}
