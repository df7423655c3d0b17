/*
 * Puts a device information text into tvInfo when the activity is created and wires two debounced
 * click handlers. The back button finishes the activity, and the share button passes the current
 * text of tvInfo to ClipboardUtils.shareText. The layout id is given to BaseActivity through the
 * constructor, and the views come from getViewBinding after the base onCreate has run. A lazily
 * created map caches findViewById lookups by id.
 */
package com.solneto.xbqcore.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solneto.xbqcore.base.BaseActivity;
import com.solneto.xbqcore.databinding.ActivityDevInfoBinding;

import java.util.HashMap;

import unnamed.DeviceInfoHelper;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import unnamed.ClipboardUtils;
import unnamed.ViewClickUtils;
import com.solneto.xbqcore.LayoutIds;
import kotlin.jvm.internal.Intrinsics;

public final class DevInfoActivity extends BaseActivity<ActivityDevInfoBinding> {
    /**
     * Null until the first cached lookup; clearing empties the map but keeps it.
     */
    private HashMap<Integer, View> findViewCache;

    public DevInfoActivity() {
        super(LayoutIds.activityDevInfo);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = findViewCache.get(i);
        // A null result from findViewById is put into the map but reads back as null, so an id
        // that is not found is looked up again on every call.
        if (view == null) {
            view = findViewById(i);
            findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before any getViewBinding call, so the views are read only after the base class has
        // handled creation.
        super.onCreate(savedInstanceState);
        TextView tvInfo = getViewBinding().tvInfo;
        // Throws NullPointerException with this message if the binding returned null for the view.
        Intrinsics.checkNotNullExpressionValue(tvInfo, "viewBinding.tvInfo");
        tvInfo.setText(DeviceInfoHelper.INSTANCE.getDeviceInfo(this));
        ImageButton btnBack = getViewBinding().btnBack;
        Intrinsics.checkNotNullExpressionValue(btnBack, "viewBinding.btnBack");
        // A Kotlin function object: super(1) records an arity of one, and invoke casts its
        // argument to View, runs the handler and returns Unit.
        final class BackClickListener extends Lambda implements Function1 {
            BackClickListener() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                DevInfoActivity.this.finish();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickUtils.setOnClickDebounced(btnBack, 0L, new BackClickListener(), 1, null);
        ImageButton btnShare = getViewBinding().btnShare;
        Intrinsics.checkNotNullExpressionValue(btnShare, "viewBinding.btnShare");
        final class ShareClickListener extends Lambda implements Function1 {
            ShareClickListener() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The text is read at click time, so the shared text is whatever tvInfo shows
                // then.
                TextView tvInfo = DevInfoActivity.this.getViewBinding().tvInfo;
                Intrinsics.checkNotNullExpressionValue(tvInfo, "viewBinding.tvInfo");
                ClipboardUtils.shareText(DevInfoActivity.this, tvInfo.getText().toString());
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickUtils.setOnClickDebounced(btnShare, 0L, new ShareClickListener(), 1, null);
    }

}
