/*
 * Stand-in for androidx.fragment (served only as an AAR): the members that are called, on the
 * platform's fragment transaction.
 */
package androidx.fragment.app;

public final class FragmentTransaction {
    private final android.app.FragmentTransaction platform;

    FragmentTransaction(android.app.FragmentTransaction platform) {
        this.platform = platform;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        platform.add(fragment, tag);
        return this;
    }

    public void commitNow() {
        platform.commitNow();
    }
}
