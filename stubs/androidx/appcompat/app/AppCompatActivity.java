/*
 * Stand-in for androidx.appcompat (served only as an AAR): an activity on the platform's, through
 * the FragmentActivity stand-in.
 */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Empty here, unlike AppCompat's, which adds an action bar and theming delegate.
 */
public class AppCompatActivity extends FragmentActivity {
}
