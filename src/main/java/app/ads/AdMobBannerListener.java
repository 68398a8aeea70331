/*
 * Callback that makes the wrapped container visible from both e() and b(int), so the view appears
 * whether or not an error code arrives. Debug builds log each call, and AdsFeedHelper turns the
 * code into a message.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import c.e.b.c.a.a_2;

import com.facebook.ads.BuildConfig;

import app.feeds.AdsFeedHelper;

public class AdMobBannerListener extends a_2 {

    public final ViewGroup container;

    public AdMobBannerListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void e() {
        // DEBUG comes from com.facebook.ads.BuildConfig, the ad library's build config, not this
        // app's.
        if (BuildConfig.DEBUG) {
            g.a.a_2.a("onAdLoaded() AdMobBannerAd loaded");
        }
        try {
            container.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void b(int errorCode) {
        if (BuildConfig.DEBUG) {
            g.a.a_2.b("onAdFailedToLoad() AdMobBannerAd error= %s", AdsFeedHelper.getErrorMessage(errorCode));
        }
        try {
            container.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
