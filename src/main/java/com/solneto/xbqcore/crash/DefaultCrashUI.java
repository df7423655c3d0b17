/*
 * Crash screen activity whose buttons and content are set from extras that CrashIntents reads from
 * the launching intent. The restart class decides whether the main button restarts or closes the
 * app. A details flag decides whether the full error log is reported, logged and shown in a
 * dialog, and a drawable id sets the image. Back and the return button both finish the activity.
 */
package com.solneto.xbqcore.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.solneto.xbqcore.LayoutIds;
import com.solneto.xbqcore.StringIds;
import com.solneto.xbqcore.ViewIds;

import unnamed.Logger;

/**
 * 默认异常显示页面
 */
public final class DefaultCrashUI extends AppCompatActivity {
    private static final String TAG = DefaultCrashUI.class.getSimpleName();

    private void dismissCrash(DefaultCrashUI activity) {
        activity.finish();
    }

    /**
     * Sends a message to the Umeng analytics error report. A null context is skipped, and any
     * exception from the SDK is swallowed so a reporting failure does not propagate.
     */
    public static void reportError(Context context, String message) {
        if (context != null) {
            try {
                MobclickAgent.reportError(context, message);
            } catch (Exception e) {
            }

        }
    }

    private void logCrash(String title, String content) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.DEFAULT_CRASH_UI);
        final Button crashButton = this.findViewById(ViewIds.CRASH_RESTART_BUTTON);

        // A null restart class read from the intent selects the close-app action instead of the
        // restart action.
        final Class restartActivityClass = CrashIntents.getRestartActivityClass(this.getIntent());
        final CrashIntents.CrashInfo crashInfo = CrashIntents.getCrashInfo(this.getIntent());
        if (restartActivityClass != null) {
            crashButton.setText(StringIds.RESTART_APP);
            crashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DefaultCrashUI.this, restartActivityClass);
                    CrashIntents.restartApplication(DefaultCrashUI.this, intent, crashInfo);
                }
            });
        } else {
            crashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashIntents.closeApplication(DefaultCrashUI.this, crashInfo);
                }
            });
        }

        View returnButton = this.findViewById(ViewIds.CRASH_BACK_BUTTON);
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed, which finishes the activity instead of running the
                // default back handling.
                DefaultCrashUI.this.onBackPressed();
            }
        });

        Button crashDetailButton = this.findViewById(ViewIds.CRASH_DETAILS_BUTTON);
        // Only when the intent allows details is the full error text gathered, sent to analytics,
        // logged and attached to the details button; otherwise the button is hidden.
        if (CrashIntents.isShowErrorDetails(this.getIntent())) {
            String errorDetails = CrashIntents.getAllErrorDetails(this, this.getIntent());
            reportError(this, "NiN异常日志：" + errorDetails);
            logCrash("Crash异常日志", errorDetails);
            Logger.error(TAG, errorDetails);
            crashDetailButton.setOnClickListener(new CrashDetailClickListener(this, this, errorDetails));
        } else {
            crashDetailButton.setVisibility(View.GONE);
        }

        final int drawableId = CrashIntents.getErrorDrawableId(this.getIntent());
        ImageView errorImage = this.findViewById(ViewIds.CRASH_IMAGE);
        errorImage.setImageDrawable(this.getResources().getDrawable(drawableId));
    }

    @Override
    public void onBackPressed() {
        this.dismissCrash(this);
    }
}
