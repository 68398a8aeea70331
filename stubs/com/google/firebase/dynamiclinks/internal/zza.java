// Stand-in for Firebase's internal dynamic link data.
package com.google.firebase.dynamiclinks.internal;

public class zza {
    public final String c_4;

    public zza(String link) {
        c_4 = link;
    }
}
