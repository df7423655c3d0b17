/*
 * Gives the library's layout resource ids named constants, which DataBinderMapperImpl compares
 * against to pick a binding.
 */
package com.solneto.xbqcore;

/**
 * Layout ids of this library, taken from R.
 */
public final class LayoutIds {
    public static final int DEFAULT_CRASH_UI = R.layout.default_crash_ui;
    public static final int activityDevInfo = R.layout.activity_dev_info;
    public static final int dlgPrivacyAgreement = R.layout.dlg_privacy_agreement;

    private LayoutIds() {
    }
}
