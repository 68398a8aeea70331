/*
 * Connects an interstitial ad's callbacks to the Activity's capping state and a retry timer. f()
 * stores the current wall-clock time through AdUtils when AppConfig enables in-app capping. b(int)
 * queues a reload of the same ad object through AdsFeedHelper on the shared Handler. e() only logs
 * in debug builds, and a() does nothing.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;

import c.e.b.c.a.a_2;

import com.facebook.ads.BuildConfig;

import app.config.AppConfig;
import app.feeds.AdsFeedHelper;

import java.util.concurrent.TimeUnit;

/**
 * Interstitial callbacks that record show time for frequency capping and reload 30 seconds after a
 * failed load.
 */
public class AdMobInterstitialListener extends a_2 {

    public final Handler handler;
    public final Activity activity;
    /**
     * The same ad instance is handed back to the reload, so a retry reuses it instead of creating
     * a new one.
     */
    public final c.e.b.c.a.h ad;

    public AdMobInterstitialListener(Handler handler, Activity activity, c.e.b.c.a.h ad) {
        this.handler = handler;
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void a() {
    }

    @Override
    public void e() {
        if (BuildConfig.DEBUG) {
            g.a.a_2.a("onAdLoaded() AdMobInterstitialAd loaded.");
        }
    }

    @Override
    public void f() {
        if (BuildConfig.DEBUG) {
            g.a.a_2.a("onAdOpened() AdMobInterstitialAd opened.");
        }
        try {
            // When capping is off, no show time is recorded here.
            if (AppConfig.isUseInAppFrequencyCapping()) {
                AdUtils.saveLastAdShownTime(activity, System.currentTimeMillis());
            }
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void b(int errorCode) {
        try {
            if (BuildConfig.DEBUG) {
                g.a.a_2.b("onAdFailedToLoad() AdMobInterstitialAd error= %s", AdsFeedHelper.getErrorMessage(errorCode));
            }
            // Passing null removes every pending callback and message on this Handler. Repeated
            // failures therefore leave at most one queued reload, but any other work posted to
            // this Handler is discarded too.
            handler.removeCallbacksAndMessages(null);
            // The 30-second delay keeps repeated failures from retrying in a tight loop.
            handler.postDelayed(() -> AdsFeedHelper.loadInterstitialWithFrequencyCapping(activity, ad), TimeUnit.SECONDS.toMillis(30L));
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }

}
