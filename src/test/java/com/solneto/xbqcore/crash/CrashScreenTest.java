/*
 * Drives the crash handler end to end under Robolectric. An exception thrown on a new thread
 * reaches the handler that CrashIntents.install sets up, and the intent that handler starts is
 * used to build a DefaultCrashUI screen. Each test then checks one part of that screen: the stack
 * trace in the details, the restart and close buttons, or the details dialog's copy, share and
 * close actions. The default uncaught-exception handler is saved before each test and put back
 * after it, so a handler installed in one test does not carry into the next.
 */
package com.solneto.xbqcore.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solneto.xbqcore.StringIds;
import com.solneto.xbqcore.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {
    /**
     * One application object serves the whole test: install is given it, and the started intents
     * and the clipboard are read from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void keepHandler() {
        // Runs before install, so this is the handler that was in place before the test touched
        // anything.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreHandler() {
        // Without this, the handler installed by one test would stay the process default for every
        // later test in the run.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    /** Lets an exception escape a thread with the handler installed; returns the screen it opens. */
    private DefaultCrashUI crash(CrashIntents.CrashInfo crashInfo) throws InterruptedException {
        CrashIntents.install(app, crashInfo);
        // A fresh thread with no handler of its own, so the exception falls through to the default
        // uncaught-exception handler.
        Thread thread = new Thread(() -> {
            // The message "boom" is what the first test looks for in the error details.
            throw new IllegalStateException("boom");
        });
        thread.start();
        // An uncaught-exception handler runs on the dying thread before that thread ends, so after
        // join the handler has already started the crash screen's intent.
        thread.join();
        // The intent is read from the application because the handler starts the screen from the
        // application context, not from an activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup drives create, start and resume, so the views exist before the tests look them up.
        return Robolectric.buildActivity(DefaultCrashUI.class, intent).setup().get();
    }

    @Test
    public void uncaughtExceptionOpensTheCrashScreenWithTheStackTrace() throws InterruptedException {
        DefaultCrashUI screen = crash(new CrashIntents.CrashInfo());
        // Under Robolectric, Process.killProcess is only recorded, not carried out, so the test
        // run survives the crash and can check that the kill was asked for.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The details hold the exception's own toString line, class name then message, e.g.
        // "java.lang.IllegalStateException: boom".
        assertTrue(CrashIntents.getAllErrorDetails(screen, screen.getIntent())
                .contains("java.lang.IllegalStateException: boom"));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag must be set on the intent the handler used.
        assertTrue((screen.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNotNull(((ImageView) screen.findViewById(ViewIds.CRASH_IMAGE)).getDrawable());
    }

    @Test
    public void mainButtonRestartsIntoTheRestartActivity() throws InterruptedException {
        CrashIntents.CrashInfo crashInfo = new CrashIntents.CrashInfo();
        crashInfo.setRestartActivityClass(Activity.class);
        DefaultCrashUI screen = crash(crashInfo);
        Button main = screen.findViewById(ViewIds.CRASH_RESTART_BUTTON);
        // With a restart class set, the main button reads as the restart string.
        assertEquals(screen.getString(StringIds.RESTART_APP), main.getText().toString());

        main.performClick();
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity.class.getName(), restart.getComponent().getClassName());
        // The click both starts the restart activity and finishes the crash screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mainButtonClosesWithoutRestartActivity() throws InterruptedException {
        DefaultCrashUI screen = crash(new CrashIntents.CrashInfo());
        screen.findViewById(ViewIds.CRASH_RESTART_BUTTON).performClick();
        // With no restart class, the same button starts nothing and only finishes the screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returnButtonAndBackDismissTheScreen() throws InterruptedException {
        DefaultCrashUI screen = crash(new CrashIntents.CrashInfo());
        screen.findViewById(ViewIds.CRASH_BACK_BUTTON).performClick();
        assertTrue(screen.isFinishing());

        // A second crash in the same test installs the handler again on top of the first; @After
        // still restores the one saved before either.
        DefaultCrashUI other = crash(new CrashIntents.CrashInfo());
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the work that the dialog's click posts, such as dismissing,
        // before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsDialogSharesCopiesAndCloses() throws InterruptedException {
        DefaultCrashUI screen = crash(new CrashIntents.CrashInfo());
        String details = CrashIntents.getAllErrorDetails(screen, screen.getIntent());
        screen.findViewById(ViewIds.CRASH_DETAILS_BUTTON).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows exactly the same text that getAllErrorDetails builds.
        assertEquals(details, shadowOf(dialog).getMessage().toString());

        press(dialog, AlertDialog.BUTTON_NEUTRAL);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The neutral button puts the details on the clipboard as the first clip item.
        assertEquals(details, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        press(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(details, send.getStringExtra(Intent.EXTRA_TEXT));
        // The positive button wraps an ACTION_SEND intent carrying the details in a chooser, and
        // leaves the screen open.
        assertFalse(screen.isFinishing());

        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        // Only the negative button closes both the dialog and the crash screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void detailsButtonIsHiddenWithDetailsOff() throws InterruptedException {
        CrashIntents.CrashInfo crashInfo = new CrashIntents.CrashInfo();
        crashInfo.setShowErrorDetails(false);
        DefaultCrashUI screen = crash(crashInfo);
        // GONE, not just INVISIBLE, so the hidden button also takes no room in the layout.
        assertEquals(View.GONE, screen.findViewById(ViewIds.CRASH_DETAILS_BUTTON).getVisibility());
    }
}
