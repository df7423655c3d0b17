/*
 * Stand-in for androidx.fragment (served only as an AAR): a fragment built on the platform's
 * android.app.Fragment.
 */
package androidx.fragment.app;

/**
 * Unlike androidx's fragment, which stands on its own, this one extends the platform fragment.
 */
public class Fragment extends android.app.Fragment {
}
