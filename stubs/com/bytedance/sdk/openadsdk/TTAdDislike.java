/*
 * Stand-in for the CSJ ad SDK (an ad service, not rebuilt here): only the members this library
 * calls, enough for its ad views to load, render and show a placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();

        void onShow();
    }
}
