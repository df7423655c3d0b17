/*
 * A FrameLayout that asks the ad SDK for one interaction express ad sized to its own width and
 * shows the rendered ad view as its only child. Loading starts from onSizeChanged and from
 * becoming VISIBLE. loadAd returns early while a request is in flight, when no code id is
 * configured, when the view has no width yet, or when an ad is already held. Hiding the view with
 * GONE or INVISIBLE destroys the held ad and clears the children, so the next VISIBLE requests a
 * new one. The bound listeners only log, except render success, which puts the ad view in place.
 */
package com.solneto.xbqad.csj;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdConfig;
import unnamed.DisplayUtils;

public final class TTExpressCpView extends FrameLayout {

    /**
     * Fixed at construction: with ads disabled it is empty, and loadAd then returns at its second
     * guard for the life of the view.
     */
    private String codeId = AdConfig.INSTANCE.isAdEnabled() ? AdConfig.INSTANCE.getInteractionCodeId() : "";

    /**
     * True from just before a request until either SDK callback answers, so overlapping triggers
     * such as a size change followed by VISIBLE send only one request.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    // created on first use
    private TTAdNative mttAdNative;

    /**
     * Set on the first active-download callback so that log fires once; nothing here resets it.
     */
    private boolean downloading;

    /**
     * The held ad; while it is non-null loadAd does nothing, until hiding the view clears it.
     */
    private TTNativeExpressAd mttAd;

    public TTExpressCpView(Context context) {
        super(context);
    }

    public TTExpressCpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTExpressCpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registered from bindAd only for download-type ads; each callback just logs the download
     * state.
     */
    private void bindDownloadListener(TTNativeExpressAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloading) {
                    downloading = true;
                    Log.d("TTExpressCpView", "onDownloadActive: 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("TTExpressCpView", "onDownloadPaused: 下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("TTExpressCpView", "onDownloadFailed: 下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("TTExpressCpView", "onInstalled: 安装完成，点击图片打开");
            }

            @Override
            public void onIdle() {
                Log.d("TTExpressCpView", "onIdle: 点击开始下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("TTExpressCpView", "onDownloadFinished: 点击安装");
            }
        });
    }

    /**
     * Only onRenderSuccess changes the layout; the other callbacks log.
     */
    public final void bindAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("TpDialog", "onAdClicked: type=" + type);
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("TpDialog", "onAdShow: type=" + type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("TpDialog", "onRenderFail: msg=" + msg + ", code=" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("TpDialog", "onRenderSuccess: ");
                // Clearing first keeps at most one rendered ad view in the container, even if a
                // render succeeds more than once.
                removeAllViews();
                addView(view);
            }

            @Override
            public void onAdDismiss() {
                Log.d("TpDialog", "onAdDismiss: ");
            }
        });
        // 明确是应用下载类型广告时，才绑定下载监听
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(ad);
        }
    }

    public final void loadAd() {
        if (loading.get()) {
            return;
        }
        // Width is 0 before the first layout; onSizeChanged calls loadAd again once the view is
        // measured, so returning here does not drop the request.
        if (codeId.length() == 0 || getWidth() == 0) {
            return;
        }
        if (mttAd != null) {
            return;
        }
        loading.set(true);
        // The slot id comes from AdConfig, not codeId. The width goes through pxToDp and the height
        // is passed as 0, so only the width constrains the size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.INSTANCE.getInteractionCodeId())
                .setExpressViewAcceptedSize(DisplayUtils.pxToDp(getContext(), getWidth()), 0)
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        getMTTAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d("TpDialog", "onNativeExpressAdLoad: ");
                loading.set(false);
                // On an empty list only the flag is cleared, mttAd stays null, and the next size
                // or visibility change tries again.
                if (ads.size() > 0) {
                    setMTTAd(ads.get(0));
                    bindAd(getMTTAd());
                    // The outcome of render arrives in onRenderSuccess or onRenderFail of the
                    // listener bound just above.
                    getMTTAd().render();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.d("TpDialog", "onError: " + msg);
                loading.set(false);
            }
        });
    }

    public final TTNativeExpressAd getMTTAd() {
        return mttAd;
    }

    public final void setMTTAd(TTNativeExpressAd tTNativeExpressAd) {
        mttAd = tTNativeExpressAd;
    }

    /**
     * Created once on first use and reused for every later request.
     */
    public final TTAdNative getMTTAdNative() {
        if (mttAdNative == null) {
            mttAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
        }
        return mttAdNative;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        loadAd();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility values other than these three fall through the switch unchanged.
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE: {
                // The ad is destroyed, dropped and its view removed, so the next VISIBLE passes the
                // mttAd guard and requests a fresh one.
                if (mttAd != null) {
                    mttAd.destroy();
                }
                mttAd = null;
                removeAllViews();
                break;
            }
            case View.VISIBLE: {
                loadAd();
                break;
            }
        }
    }
}
