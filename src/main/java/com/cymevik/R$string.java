package com.cymevik;

public final class R$string {
    /**
     * Resource id of the app name; must match the packaged resource table.
     */
    public static final int app_name = 2130837504;
}
