// Stand-in for the support library's ActionBarDrawerToggle: the toolbar's navigation button opens and closes the drawer.
package a.b.j.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import a.b.j.e.a.d_2;

public class c_2 implements DrawerLayout.DrawerListener {

    public final Delegate a;
    public final d_2 c = new d_2();
    public final int d;
    public final int e;
    public boolean f;

    public c_2(Activity activity, final DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        a = new Delegate(toolbar);
        d = openRes;
        e = closeRes;
        if (toolbar != null) {
            // Always toggles the drawer, unlike the library's toggle, which does so only while its
            // drawer indicator is enabled.
            toolbar.setNavigationOnClickListener(v -> {
                if (drawer.n(Gravity.START)) {
                    drawer.b(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            });
        }
    }

    public void e(int position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1);
        a.a(c, e);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0);
        a.a(c, d);
    }

    public static class Delegate {

        private final Toolbar toolbar;

        public Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean b() {
            return toolbar != null;
        }

        public void a(d_2 icon, int descRes) {
            if (toolbar != null) {
                toolbar.setNavigationIcon(icon);
                toolbar.setNavigationContentDescription(descRes);
            }
        }
    }
}
