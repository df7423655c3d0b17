/*
 * Shows crash details in a three-button AlertDialog and reports each button press to a
 * CrashDialogCallback. share passes text to ClipboardUtils for the system chooser. The message
 * size is set after show, because the dialog's message view exists only from then on.
 */
package com.solneto.xbqcore.crash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.ClipboardUtils;

/**
 * The crash details dialog.
 */
public final class CrashDialogs {
    private CrashDialogs() {
    }

    /**
     * Shows title and message, the message at messageTextSize sp; the positive, neutral and negative
     * buttons call onShare, onCopy and cancel of callback.
     */
    public static void showDialog(Context context, String title, String message, String positive, String neutral,
            String negative, final CrashDialogCallback callback, float messageTextSize) {
        // callback must be non-null, because each button calls it directly. Any button press also
        // dismisses the dialog, as AlertDialog buttons do.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onShare();
                    }
                })
                .setNeutralButton(neutral, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCopy();
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                })
                .show();
        // findViewById works here only because show has already run. If the message view is
        // missing, the default text size stays.
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            // The size is in scaled pixels, so it follows the user's font scale: 12 sp at font
            // scale 1.0 and density 2.0 draws 24 px.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
        }
    }

    public static void share(Context context, String text) {
        ClipboardUtils.shareText(context, text);
    }

    /**
     * What the details dialog's buttons do.
     */
    public abstract static class CrashDialogCallback {
        public abstract void onShare();

        public abstract void onCopy();

        public abstract void cancel();
    }
}
