/*
 * Gives each screen its data binding. The subclass passes a layout id, and onCreate inflates that
 * layout without a parent, has DataBinderMapperImpl wrap the root and sets the binding's root as
 * the content. getViewBinding returns null until onCreate has run.
 */
package com.solneto.xbqcore.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.solneto.xbqcore.DataBinderMapperImpl;

/**
 * An activity whose content is the layout layoutId, reached through its data binding.
 */
public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity {
    private final int layoutId;
    private VB viewBinding;

    protected BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(layoutId, null);
        // The unchecked cast holds only if the subclass's VB matches the binding mapped for
        // layoutId. Otherwise a ClassCastException appears where the binding is used.
        viewBinding = (VB) DataBinderMapperImpl.getDataBinder(root, layoutId);
        setContentView(viewBinding.getRoot());
    }

    public VB getViewBinding() {
        return viewBinding;
    }

    /**
     * No cache is kept: this is a plain findViewById, and clearing does nothing.
     */
    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }

    public void _$_clearFindViewByIdCache() {
    }
}
