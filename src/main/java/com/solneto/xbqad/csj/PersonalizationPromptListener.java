/*
 * Receives the personalization prompt callback from a DislikeDialog and only writes a debug log
 * entry, keeping no state of its own.
 */
package com.solneto.xbqad.csj;

import android.util.Log;

import com.bytedance.sdk.openadsdk.PersonalizationPrompt;

public final class PersonalizationPromptListener implements DislikeDialog.PersonalizationPromptCallback {
    PersonalizationPromptListener() {}

    @Override
    public void onPersonalizationPrompt(PersonalizationPrompt personalizationPrompt) {
        Log.d("TTExpressBannerView", "onClick: 点击了为什么看到此广告");
    }
}
