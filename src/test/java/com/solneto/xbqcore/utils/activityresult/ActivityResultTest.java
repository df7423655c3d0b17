/*
 * Checks that ActivityResultStore.startActivityForResult starts the given intent and hands its
 * result, once, to the listener passed with it. Robolectric's receiveResult plays the part of the
 * started activity returning. The same result delivered a second time must not reach the listener
 * again.
 */
package com.solneto.xbqcore.utils.activityresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultTest {
    @Test
    public void theResultReachesItsListenerOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Intent> results = new ArrayList<>();
        // Request code 7 is the code the started intent is matched by when its result comes back.
        ActivityResultStore.startActivityForResult(activity, new Intent(activity, Activity.class), 7,
                (resultCode, data) -> {
                    assertEquals(Activity.RESULT_OK, resultCode);
                    results.add(data);
                });
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());

        Intent data = new Intent().putExtra("picked", 3);
        // Feeds the result back through the activity as if the started activity had returned it.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        assertEquals(1, results.size());
        // The listener gets the very Intent instance that was returned, not a copy.
        assertSame(data, results.get(0));

        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        // After the first delivery the listener no longer receives this request's results.
        assertEquals(1, results.size());
    }
}
