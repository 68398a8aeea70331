// Stand-in for the support library's BackStackRecord: a platform FragmentTransaction on the wrapped manager.
package a.b.i.a;

import android.app.FragmentTransaction;
import android.support.v4.app.Fragment;

public class b_2 {

    private final FragmentTransaction transaction;

    public b_2(k manager) {
        transaction = manager.fm.beginTransaction();
    }

    public void o(int enter, int exit) {
        transaction.setCustomAnimations(enter, exit);
    }

    public void n(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
    }

    public void d() {
        transaction.commit();
    }
}
