/*
 * Carries out the crash dialog's buttons using the fields of the CrashDetailClickListener that
 * created it: share sends the log, copy puts it on the clipboard, and cancel finishes the crash
 * activity.
 */
package com.solneto.xbqcore.crash;

import unnamed.ClipboardUtils;

class CrashDialogListener extends CrashDialogs.CrashDialogCallback {

    final CrashDetailClickListener listener;

    CrashDialogListener(CrashDetailClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onShare() {
        CrashDialogs.share(this.listener.context, this.listener.crashLog);
    }

    @Override
    public void onCopy() {
        ClipboardUtils.copy(this.listener.context, this.listener.crashLog);
    }

    @Override
    public void cancel() {
        this.listener.activity.finish();
    }
}
