// Stand-in for the support library's AppCompatDelegateImpl: works on the activity's platform Window and ActionBar.
package a.b.j.a;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class m extends l {

    public final Activity activity;
    public final Window window;
    public a_2 j_2;

    public m(Activity activity, Window window, Object callback) {
        this.activity = activity;
        this.window = window;
    }

    // The Window is called directly: the activity's own methods may route back here.
    public void c(View view, ViewGroup.LayoutParams params) {
        window.addContentView(view, params);
    }

    public MenuInflater e() {
        return new MenuInflater(activity);
    }

    public void f() {
    }

    // Does what Activity.invalidateOptionsMenu does, without calling it.
    public void g() {
        ActionBar bar = activity.getActionBar();
        if (bar == null || !bar.invalidateOptionsMenu()) {
            window.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
        }
    }

    public void h(Configuration config) {
    }

    public void i(Bundle savedInstanceState) {
    }

    public void j() {
    }

    public void k() {
    }

    public void m(int layoutResId) {
        window.setContentView(layoutResId);
    }

    public void n(View view) {
        window.setContentView(view);
    }

    public void o(View view, ViewGroup.LayoutParams params) {
        window.setContentView(view, params);
    }

    /**
     * Hands the toolbar to the platform Activity.setActionBar. The support library's delegate does
     * not call it and wraps the toolbar in its own action bar instead.
     */
    public void p(Toolbar toolbar) {
        activity.setActionBar(toolbar);
        j_2 = new a_2(activity.getActionBar());
    }

    public void q(CharSequence title) {
        if (j_2 != null) {
            j_2.t(title);
        }
    }

    public void y() {
    }

    public void D() {
    }
}
