/*
 * Concrete binding for the dev-info layout. A static table maps each child view id to a slot
 * index, mapBindings fills a six-slot array from the inflated view tree, and the private
 * constructor hands those slots to the base class. There are no bound variables or observed
 * fields, so the dirty flag only records that a rebind is pending, and executeBindings just clears
 * it.
 */
package com.solneto.xbqcore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solneto.xbqcore.ViewIds;

public class ActivityDevInfoBindingImpl extends ActivityDevInfoBinding {

    @SuppressWarnings("FieldCanBeLocal")
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so the binding reads as dirty until invalidateAll narrows it to
     * the single flag bit.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Slot 0 is reserved for the root layout, and indices 1 to 5 must match the casts in the
        // private constructor; for example, btnBack is mapped to 2 and read back as bindings[2].
        viewIdToIndex.put(ViewIds.divider, 1);
        viewIdToIndex.put(ViewIds.btnBack, 2);
        viewIdToIndex.put(ViewIds.tvExtraInfo, 3);
        viewIdToIndex.put(ViewIds.btnShare, 4);
        viewIdToIndex.put(ViewIds.tvInfo, 5);
    }

    public ActivityDevInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The size 6 covers the root plus the five mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdToIndex));
    }

    private ActivityDevInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[4]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root LinearLayout before setRootTag stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of dirtyFlags holds this object's lock.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; resetting the flag makes hasPendingBindings return
            // false.
            this.dirtyFlags = 0;
        }
    }
}
