// Stand-in for AdMob's InterstitialAd: loads report loaded on the main looper.
package c.e.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    // A test sets this to an error code (>= 0) to make interstitial loads fail with it.
    public static int failLoads = -1;
    private a_2 listener;
    private boolean loading;
    private boolean loaded;

    public h(Context context) {
    }

    public void e(String adUnitId) {
    }

    public void d(a_2 listener) {
        this.listener = listener;
    }

    public void c(c_2 request) {
        loading = true;
        final int code = failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = code < 0;
            if (listener != null && code >= 0) {
                listener.b(code);
            } else if (listener != null) {
                listener.e();
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public boolean a() {
        return loading;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.f();
            }
        }
    }
}
