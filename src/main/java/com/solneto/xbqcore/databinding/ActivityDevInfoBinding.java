/*
 * Holds non-null references to the dev-info screen's two image buttons, divider and two text
 * views. The protected constructor assigns them once, so a subclass that locates the views passes
 * them in while the base binding is initialised.
 */
package com.solneto.xbqcore.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDevInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnShare;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvExtraInfo;

    /**
     * The localFieldCount value goes straight to ViewDataBinding, and each view argument is stored
     * as given, with no checks.
     */
    protected ActivityDevInfoBinding(Object bindingComponent, View root, int localFieldCount, ImageButton btnBack,
            ImageButton btnShare, View divider, TextView tvInfo,
            TextView tvExtraInfo) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnShare = btnShare;
        this.divider = divider;
        this.tvInfo = tvInfo;
        this.tvExtraInfo = tvExtraInfo;
    }
}
