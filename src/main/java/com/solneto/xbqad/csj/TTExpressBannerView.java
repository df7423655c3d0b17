/*
 * A FrameLayout that requests one express banner ad sized to its own width, renders it, and shows
 * the rendered view as its only child. Loads are triggered from initWithActivity, from size
 * changes and from becoming visible, and each trigger goes through loadAd. loadAd's guards let a
 * single request run at a time and only while no ad is held. Becoming invisible or gone destroys
 * and drops the ad, so the next VISIBLE event requests a fresh one. The Activity is held weakly
 * for the template dislike callback, and a download listener is attached only for download-type
 * ads.
 */
package com.solneto.xbqad.csj;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdConfig;
import unnamed.DisplayUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class TTExpressBannerView extends FrameLayout {
    /**
     * Built on the first getMTTAdNative call through AdNativeProvider. A view whose loadAd never
     * gets past its guards therefore creates no loader.
     */
    private final Lazy<TTAdNative> lazyMttAdNative = LazyKt.lazy(new AdNativeProvider(this));
    /**
     * Set from the load callback and kept until the view is hidden. While it is non-null, loadAd
     * returns early, so no second ad is requested.
     */
    private TTNativeExpressAd mttAd;
    /**
     * Empty until initWithActivity copies the banner code id from AdConfig. While it is empty,
     * loadAd returns at its first guard.
     */
    private String codeId = "";
    /**
     * Weak so the view does not keep the Activity alive. If it was never set or has been cleared,
     * setupDislike registers no template dislike callback.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set before a request and cleared on error, on an empty result and on success. Size or
     * visibility events during a request therefore do not start a second one.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Turns true on the first onDownloadActive, so the active-download log line is written only
     * once for this view.
     */
    private boolean downloading;

    public TTExpressBannerView(Context context) {
        super(context);
    }

    public TTExpressBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTExpressBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before render(), because onRenderSuccess is where the rendered view is placed into
     * this layout.
     */
    private void setupInteraction(TTNativeExpressAd mttAd){
        mttAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("TTExpressBannerView", "onAdClicked: 广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("TTExpressBannerView", "onAdShow: 广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("TTExpressBannerView", "onRenderFail: " + msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("TTExpressBannerView", "onRenderSuccess: 渲染成功: width=" + width + ", height=" + height);
                // Replaces any earlier child, so the container holds only the newly rendered ad
                // view.
                removeAllViews();
                addView(view);
            }
        });
        // Passing false selects the template dislike path through the Activity instead of the
        // custom DislikeDialog.
        setupDislike(mttAd, false);

        if(mttAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            setupDownloadListener(mttAd);
        }
    }

    private void setupDislike(TTNativeExpressAd mttAd, boolean isUserFilterWords){
        if (isUserFilterWords) {
            DislikeInfo dislikeInfo = mttAd.getDislikeInfo();
            if (dislikeInfo != null) {
                List<FilterWord> filterWords = dislikeInfo.getFilterWords();
                // The custom dialog is built only when there are filter words; with a null or
                // empty list, no dislike dialog is attached.
                if (filterWords != null && !filterWords.isEmpty()) {
                    final DislikeDialog dislikeDialog = new DislikeDialog(getContext(), dislikeInfo);
                    dislikeDialog.setDislikeItemListener(new DislikeDialog.DislikeItemListener() {
                        @Override
                        public void onItemClick(FilterWord filterWord) {
                            // 点击了其中一个选项
                            Log.d("TTExpressBannerView", "onItemClick: 点击 " + filterWord.getName());
                            // Clears the banner after a dislike choice. mttAd stays set, so loadAd
                            // requests no replacement until the view is hidden and shown again.
                            removeAllViews();
                        }
                    });
                    dislikeDialog.setPersonalizationPromptCallback(new PersonalizationPromptListener());
                    mttAd.setDislikeDialog(dislikeDialog);
                }
            }
        } else {
            // 模板
            Activity activity = activityRef != null ? activityRef.get() : null;
            // Without a live Activity this branch registers nothing.
            if (activity != null) {
                mttAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        Log.d("TTExpressBannerView", "onSelected: 点击 " + value);
                        removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                        Log.d("TTExpressBannerView", "onCancel: 点击取消 ");
                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            }
        }
    }

    private void setupDownloadListener(TTNativeExpressAd mttAd){
        mttAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d("TTExpressBannerView", "onIdle: 点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloading) {
                    downloading = true;
                    Log.d("TTExpressBannerView", "onDownloadActive: 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("TTExpressBannerView", "onDownloadPaused: 下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("TTExpressBannerView", "onDownloadFailed: 下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("TTExpressBannerView", "onDownloadFinished: 点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("TTExpressBannerView", "onInstalled: 安装完成，点击图片打开");
            }
        });
    }

    public final TTNativeExpressAd getMTTAd(){
        return this.mttAd;
    }

    public final void setMTTAd(TTNativeExpressAd mttAd) {
        this.mttAd = mttAd;
    }

    /**
     * The first call creates the loader through the lazy provider; later calls return that same
     * instance.
     */
    public final TTAdNative getMTTAdNative()
    {
        return lazyMttAdNative.getValue();
    }

    /**
     * 关联所属activity，用于不感兴趣（模板广告使用）
     */
    public final void initWithActivity(Activity activity){
        // Stored before loadAd, so setupDislike in the load callback can find the Activity.
        activityRef = new WeakReference<>(activity);
        AdConfig config = AdConfig.INSTANCE;
        // If either switch is off, codeId stays empty and every later loadAd call stops at its
        // first guard.
        if(config.isAdEnabled() && config.isBannerEnabled()){
            this.codeId = config.getBannerCodeId();
            loadAd();
        }
    }

    /**
     * 当广告首次加载，或者重用的时候，或者广告宽高改变时重新加载广告
     */
    public final void loadAd(){
        // 正在加载或者没有codeId或者广告没有宽度（布局还没加载出来），下次触发时再加载
        if(this.loading.get() || this.codeId.length() == 0 || this.getWidth() == 0){
            // A skipped load is retried by the next onSizeChanged or VISIBLE event.
            return;
        }
        // A held ad means the banner is shown or being rendered; a new one is requested only after
        // hiding clears it.
        if(mttAd != null)return;
        loading.set(true);

        // Width is the view's pixel width passed through pxToDp, and height is passed as 0. One ad
        // is requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.codeId)
                .setSupportDeepLink(true)
                // 模板渲染，期望view大小
                .setExpressViewAcceptedSize(DisplayUtils.pxToDp(getContext(), this.getWidth()), 0f)
                .setAdCount(1)
                .build();
        getMTTAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("TTExpressBannerView", "onError: " + message);
                loading.set(false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With an empty list, mttAd stays null and the flag is cleared, so the next size
                // or visibility event tries again.
                if(ads.size() != 0){
                    mttAd = ads.get(0);
                    setupInteraction(mttAd);
                    // The view is not added here; it is added only when onRenderSuccess fires.
                    mttAd.render();
                }else{
                    loading.set(false);
                    return;
                }
                // By this point mttAd is already set, so later loadAd calls still stop at the
                // mttAd check.
                loading.set(false);
                Log.d("TTExpressBannerView", "onNativeExpressAdLoad: load success!");
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Picks up a load that was skipped because the width was 0. For example, a first layout
        // from 0 to a positive width now passes the width guard.
        loadAd();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        switch (visibility){
            case View.VISIBLE:
                loadAd();
                break;
            case View.INVISIBLE:
            case View.GONE:
                // The null check skips destroy when no ad was loaded. Clearing mttAd and the
                // children lets the next VISIBLE event pass loadAd's guards and load a new ad.
                if(mttAd!=null){
                    mttAd.destroy();
                }
                mttAd = null;
                removeAllViews();
                break;
        }
    }
}
