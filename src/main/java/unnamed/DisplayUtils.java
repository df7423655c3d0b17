/*
 * Converts pixels to dp by dividing by the display density, so 300 px at density 2.0 is 150.0 dp.
 * Float division keeps fractions.
 */
package unnamed;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * Converts pixels to density-independent pixels on the context's display.
     */
    public static float pxToDp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
