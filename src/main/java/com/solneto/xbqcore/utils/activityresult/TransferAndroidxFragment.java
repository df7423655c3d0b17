/*
 * Relays activity results through shared callbacks. startActivityForResult stores a listener in
 * ActivityResultStore.callbacks under the request code, then starts the activity. onActivityResult
 * looks up that code, delivers the result code and intent, then removes the entry.
 */
package com.solneto.xbqcore.utils.activityresult;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.ActivityResultListener;

public class TransferAndroidxFragment extends Fragment {

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener listener = ActivityResultStore.callbacks.get(requestCode);
        if (listener != null) {
            listener.onResult(resultCode, data);
            // The entry is removed only when a listener was found, so a result for an unregistered
            // code leaves the map unchanged.
            ActivityResultStore.callbacks.remove(requestCode);
        }
    }

    protected void startActivityForResult(int requestCode, Intent intent, Bundle options, ActivityResultListener listener) {
        // The listener is stored before the activity starts so it is already present when the
        // result arrives; reusing a request code replaces the earlier listener.
        ActivityResultStore.callbacks.put(requestCode, listener);
        startActivityForResult(intent, requestCode, options);
    }
}
