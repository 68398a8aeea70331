// Stand-in for the support library's FragmentManager: wraps the platform android.app.FragmentManager.
package a.b.i.a;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;

public abstract class j {

    public final FragmentManager fm;

    public j(FragmentManager fm) {
        this.fm = fm;
    }

    public Fragment a(String tag) {
        return (Fragment) fm.findFragmentByTag(tag);
    }
}
