/*
 * Binds the privacy agreement dialog layout. mapBindings fills a four-slot array, with slot 0
 * holding the root LinearLayout and slots 1 to 3 holding the views listed in sViewsWithIds, and
 * the private constructor hands those views to the base class. The binding holds no variables, so
 * it only tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.solneto.xbqcore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
* DataBinder for layout file R.layout.dlg_privacy_agreement.
*/
public class DlgPrivacyAgreementBindingImpl extends DlgPrivacyAgreementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static
    {
        sViewsWithIds.put(com.solneto.xbqcore.ViewIds.PRIVACY_DESCRIPTION, 1);
        sViewsWithIds.put(com.solneto.xbqcore.ViewIds.PRIVACY_POSITIVE, 2);
        sViewsWithIds.put(com.solneto.xbqcore.ViewIds.PRIVACY_NEGATIVE, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DlgPrivacyAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DlgPrivacyAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which has no binding work to do.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything, since this binding holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
