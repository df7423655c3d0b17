/*
 * Exposes the crash screen's restart-app string resource id as a named constant.
 */
package com.solneto.xbqcore;

/**
 * String ids of this library, taken from R.
 */
public final class StringIds {
    public static final int RESTART_APP = R.string.crash_restart_app;

    private StringIds() {
    }
}
