/*
 * Links a crash to the crash screen. install sets a process-wide handler that packs the stack
 * trace text and the Serializable CrashInfo into an intent for DefaultCrashUI, starts it and kills
 * the process. The crash screen reads those extras back through the getters here. It ends with
 * restartApplication or closeApplication, both of which finish it and kill the process. The extra
 * keys are private, so the code that writes them and the code that reads them stay in step only
 * through this class.
 */
package com.solneto.xbqcore.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.solneto.xbqcore.R;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/**
 * Installs the crash handler and reads what it puts into the intent of DefaultCrashUI.
 */
public final class CrashIntents {
    private static final String EXTRA_STACK_TRACE = "com.solneto.xbqcore.crash.EXTRA_STACK_TRACE";
    private static final String EXTRA_CRASH_INFO = "com.solneto.xbqcore.crash.EXTRA_CRASH_INFO";

    private CrashIntents() {
    }

    /**
     * From now on an uncaught exception opens DefaultCrashUI in a new task, with the stack trace and
     * crashInfo, and then kills this process.
     */
    public static void install(Context context, final CrashInfo crashInfo) {
        // The application context is captured, so the handler neither holds the calling activity
        // nor needs it alive when a crash happens.
        final Context appContext = context.getApplicationContext();
        // Replaces any handler already set without calling it. A second install replaces the
        // first.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                StringWriter stackTrace = new StringWriter();
                // printStackTrace writes the full trace, causes included, as text, and the intent
                // carries that string instead of the Throwable.
                throwable.printStackTrace(new PrintWriter(stackTrace));
                Intent intent = new Intent(appContext, DefaultCrashUI.class);
                intent.putExtra(EXTRA_STACK_TRACE, stackTrace.toString());
                // CrashInfo travels as a Serializable extra, and the same object is sent for every
                // crash.
                intent.putExtra(EXTRA_CRASH_INFO, crashInfo);
                // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK
                // empties the task the crash screen is started into, so it is the only activity
                // there.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                appContext.startActivity(intent);
                // The process ends right after the start request, so the crash screen runs without
                // the crashed process's state.
                Process.killProcess(Process.myPid());
            }
        });
    }

    public static CrashInfo getCrashInfo(Intent intent) {
        // Returns null if the intent has no crash info, and the three getters below then throw
        // NullPointerException.
        return (CrashInfo) intent.getSerializableExtra(EXTRA_CRASH_INFO);
    }

    public static Class<? extends Activity> getRestartActivityClass(Intent intent) {
        return getCrashInfo(intent).getRestartActivityClass();
    }

    public static boolean isShowErrorDetails(Intent intent) {
        return getCrashInfo(intent).isShowErrorDetails();
    }

    public static int getErrorDrawableId(Intent intent) {
        return getCrashInfo(intent).getErrorDrawableId();
    }

    /**
     * App version, device, Android version and the stack trace of the crash.
     */
    public static String getAllErrorDetails(Context context, Intent intent) {
        // The lookup of this app's own package fails only with NameNotFoundException, and the
        // version then reads as the fallback text.
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "未知";
        }
        // Builds the version line, the device line, the Android release with its API level, a
        // blank line, then the trace heading and the trace. If the trace extra is missing, the
        // string null is printed in its place.
        return "应用版本: " + versionName + "\n"
                + "设备: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "Android 版本: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n\n"
                + "堆栈信息:\n" + intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    /**
     * Starts intent in a new task, finishes the crash screen and kills this process.
     */
    public static void restartApplication(Activity activity, Intent intent, CrashInfo crashInfo) {
        // The flags are added to the caller's own intent object, which is changed in place.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // closeApplication kills the process right after the start request, the same way the crash
        // handler does.
        closeApplication(activity, crashInfo);
    }

    public static void closeApplication(Activity activity, CrashInfo crashInfo) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }

    /**
     * The crash screen's configuration, carried in its intent.
     */
    public static final class CrashInfo implements Serializable {
        private Class<? extends Activity> restartActivityClass;
        /**
         * By default details are shown and the library's crash image is used. The restart class
         * stays null until it is set.
         */
        private boolean showErrorDetails = true;
        private int errorDrawableId = R.drawable.crash_error_image;

        public Class<? extends Activity> getRestartActivityClass() {
            return restartActivityClass;
        }

        public void setRestartActivityClass(Class<? extends Activity> restartActivityClass) {
            this.restartActivityClass = restartActivityClass;
        }

        public boolean isShowErrorDetails() {
            return showErrorDetails;
        }

        public void setShowErrorDetails(boolean showErrorDetails) {
            this.showErrorDetails = showErrorDetails;
        }

        public int getErrorDrawableId() {
            return errorDrawableId;
        }

        public void setErrorDrawableId(int errorDrawableId) {
            this.errorDrawableId = errorDrawableId;
        }
    }
}
