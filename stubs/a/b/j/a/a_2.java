// Stand-in for the support library's ActionBar: wraps the platform android.app.ActionBar.
package a.b.j.a;

import android.app.ActionBar;

public class a_2 {

    public final ActionBar bar;
    public boolean showHideAnimation;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void m(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void q(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void r(boolean enabled) {
        // Only stored; the support bar would animate show and hide by it.
        showHideAnimation = enabled;
    }

    public void s(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    public void t(CharSequence title) {
        bar.setTitle(title);
    }
}
