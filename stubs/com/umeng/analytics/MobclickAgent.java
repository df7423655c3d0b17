/*
 * Stand-in for Umeng's analytics SDK (an analytics service, not served): an error report is
 * written to the log instead of being sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    /**
     * The context argument is ignored in this stub, while Umeng's SDK uses it when sending the
     * report.
     */
    public static void reportError(Context context, String error) {
        Log.e("MobclickAgent", "reportError: " + error);
    }
}
