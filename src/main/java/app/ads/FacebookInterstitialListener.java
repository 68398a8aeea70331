/*
 * Interstitial listener for the Facebook ads library. It records when an ad is displayed and
 * clears pending Handler work on errors. Unlike the AdMob listener, it saves the display time
 * without checking AppConfig's capping flag, and onError schedules no retry. The load, dismissal,
 * click and impression callbacks only log or do nothing.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialListener implements InterstitialAdListener {

    public final Activity activity;
    public final Handler handler;

    public FacebookInterstitialListener(Handler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (BuildConfig.DEBUG) {
            g.a.a_2.a("onInterstitialDisplayed() FacebookInterstitialAd displayed.");
        }
        try {
            // Makes the same AdUtils call the AdMob listener makes on open, passing epoch
            // milliseconds.
            AdUtils.saveLastAdShownTime(activity, System.currentTimeMillis());
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        try {
            if (BuildConfig.DEBUG) {
                g.a.a_2.b("onError() FacebookInterstitialAd error= %s", adError.getErrorMessage());
            }
            // This only cancels queued Handler work. No reload is posted, so this listener does
            // not retry after an error.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        if (BuildConfig.DEBUG) {
            g.a.a_2.a("onAdLoaded() FacebookInterstitialAd loaded.");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
