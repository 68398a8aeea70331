// Stand-in for FirebaseDynamicLinks: the pending link is the link carried by the intent's data.
package c.e.d.f;

import android.content.Intent;

import com.google.firebase.dynamiclinks.internal.zza;

public class DynamicLinks {
    private static final DynamicLinks instance = new DynamicLinks();

    public static DynamicLinks getInstance() {
        return instance;
    }

    public c.e.b.c.o.Task<c_2> getDynamicLink(Intent intent) {
        if (intent.getData() == null) {
            return new c.e.b.c.o.Task<>(null, null);
        }
        return new c.e.b.c.o.Task<>(new c_2(new zza(intent.getData().toString())), null);
    }
}
