// Stand-in for the support library's FragmentActivity: a platform Activity with a wrapped fragment manager.
package a.b.i.a;

import android.app.Activity;

public class f_2 extends Activity {

    private k manager;

    public j l() {
        if (manager == null) {
            manager = new k(getFragmentManager());
        }
        return manager;
    }
}
