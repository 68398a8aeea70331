// Stand-in for Facebook Audience Network's InterstitialAd: loads report loaded on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    // A test sets this to make loads report an error.
    public static boolean failLoads;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !fail;
            if (listener != null && fail) {
                listener.onError(this, new AdError(1001, "No fill"));
            } else if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Only the displayed callback comes; Audience Network's later dismissed and impression
     * callbacks are never sent.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }
}
