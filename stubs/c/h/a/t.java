// Stand-in for Picasso: the shared loader instance, fetching through OkHttp on its own threads.
package c.h.a;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class t {
    private static final t instance = new t();

    final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    final Handler mainThread = new Handler(Looper.getMainLooper());
    // The last request of each view (read and written on the main thread), so a reused row keeps its own picture.
    final Map<ImageView, y> targets = new WeakHashMap<>();

    public static t d() {
        return instance;
    }
}
