/*
 * Guards a view against rapid repeat clicks. Each call installs a fresh listener with its own
 * last-click time, so throttling is per view and starts over with each call.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewClickUtils {
    /** The interval used when the caller leaves it to its default. */
    private static final long DEFAULT_INTERVAL = 500L;

    private ViewClickUtils() {
    }

    /**
     * Sets a click listener that drops a click coming sooner than interval ms after the last one
     * that passed. In Kotlin's default-argument form, bit 0 of mask means interval was left out
     * and the default applies; marker is unused.
     */
    public static void setOnClickDebounced(View view, long interval, final Function1 action, int mask, Object marker) {
        // If bit 0 of mask is set, 500 ms is used. Otherwise interval is used as given, so 0 or a
        // negative value lets every click through.
        final long minInterval = (mask & 1) != 0 ? DEFAULT_INTERVAL : interval;
        view.setOnClickListener(new View.OnClickListener() {
            // clicked is false until the first click, so the first click always passes whatever
            // the clock reads.
            private boolean clicked;
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // With 500 ms, clicks at 1000, 1300 and 1600 ms run at 1000 and 1600. The click at
                // 1300 is dropped and does not move lastClick.
                if (clicked && now - lastClick < minInterval) {
                    return;
                }
                clicked = true;
                lastClick = now;
                action.invoke(v);
            }
        });
    }
}
