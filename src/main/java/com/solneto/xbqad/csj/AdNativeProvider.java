/*
 * Lets an ad view put off creating its TTAdNative until the value is first needed. Each call to
 * invoke asks the SDK's ad manager for a new one, using the view's context.
 */
package com.solneto.xbqad.csj;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import kotlin.jvm.functions.Function0;

/**
 * Creates the TTAdNative of an ad view from the view's context, for its lazy property.
 */
final class AdNativeProvider implements Function0<TTAdNative> {
    private final View view;

    AdNativeProvider(View view) {
        this.view = view;
    }

    @Override
    public TTAdNative invoke() {
        // Reads the view's context at call time, so the SDK gets whatever context the view holds
        // at that moment.
        return TTAdSdk.getAdManager().createAdNative(view.getContext());
    }
}
