/*
 * Stand-in for the CSJ ad SDK (an ad service, not rebuilt here): only the members this library
 * calls, enough for its ad views to load, render and show a placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * An express ad. Rendering gives a placeholder view: a solid colour with the word 广告, whose tap
 * is reported as a click, and a close control that opens the dislike.
 */
public final class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private final DislikeInfo dislikeInfo = new DislikeInfo(
            Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("内容质量差"), new FilterWord("重复出现")),
            new PersonalizationPrompt());
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;
    private View expressView;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /** A solid placeholder with the word 广告, the look of every stand-in ad. */
    static TextView placeholder(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /**
     * Ignored, so no download events are ever reported, unlike the real SDK, which sends download
     * progress to this listener.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Ignored here; the placeholder never rotates, whereas real express banners change ads at this
     * interval.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    /** Builds the ad view and reports it to onRenderSuccess on the main thread. */
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener == null) {
                    return;
                }
                FrameLayout frame = new FrameLayout(context);
                final TextView ad = placeholder(context, Color.rgb(0xE6, 0x51, 0x00));
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (interactionListener != null) {
                            interactionListener.onAdClicked(v, getInteractionType());
                        }
                    }
                });
                frame.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView close = new TextView(context);
                close.setText("×");
                close.setTextColor(Color.WHITE);
                close.setContentDescription("关闭");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDislike();
                    }
                });
                frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
                expressView = frame;
                // The stub never calls onAdShow, while the real SDK reports when the ad is seen.
                interactionListener.onRenderSuccess(frame, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    private void openDislike() {
        if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            // With no custom dialog, the first reason is picked at once, where the real SDK shows
            // its own dislike menu and reports the user's choice.
            dislikeCallback.onSelected(0, dislikeInfo.getFilterWords().get(0).getName());
        }
    }

    /** Releases the ad: its view leaves its parent and no callback follows. */
    public void destroy() {
        if (expressView != null && expressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
        expressView = null;
        interactionListener = null;
        dislikeCallback = null;
        dislikeDialog = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
