// Stand-in for the Timber logger: logs through android.util.Log.
package g.a;

import android.util.Log;

public class a_2 {
    public static void a(String msg) {
        Log.d("App", msg);
    }

    public static void b(String format, Object... args) {
        Log.e("App", String.format(format, args));
    }
}
