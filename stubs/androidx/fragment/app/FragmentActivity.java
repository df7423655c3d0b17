/*
 * Stand-in for androidx.fragment (served only as an AAR): an activity whose fragment manager is
 * the platform's.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // A new wrapper on each call, unlike androidx, which keeps one manager per activity.
        return new FragmentManager(getFragmentManager());
    }
}
