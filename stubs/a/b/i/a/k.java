// Stand-in for the support library's FragmentManagerImpl: the concrete fragment manager wrapper.
package a.b.i.a;

import android.app.FragmentManager;

public class k extends j {

    public k(FragmentManager fm) {
        super(fm);
    }
}
