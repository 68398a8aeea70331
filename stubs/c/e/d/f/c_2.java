// Stand-in for Firebase's PendingDynamicLinkData.
package c.e.d.f;

import com.google.firebase.dynamiclinks.internal.zza;

public class c_2 {
    public final zza a;

    public c_2(zza a) {
        this.a = a;
    }
}
