/*
 * Starts activities for a result from any FragmentActivity through one headless
 * TransferAndroidxFragment per activity, found or added under a fixed tag. The listener and
 * request code are handed to that fragment. callbacks is package-visible, so classes in this
 * package can reach the listeners.
 */
package com.solneto.xbqcore.utils.activityresult;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.ActivityResultListener;

/**
 * Keeps the listeners of pending activity results by request code, and starts activities for a
 * result through a TransferAndroidxFragment.
 */
public final class ActivityResultStore {
    static final SparseArray<ActivityResultListener> callbacks = new SparseArray<>();

    private static final String FRAGMENT_TAG = "TransferAndroidxFragment";

    private ActivityResultStore() {
    }

    /**
     * Starts intent from activity; listener gets the result of requestCode once.
     */
    public static void startActivityForResult(FragmentActivity activity, Intent intent, int requestCode,
            ActivityResultListener listener) {
        FragmentManager manager = activity.getSupportFragmentManager();
        TransferAndroidxFragment fragment = (TransferAndroidxFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        // commitNow adds the fragment synchronously, so it is attached before
        // startActivityForResult is called on it. Later calls on the same activity find it by tag
        // and reuse it.
        if (fragment == null) {
            fragment = new TransferAndroidxFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.startActivityForResult(requestCode, intent, null, listener);
    }
}
