/*
 * Turns an inflated layout root into the ViewDataBinding for its layout id, which is how
 * BaseActivity reaches its views. Only the two layout ids it checks are mapped, and any other id
 * throws IllegalArgumentException.
 */
package com.solneto.xbqcore;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solneto.xbqcore.databinding.ActivityDevInfoBindingImpl;
import com.solneto.xbqcore.databinding.DlgPrivacyAgreementBindingImpl;

/**
 * Maps each layout of this library to its binding, as the data-binding compiler would.
 */
public final class DataBinderMapperImpl {
    private DataBinderMapperImpl() {
    }

    public static ViewDataBinding getDataBinder(View root, int layoutId) {
        if (layoutId == LayoutIds.activityDevInfo) {
            return new ActivityDevInfoBindingImpl(null, root);
        }
        if (layoutId == LayoutIds.dlgPrivacyAgreement) {
            return new DlgPrivacyAgreementBindingImpl(null, root);
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
