package com.cymevik;

public final class R$drawable {
    /**
     * Resource id of the app icon; must match the packaged resource table.
     */
    public static final int icon = 2130771968;
}
