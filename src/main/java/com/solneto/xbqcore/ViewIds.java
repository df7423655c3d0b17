/*
 * Copies view resource ids out of R into named constants in three groups: the crash screen, a
 * camel-case group that includes tvInfo, and the privacy ids.
 */
package com.solneto.xbqcore;

/**
 * View ids of this library's layouts, taken from R.
 */
public final class ViewIds {
    /**
     * The example looks up the restart button through CRASH_RESTART_BUTTON and prints its label.
     */
    public static final int CRASH_RESTART_BUTTON = R.id.crash_restart_button;
    public static final int CRASH_BACK_BUTTON = R.id.crash_back_button;
    public static final int CRASH_DETAILS_BUTTON = R.id.crash_details_button;
    public static final int CRASH_IMAGE = R.id.crash_image;

    /**
     * These keep the resource names unchanged; tvInfo is also the field the device-info binding
     * exposes.
     */
    public static final int btnBack = R.id.btnBack;
    public static final int btnShare = R.id.btnShare;
    public static final int divider = R.id.divider;
    public static final int tvInfo = R.id.tvInfo;
    public static final int tvExtraInfo = R.id.tvExtraInfo;

    public static final int PRIVACY_DESCRIPTION = R.id.privacy_description;
    public static final int PRIVACY_POSITIVE = R.id.privacy_positive;
    public static final int PRIVACY_NEGATIVE = R.id.privacy_negative;

    private ViewIds() {
    }
}
