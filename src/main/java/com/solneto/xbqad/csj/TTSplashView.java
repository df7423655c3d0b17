/*
 * Hosts a splash ad inside a FrameLayout. showSplash records the skip setting, the completion
 * callback and the configured code id. loadAd sends the request only once the view has both a code
 * id and a non-zero width, so the load can start from showSplash or from a later onSizeChanged.
 * The SDK listeners attach the returned splash view when skippable is set, and route errors, load
 * timeout, skip and countdown end to the one completion callback.
 */
package com.solneto.xbqad.csj;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import unnamed.AdConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ScreenUtils;
import kotlin.Unit;

/**
 * @Description: 开屏广告视图
 */

public final class TTSplashView extends FrameLayout {

    /**
     * Created on the first getMTTAdNative call by AdNativeProvider, which is given this view.
     */
    private final Lazy<TTAdNative> adNativeLazy = LazyKt.lazy(new AdNativeProvider(this));
    /**
     * Load timeout in milliseconds handed to loadSplashAd; when it elapses the SDK calls
     * onTimeout.
     */
    private final int timeoutMs = 3000;
    /**
     * Empty until showSplash copies it from AdConfig; loadAd does nothing while it is empty.
     */
    private String codeId = "";
    /**
     * Chooses express-view sizing over image sizing in loadAd; showSplash always sets it to false.
     */
    private boolean expressStyle;
    private boolean skippable;
    /**
     * Last view returned by the SDK; it is attached to this layout only when skippable was true.
     */
    private View splashView;

    public TTSplashView(Context context) {
        super(context);
    }

    public TTSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Function0<Unit> onAdComplete;

    public final Function0<Unit> getOnAdComplete() {
        return onAdComplete;
    }

    public final void setOnAdComplete(Function0<Unit> onAdComplete) {
        this.onAdComplete = onAdComplete;
    }

    /**
     * Null-safe, so every exit path (ads disabled, error, timeout, skip, countdown end) can call
     * it whether or not a callback was set.
     */
    private final void invokeCompleteCallback() {
        Function0<Unit> callback = this.onAdComplete;
        if (callback != null) {
            callback.invoke();
        }

    }

    private final void loadAd() {
        // Both conditions must hold, so whichever arrives last starts the load. If showSplash runs
        // before layout, the width is 0 and nothing happens; when onSizeChanged then reports a
        // width of 1080, this runs again and the request goes out. It runs on every size change
        // while a code id is set.
        if (this.codeId.length() != 0 && this.getWidth() != 0) {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The accepted ad size is the full screen size, not this view's size.
            Point screenSize = ScreenUtils.getScreenSize(context);
            AdSlot.Builder builder;
            if (this.expressStyle) {
                builder = (new AdSlot.Builder()).setCodeId(this.codeId).setExpressViewAcceptedSize(screenSize.x, screenSize.y);
            } else {
                builder = (new AdSlot.Builder()).setCodeId(this.codeId).setImageAcceptedSize(screenSize.x, screenSize.y);
            }

            AdSlot slot = builder.build();
            TTAdNative adNative = this.getMTTAdNative();
            if (adNative == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            adNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
                @Override
                @MainThread
                public void onError(int code, String message) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    Log.d("TTSplashView", "onError: " + message);
                    TTSplashView.this.invokeCompleteCallback();
                }

                @Override
                @MainThread
                public void onSplashAdLoad(TTSplashAd ad) {
                    Intrinsics.checkNotNullParameter(ad, "ad");
                    Log.d("TTSplashView", "开屏广告请求成功");
                    // Kept in a field, but it replaces all children of this layout only when
                    // skippable is true; otherwise the children are left as they are.
                    TTSplashView.this.splashView = ad.getSplashView();
                    if (TTSplashView.this.skippable) {
                        TTSplashView.this.removeAllViews();
                        TTSplashView.this.addView(TTSplashView.this.splashView);
                    }

                    Log.d("TTSplashView", "onSplashAdLoad: thread : " + Thread.currentThread().getId());
                    // Skip and countdown end both finish the splash through the completion
                    // callback; clicks and shows are only logged.
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Intrinsics.checkNotNullParameter(view, "view");
                            Log.d("TTSplashView", "onAdClicked: 开屏广告点击");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Intrinsics.checkNotNullParameter(view, "view");
                            Log.d("TTSplashView", "onAdShow: 开屏广告展示");
                        }

                        @Override
                        public void onAdSkip() {
                            Log.d("TTSplashView", "onAdSkip: 开屏广告跳过");
                            TTSplashView.this.invokeCompleteCallback();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d("TTSplashView", "onAdTimeOver: 开屏广告倒计时结束");
                            TTSplashView.this.invokeCompleteCallback();
                        }
                    });
                    // Only download-type ads get a download listener, and each gets a fresh one.
                    if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ad.setDownloadListener(new AppDownloadListener());
                    }

                }

                @Override
                @MainThread
                public void onTimeout() {
                    Log.d("TTSplashView", "onAdClicked: 开屏广告加载超时");
                    TTSplashView.this.invokeCompleteCallback();
                }
            }, this.timeoutMs);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.loadAd();
    }

    /**
     * Both arguments are stored before loading, because the SDK callbacks read skippable and
     * onAdComplete later. When ads or splash ads are disabled in AdConfig, the callback runs at
     * once and no code id is set.
     */
    public final void showSplash(boolean skippable, Function0<Unit> onComplete) {
        this.skippable = skippable;
        this.onAdComplete = onComplete;
        AdConfig config = AdConfig.INSTANCE;
        if (config.isAdEnabled() && config.isSplashEnabled()) {
            this.codeId = config.getSplashCodeId();
            this.expressStyle = false;
            this.loadAd();
        } else {
            this.invokeCompleteCallback();
        }

    }

    public final TTAdNative getMTTAdNative() {
        return this.adNativeLazy.getValue();
    }

}
