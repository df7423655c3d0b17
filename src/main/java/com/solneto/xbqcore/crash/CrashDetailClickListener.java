/*
 * Handles a click on the crash details button by opening a dialog with the crash log and share,
 * copy and close buttons. CrashDialogListener reads this object's fields to carry out those
 * actions.
 */
package com.solneto.xbqcore.crash;

import android.content.Context;
import android.view.View;

class CrashDetailClickListener implements View.OnClickListener {
    final DefaultCrashUI activity;

    final Context context;

    final String crashLog;

    CrashDetailClickListener(DefaultCrashUI activity, Context context, String crashLog) {
        this.activity = activity;
        this.context = context;
        this.crashLog = crashLog;
    }

    @Override
    public void onClick(View view) {
        CrashDialogs.showDialog(this.context, "异常日志详情：", this.crashLog, "分享", "复制", "关闭", new CrashDialogListener(this), 12.0F);
    }
}
