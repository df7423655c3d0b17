/*
 * Stand-in for the CSJ ad SDK (an ad service, not rebuilt here): only the members this library
 * calls, enough for its ad views to load, render and show a placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Loads ads: a code id that is all digits gets one ad, any other gets onError. Every result comes
 * on the main thread.
 */
public final class TTAdNative {
    /** The error code of a request whose code id is not all digits. */
    private static final int ERROR_INVALID_CODE_ID = 40001;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean isValid(AdSlot slot) {
        return slot.codeId != null && slot.codeId.matches("[0-9]+");
    }

    private static String invalidMessage(AdSlot slot) {
        return "invalid code id: " + slot.codeId;
    }

    /**
     * timeoutMs is ignored and onTimeout is never called, unlike the real SDK, which reports
     * onTimeout when a load runs past the timeout.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeoutMs) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isValid(slot)) {
                    listener.onSplashAdLoad(new TTSplashAd(context));
                } else {
                    listener.onError(ERROR_INVALID_CODE_ID, invalidMessage(slot));
                }
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    private void loadExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isValid(slot)) {
                    // Always exactly one ad, whatever count the slot asked for, where the real SDK
                    // can return several.
                    listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
                } else {
                    listener.onError(ERROR_INVALID_CODE_ID, invalidMessage(slot));
                }
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
