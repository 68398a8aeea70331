// Stand-in for AdMob's AdView: an empty FrameLayout whose loads report loaded on the main looper.
package c.e.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {
    // A test sets this to an error code (>= 0) to make AdMob loads fail with it.
    public static int failLoads = -1;
    private a_2 listener;

    public e_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(d_2 adSize) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void b(c_2 request) {
        final a_2 l = listener;
        final int code = failLoads;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (code >= 0) {
                    l.b(code);
                } else {
                    l.e();
                }
            });
        }
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
