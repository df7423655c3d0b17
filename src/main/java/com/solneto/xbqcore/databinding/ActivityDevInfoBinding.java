package com.solneto.xbqcore.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the device-info screen. It exposes the back and share buttons, a divider and two
 * text views, all supplied by the generated subclass.
 */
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

    protected ActivityDevInfoBinding(Object obj, View view, int i, ImageButton imageButton,
            ImageButton imageButton2, View view2, TextView textView,
            TextView textView2) {
        super(obj, view, i);
        this.btnBack = imageButton;
        this.btnShare = imageButton2;
        this.divider = view2;
        this.tvInfo = textView;
        this.tvExtraInfo = textView2;
    }
}
