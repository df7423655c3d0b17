package com.solneto.xbqcore.utils.activityresult;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import unnamed.ActivityResultListener;

public class TransferAndroidxFragment extends Fragment {

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        SparseArray<ActivityResultListener> sparseArray = ActivityResultStore.callbacks;
        // Each listener is called at most once, because it is removed after delivery. A result
        // with no stored listener is ignored.
        ActivityResultListener listener = sparseArray.get(i);
        if (listener != null) {
            listener.onResult(i2, intent);
            sparseArray.remove(i);
        }
    }

    protected void startActivityForResult(int i, Intent intent, Bundle bundle, ActivityResultListener listener) {
        // The listener is stored before the launch, so it is ready when the result arrives.
        // Reusing a request code replaces the earlier listener.
        ActivityResultStore.callbacks.put(i, listener);
        startActivityForResult(intent, i, bundle);
    }
}
