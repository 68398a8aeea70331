/*
 * Callback object for a container view that makes the container visible and sets its
 * keep-screen-on flag. e() clears the flag and b(int) sets it, so the screen stays awake only when
 * b ran last. Both catch any exception and log its message.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import c.e.b.c.a.a_2;

public class AdMobBannerKeepScreenOnListener extends a_2 {

    public final ViewGroup container;

    public AdMobBannerKeepScreenOnListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void e() {
        try {
            container.setVisibility(View.VISIBLE);
            container.setKeepScreenOn(false);
        } catch (Exception e) {
            g.a.a_2.b("onAdLoaded() error= %s", e.getMessage());
        }
    }

    @Override
    public void b(int errorCode) {
        try {
            container.setVisibility(View.VISIBLE);
            container.setKeepScreenOn(true);
        } catch (Exception e) {
            g.a.a_2.b("onAdFailedToLoad() error= %s", e.getMessage());
        }
    }
}
