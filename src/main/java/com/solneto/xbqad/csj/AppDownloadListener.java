/*
 * Receives download callbacks from the ad SDK for a splash ad whose interaction type is download,
 * and writes one debug log line per event. TTSplashView attaches a new instance to each such ad,
 * so the only state, the downloading flag, belongs to one ad.
 */
package com.solneto.xbqad.csj;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs download events for download-type splash ads, under the "TTSplashView" tag.
 */
public final class AppDownloadListener implements TTAppDownloadListener {

    /**
     * Set by the first onDownloadActive call and never cleared, so repeated progress callbacks log
     * the active state only once per instance.
     */
    private boolean downloading;

    /**
     * Package-private, so only classes in this package, such as TTSplashView, can create it.
     */
    AppDownloadListener() {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // The Kotlin null checks throw on a null file or app name before anything is logged; each
        // callback below repeats this pattern.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        if (!this.downloading) {
            Log.d("TTSplashView", "onDownloadActive: 下载中...");
            this.downloading = true;
        }

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Log.d("TTSplashView", "onDownloadFailed: 下载失败...");
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Log.d("TTSplashView", "onDownloadPaused: 下载暂停...");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Log.d("TTSplashView", "onDownloadFinished: 下载完成...");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Log.d("TTSplashView", "onInstalled: 安装完成...");
    }
}
