/*
 * Drives the library under Robolectric as a host app would and prints what each feature hands
 * back. An uncaught exception on a worker thread becomes a crash-screen intent, which is then
 * opened and read. The shared AdConfig switches are set before a splash view and a banner view are
 * added to the host's layout. The device-info screen is built and its text printed, and an
 * activity started for a result gets a faked result back. The main looper is drained after each
 * step that posts work, since the views run their callbacks there.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solneto.xbqad.csj.TTExpressBannerView;
import com.solneto.xbqad.csj.TTSplashView;
import com.solneto.xbqcore.ViewIds;
import com.solneto.xbqcore.crash.CrashIntents;
import com.solneto.xbqcore.crash.DefaultCrashUI;
import com.solneto.xbqcore.ui.DevInfoActivity;
import com.solneto.xbqcore.utils.activityresult.ActivityResultStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import kotlin.Unit;
import unnamed.AdConfig;

/**
 * The host app's part: uses the library as an app does and prints what comes back.
 * Run: mvn -B -q test -Dtest=ExampleApp
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    /** The app's own screen. */
    public static class HostActivity extends AppCompatActivity {
    }

    /**
     * Runs every task already due on the main looper, so view attachment, ad callbacks and clicks
     * have taken effect before the next line reads them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lists the text of every TextView under view in depth-first child order. Buttons are
     * included, since Button extends TextView, and a view with no text views gives "[]".
     */
    private static String texts(View view) {
        ArrayList<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts.toString();
    }

    /**
     * Recursion stops at a TextView, so a TextView subclass counts as one entry. A view that is
     * neither a TextView nor a ViewGroup is skipped.
     */
    private static void collect(View view, ArrayList<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();

        // Crash screen: an exception escapes a thread.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        CrashIntents.CrashInfo crashInfo = new CrashIntents.CrashInfo();
        // The crash screen's restart target is the host's own activity.
        crashInfo.setRestartActivityClass(HostActivity.class);
        // install replaces the process-wide default handler. The previous handler is saved above
        // and put back once the worker has crashed, so later failures in this run do not go to the
        // crash screen.
        CrashIntents.install(app, crashInfo);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("example crash");
        });
        worker.start();
        // join returns only after the handler has run on the worker thread, so the crash intent
        // has already been started when it is read below.
        worker.join();
        Thread.setDefaultUncaughtExceptionHandler(previous);
        // The handler started DefaultCrashUI through the application context. This returns that
        // recorded intent, which carries the stack trace and CrashInfo extras the crash screen
        // reads.
        Intent crashIntent = shadowOf(app).getNextStartedActivity();
        DefaultCrashUI crash = Robolectric.buildActivity(DefaultCrashUI.class, crashIntent).setup().get();
        System.out.println("crash screen opened: " + crash.getClass().getSimpleName()
                + ", main button: " + ((Button) crash.findViewById(ViewIds.CRASH_RESTART_BUTTON)).getText());
        String details = CrashIntents.getAllErrorDetails(crash, crashIntent);
        // Keeps the text before the first stack frame line: the version, device and Android lines
        // plus the exception line, joined with | so they print on one line. If the trace had no
        // "\tat " line, indexOf would give -1 and substring would throw.
        System.out.println("crash details: " + details.substring(0, details.indexOf("\tat ")).trim().replace('\n', '|'));

        // Ads: the splash and a banner in the app's screen.
        AdConfig config = AdConfig.INSTANCE;
        // AdConfig is one shared instance that the ad views read, so its switches and code ids
        // must be set before the views are created and start loading.
        config.setAdEnabled(true);
        config.setSplashEnabled(true);
        config.setBannerEnabled(true);
        config.setSplashCodeId("887000001");
        config.setBannerCodeId("945000001");
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        FrameLayout content = new FrameLayout(host);
        host.setContentView(content);
        TTSplashView splash = new TTSplashView(host);
        // The splash gets a fixed 720x1280 size and is attached, and the looper is drained before
        // showSplash is called.
        content.addView(splash, new FrameLayout.LayoutParams(720, 1280));
        idle();
        // The completion callback is a Kotlin function type, so the lambda must return
        // Unit.INSTANCE.
        splash.showSplash(true, () -> {
            System.out.println("splash complete");
            return Unit.INSTANCE;
        });
        idle();
        System.out.println("splash holds: " + texts(splash));
        // Advances the main looper clock by five seconds, running any delayed tasks posted within
        // that time before the banner is added.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));

        TTExpressBannerView banner = new TTExpressBannerView(host);
        content.addView(banner, new FrameLayout.LayoutParams(720, 200));
        // initWithActivity starts the banner's load, and the idle after it delivers the result so
        // that texts shows what was rendered.
        banner.initWithActivity(host);
        idle();
        System.out.println("banner holds: " + texts(banner));

        // Device-info screen.
        DevInfoActivity devInfo = Robolectric.buildActivity(DevInfoActivity.class).setup().get();
        // The binding was created in BaseActivity.onCreate through DataBinderMapperImpl, so tvInfo
        // is available once setup has run.
        System.out.println("device info:\n" + devInfo.getViewBinding().tvInfo.getText());

        // Activity result.
        ActivityResultStore.startActivityForResult(host, new Intent(host, Activity.class), 42,
                (resultCode, data) -> System.out.println("result: code " + resultCode + ", picked " + data.getStringExtra("picked")));
        // Takes the intent that the TransferAndroidxFragment started for request code 42.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        // Feeds RESULT_OK and a "picked" extra back for that intent, and the listener passed above
        // prints them.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("picked", "photo.jpg"));
    }
}
