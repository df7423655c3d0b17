/*
 * Stand-in for the CSJ ad SDK (an ad service, not rebuilt here): only the members this library
 * calls, enough for its ad views to load, render and show a placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

/**
 * A custom dislike dialog; an ad shows it when its close control is tapped.
 */
public abstract class TTDislikeDialogAbstract extends Dialog {
    protected TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
