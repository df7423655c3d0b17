/*
 * Builds a multi-line device report through the single INSTANCE, from the Build constants, the
 * context's display metrics and the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

public final class DeviceInfoHelper {
    public static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper();

    private DeviceInfoHelper() {
    }

    /**
     * Brand, model, Android version and API level, screen size and density, and the app's package
     * and version, one per line.
     */
    public String getDeviceInfo(Context context) {
        // Example screen line: 1080 by 2340 pixels at density 2.75 and 440 dpi gives "1080x2340,
        // density 2.75 (440dpi)".
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the version stays null and concatenation writes it as
            // the text null.
            versionName = null;
        }
        return "品牌: " + Build.BRAND + "\n"
                + "型号: " + Build.MODEL + "\n"
                + "Android 版本: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "屏幕: " + metrics.widthPixels + "x" + metrics.heightPixels + ", density " + metrics.density
                + " (" + metrics.densityDpi + "dpi)\n"
                + "包名: " + context.getPackageName() + "\n"
                + "版本: " + versionName;
    }
}
