// Stand-in for a push-token registration helper (no-op).
package c.e.b.a.j0;

import android.content.Context;

public class b_2 {
    public static void c(Context context, String token) {
    }
}
