/*
 * Checks DevInfoActivity under Robolectric: the text it shows is exactly DeviceInfoHelper's report
 * for the activity, the share button sends that same text through a chooser, the back button
 * finishes the activity, and a second share click inside the click interval is dropped. The last
 * test inflates the privacy dialog layout and wraps it in its generated binding to check that the
 * root view is kept as given.
 */
package com.solneto.xbqcore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.solneto.xbqcore.LayoutIds;
import com.solneto.xbqcore.ViewIds;
import com.solneto.xbqcore.databinding.DlgPrivacyAgreementBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.DeviceInfoHelper;

@RunWith(RobolectricTestRunner.class)
public class DevInfoActivityTest {
    /**
     * JUnit makes a new instance of the test class for each test, so every test gets its own
     * freshly set-up activity.
     */
    private final DevInfoActivity activity = Robolectric.buildActivity(DevInfoActivity.class).setup().get();

    /**
     * Takes the next started intent off the queue, so each call sees the next share in order; it
     * fails if that intent is not a chooser.
     */
    private String sharedText() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void showsTheDeviceInfoAndSharesExactlyIt() {
        String info = DeviceInfoHelper.INSTANCE.getDeviceInfo(activity);
        // The report names the app's package, so it cannot be an empty or placeholder string.
        assertTrue(info.contains(activity.getPackageName()));
        assertEquals(info, activity.getViewBinding().tvInfo.getText().toString());

        activity.getViewBinding().btnShare.performClick();
        assertEquals(info, sharedText());
    }

    @Test
    public void backFinishes() {
        activity.findViewById(ViewIds.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondClickWithinTheIntervalIsDropped() {
        View share = activity.getViewBinding().btnShare;
        share.performClick();
        share.performClick();
        // Only the first of the two quick clicks started a share.
        sharedText();
        // Nothing is left on the queue, so the second click was dropped rather than queued.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // This moves the paused main-looper clock 600 ms ahead, so the test needs the click
        // interval to be at most 600 ms for the next click to count.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        share.performClick();
        sharedText();
    }

    @Test
    public void privacyBindingBindsItsLayout() {
        View root = activity.getLayoutInflater().inflate(LayoutIds.dlgPrivacyAgreement, null);
        // A null component and the inflated root are all the binding is given here.
        DlgPrivacyAgreementBindingImpl binding = new DlgPrivacyAgreementBindingImpl(null, root);
        assertTrue(binding.getRoot() instanceof LinearLayout);
        assertSame(root, binding.getRoot());
        // Right after construction no bindings should be waiting to run.
        assertFalse(binding.hasPendingBindings());
    }
}
