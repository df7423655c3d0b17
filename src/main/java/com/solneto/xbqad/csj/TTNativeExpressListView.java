/*
 * A FrameLayout that hosts one native express ad, usable only after initWithActivity has stored an
 * activity and, with ads enabled, set the code id and the ad native object. loadAd is called from
 * init, attach and size change, and each time it skips if a request is running, the code id is
 * empty, the width is 0 or an ad is already held. A loaded ad gets a carousel interval,
 * interaction, dislike and, for download ads, download listeners, then is rendered; the rendered
 * view replaces the children. Detaching destroys and drops the ad, so a later attach loads a fresh
 * one.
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
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdConfig;

public final class TTNativeExpressListView extends FrameLayout {

    private final String logTag = TTExpressBannerView.class.getSimpleName();

    /**
     * Empty until initWithActivity runs with ads enabled; while empty, loadAd from attach or size
     * change returns at once.
     */
    private String codeId = "";

    private AtomicBoolean loading = new AtomicBoolean(false);

    private TTNativeExpressAd mttAd;

    /**
     * Assigned only in initWithActivity in the same branch as codeId, so once codeId is non-empty
     * this field has been set before loadAd uses it.
     */
    private TTAdNative mttAdNative;

    /**
     * Held weakly so the view does not keep the activity alive; null before init, in which case no
     * default dislike callback is bound.
     */
    private WeakReference<Activity> activityRef;

    private boolean downloading;

    public TTNativeExpressListView(Context context) {
        super(context);
    }

    public TTNativeExpressListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTNativeExpressListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds rendering, dislike and download callbacks; only render success and a dislike selection
     * change the children.
     */
    private void bindInteractionListener(TTNativeExpressAd ad) {
        // 绑定互动广告回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(logTag, "onAdClicked: 广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(logTag, "onAdShow: 广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(logTag, "onRenderFail: " + msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(logTag, "onRenderSuccess: " + " width=" + width + ", height=" + height);
                removeAllViews();
                // view需要自行添加到指定View上
                addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(ad);
        }
    }

    /**
     * With customStyle true a custom dialog is attached; with false the template's default dislike
     * popup is wired to the stored activity.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // The custom dialog is built only when there are filter words; otherwise nothing is
            // set.
            if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                DislikeDialog dislikeDialog = new DislikeDialog(getContext(), dislikeInfo);
                dislikeDialog.setDislikeItemListener(new DislikeDialog.DislikeItemListener() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        Log.d(logTag, "setOnDislikeItemClick: 点击 " + filterWord.getName());
                        removeAllViews();
                    }
                });
                dislikeDialog.setPersonalizationPromptCallback(new DislikeDialog.PersonalizationPromptCallback() {
                    @Override
                    public void onPersonalizationPrompt(PersonalizationPrompt personalizationPrompt) {
                        Log.d(logTag, "setOnPersonalizationPromptClick: 点击了为什么看到此广告");
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
            }
            // Returning here keeps the custom branch from also binding the default callback below.
            return;
        }
        // 使用默认模板中默认dislike弹出样式
        Activity activity;
        // The activity may have been collected since init; then the ad gets no dislike callback.
        if (activityRef != null && (activity = activityRef.get()) != null) {
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    Log.d(logTag, "DislikeCallback, onSelected: 点击 " + value);
                    // The ad view is removed but mttAd is kept, so loadAd stays blocked until the
                    // view is detached.
                    removeAllViews();
                }

                @Override
                public void onCancel() {
                    Log.d(logTag, "DislikeCallback, onCancel: 点击取消 ");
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

    private void bindDownloadListener(TTNativeExpressAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Logs only the first active callback; the flag is never reset, so later downloads
                // stay silent.
                if (!downloading) {
                    downloading = true;
                    Log.d(logTag, "onDownloadActive: 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(logTag, "onDownloadPaused: 下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(logTag, "onDownloadFailed: 下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d(logTag, "onDownloadFinished: 点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d(logTag, "onInstalled: 安装完成，点击图片打开");
            }

            @Override
            public void onIdle() {
                Log.d(logTag, "onIdle: 点击开始下载");
            }
        });
    }

    /**
     * Holds the activity for the default dislike and, with ads enabled, loads the native express
     * ad of AdConfig.
     */
    public final void initWithActivity(Activity activity) {
        // Stored even when ads are disabled, so the activity is still held weakly.
        activityRef = new WeakReference<>(activity);
        AdConfig config = AdConfig.INSTANCE;
        if (config.isAdEnabled()) {
            codeId = config.getNativeExpressCodeId();
            mttAdNative = new AdNativeProvider(this).invoke();
            loadAd();
        }
    }

    private void loadAd() {
        if (loading.get()) {
            return;
        }
        // A 0 width means no layout yet; onSizeChanged triggers another attempt once a size is
        // set.
        if (codeId.length() == 0 || getWidth() == 0) {
            return;
        }
        if (mttAd != null) {
            return;
        }
        // Set before the request. It is cleared in onError and once the result is handled.
        loading.set(true);
        // The width is passed in pixels as returned by getWidth, and the height as 0, so only the
        // width constrains the ad size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true) //是否支持deeplink
                .setAdCount(1)
                .setExpressViewAcceptedSize(getWidth(), 0)
                .build();
        mttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(logTag, "onError: " + message);
                loading.set(false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads.isEmpty()) {
                    loading.set(false);
                    return;
                }
                // Detach has already run, so an ad arriving now is released instead of kept.
                if (!isAttachedToWindow()) {
                    ads.get(0).destroy();
                    loading.set(false);
                    return;
                }
                setMTTAd(ads.get(0));
                // 30 * 1000 gives 30000 ms between carousel slides.
                getMTTAd().setSlideIntervalTime(30 * 1000);//设置轮播间隔 ms
                bindInteractionListener(getMTTAd());
                getMTTAd().render();
                // The flag is cleared only after render has been requested, so a trigger during
                // binding cannot start a second load.
                loading.set(false);
                Log.d(logTag, "onNativeExpressAdLoad: load success!");
            }
        });
    }

    public final TTNativeExpressAd getMTTAd() {
        return mttAd;
    }

    public final void setMTTAd(TTNativeExpressAd tTNativeExpressAd) {
        mttAd = tTNativeExpressAd;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With a size already known, attaching again after a detach requests a new ad because
        // detach cleared mttAd.
        loadAd();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Destroying before the super call releases the ad while the view is still being detached;
        // clearing mttAd lets the next attach load again.
        if (mttAd != null) {
            mttAd.destroy();
        }
        mttAd = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // First chance to load when the width becomes non-zero after init or attach.
        loadAd();
    }
}
