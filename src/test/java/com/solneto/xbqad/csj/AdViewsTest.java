/*
 * Exercises the ad views, the download listener and the dislike dialog under Robolectric. Each
 * test starts from an activity whose content is an empty FrameLayout and from an AdConfig with
 * every switch on and every code id set. It then adds one view, drains the main looper and checks
 * the view's children and its current ad object. The click helper finds controls by their visible
 * text, so the tests depend on the exact labels shown. Log counts are read through ShadowLog by
 * tag.
 */
package com.solneto.xbqad.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    /**
     * completions counts how often a splash completion ran. JUnit makes a new instance for each
     * test, so it starts at 0 every time.
     */
    private Activity activity;
    private FrameLayout content;
    private int completions;

    @Before
    public void setUp() {
        // AdConfig.INSTANCE is shared across all tests in the JVM, so every switch and code id is
        // reset here before each test. Tests that change one setting rely on this reset.
        AdConfig config = AdConfig.INSTANCE;
        config.setAdEnabled(true);
        config.setSplashEnabled(true);
        config.setBannerEnabled(true);
        config.setSplashCodeId("887000001");
        config.setBannerCodeId("945000001");
        config.setInteractionCodeId("945000002");
        config.setNativeExpressCodeId("945000003");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new FrameLayout(activity);
        activity.setContentView(content);
    }

    private <V extends View> V show(V view) {
        // Every view gets the same 320x200 size and is attached before the looper is drained, so
        // work done on attach has run when the view is returned.
        content.addView(view, new FrameLayout.LayoutParams(320, 200));
        idle();
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Requires exactly one view whose text matches. FIND_VIEWS_WITH_TEXT matches by containment,
     * ignoring case, so a label that is part of another label would fail the count.
     */
    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        // The looper is drained after the click so that callbacks posted by the click have run
        // before the caller checks.
        found.get(0).performClick();
        idle();
    }

    private void showSplash(TTSplashView splash) {
        splash.showSplash(true, () -> {
            completions++;
            return Unit.INSTANCE;
        });
        idle();
    }

    @Test
    public void splashShowsTheAdAndSkipCompletes() {
        // With ads on, the loaded splash ad is the single child, and completion waits for the
        // user.
        TTSplashView splash = show(new TTSplashView(activity));
        showSplash(splash);
        assertEquals(1, splash.getChildCount());
        assertEquals(0, completions);

        // Tapping "跳过", the skip label, completes the splash exactly once.
        click(splash, "跳过");
        assertEquals(1, completions);
    }

    @Test
    public void splashCompletesAtOnceWithAdsOff() {
        // Here the view is never attached and the looper is never drained. The check right after
        // showSplash shows that completion happens synchronously when ads are off.
        AdConfig.INSTANCE.setAdEnabled(false);
        TTSplashView splash = new TTSplashView(activity);
        splash.showSplash(true, () -> {
            completions++;
            return Unit.INSTANCE;
        });
        assertEquals(1, completions);
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void splashLoadErrorCompletes() {
        // A code id the load rejects makes the splash complete without adding any child.
        AdConfig.INSTANCE.setSplashCodeId("not-a-code-id");
        TTSplashView splash = show(new TTSplashView(activity));
        showSplash(splash);
        assertEquals(1, completions);
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void bannerShowsTheRenderedAdAndHideShowLoadsAFreshOne() {
        TTExpressBannerView banner = show(new TTExpressBannerView(activity));
        banner.initWithActivity(activity);
        idle();
        assertEquals(1, banner.getChildCount());
        // The first ad object is kept so its identity can be compared after the banner is hidden
        // and shown again.
        Object first = banner.getMTTAd();
        assertNotNull(first);

        // GONE drops the ad and its view at once, with no looper drain needed.
        banner.setVisibility(View.GONE);
        assertNull(banner.getMTTAd());
        assertEquals(0, banner.getChildCount());

        // Becoming visible again starts a new load, and after the drain a different ad object is
        // shown.
        banner.setVisibility(View.VISIBLE);
        idle();
        assertNotSame(first, banner.getMTTAd());
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void bannerDislikeRemovesTheAd() {
        TTExpressBannerView banner = show(new TTExpressBannerView(activity));
        banner.initWithActivity(activity);
        idle();
        // Tapping the "×" dislike control on the rendered ad empties the banner.
        click(banner, "×");
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interactionViewShowsTheAdAndLoadsAgainAfterHideAndShow() {
        // The interaction view loads on attach alone, with no init call.
        TTExpressCpView view = show(new TTExpressCpView(activity));
        assertEquals(1, view.getChildCount());
        Object first = view.getMTTAd();

        // INVISIBLE clears the children at once, and VISIBLE followed by a drain brings back a
        // different ad.
        view.setVisibility(View.INVISIBLE);
        assertEquals(0, view.getChildCount());
        view.setVisibility(View.VISIBLE);
        idle();
        assertNotNull(view.getMTTAd());
        assertNotSame(first, view.getMTTAd());
        assertEquals(1, view.getChildCount());
    }

    @Test
    public void nativeViewShowsTheAdAndDestroysItOnDetach() {
        TTNativeExpressListView view = show(new TTNativeExpressListView(activity));
        view.initWithActivity(activity);
        idle();
        assertEquals(1, view.getChildCount());

        // Removing the view from its parent detaches it, which clears both the ad object and the
        // children.
        content.removeView(view);
        assertNull(view.getMTTAd());
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void nativeViewDislikeRemovesTheAd() {
        TTNativeExpressListView view = show(new TTNativeExpressListView(activity));
        view.initWithActivity(activity);
        idle();
        click(view, "×");
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void downloadListenerLogsActiveOnce() {
        AppDownloadListener listener = new AppDownloadListener();
        // Two active calls and one pause, with a total of 100 and current values of 10 then 50.
        listener.onDownloadActive(100, 10, "app.apk", "app");
        listener.onDownloadActive(100, 50, "app.apk", "app");
        listener.onDownloadPaused(100, 50, "app.apk", "app");
        // The listener logs under the TTSplashView tag. Only the first active call is logged, and
        // with the pause that makes 2 entries for the tag.
        long active = ShadowLog.getLogsForTag("TTSplashView").stream()
                .filter(log -> log.msg.startsWith("onDownloadActive")).count();
        assertEquals(1, active);
        assertEquals(2, ShadowLog.getLogsForTag("TTSplashView").size());
    }

    @Test
    public void dislikeDialogReportsThePickedWordAndThePrompt() {
        // boring is kept so it can be compared with what the listener received.
        FilterWord boring = new FilterWord("不感兴趣");
        DislikeDialog dialog = new DislikeDialog(activity,
                new DislikeInfo(Arrays.asList(boring, new FilterWord("重复出现")), new PersonalizationPrompt()));
        List<FilterWord> picked = new ArrayList<>();
        // picked::add records every reported word, so a second report would show up as an extra
        // entry.
        dialog.setDislikeItemListener(picked::add);
        dialog.setPersonalizationPromptCallback(new PersonalizationPromptListener());
        dialog.show();
        // Rows are searched in the dialog window's decor view, because the dialog is not part of
        // the activity's content.
        click(dialog.getWindow().getDecorView(), "不感兴趣");
        assertEquals(Arrays.asList(boring), picked);

        // The first tap dismissed the dialog, so it is shown again before the second tap.
        dialog.show();
        click(dialog.getWindow().getDecorView(), "为什么看到此广告");
        // Tapping the prompt row makes PersonalizationPromptListener log exactly once under the
        // TTExpressBannerView tag.
        assertEquals(1, ShadowLog.getLogsForTag("TTExpressBannerView").size());
    }
}
