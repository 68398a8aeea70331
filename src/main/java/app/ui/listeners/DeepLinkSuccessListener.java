/*
 * Success callback that pulls a link string out of the result's nested data and opens it with
 * AppHelper.openDeepLink. A null at any level, or an empty link, goes to handleMissingLink
 * instead.
 */
package app.ui.listeners;

import android.net.Uri;
import android.text.TextUtils;

import app.ads.AppHelper;
import com.google.firebase.dynamiclinks.internal.zza;
import com.brisalor.ufugajinamatibabu.R;
import com.brisalor.ufugajinamatibabu.ui.activities.DeepLinkActivity;

public final class DeepLinkSuccessListener implements c.e.b.c.o.e_2 {

    public final DeepLinkActivity activity;

    public DeepLinkSuccessListener(final DeepLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(Object result) {
        // The cast assumes the result is a c.e.d.f.c_2; any other type throws ClassCastException.
        c.e.d.f.c_2 linkData = (c.e.d.f.c_2) result;
        Uri uri = null;
        if (linkData != null) {
            zza data = linkData.a;
            if (data != null) {
                String link = data.c_4;
                if (link != null) {
                    uri = Uri.parse(link);
                }
            }
        }
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            String url = uri.toString();
            // Links using the app's YouTube scheme are opened as plain http links
            String schemePrefix = activity.getString(R.string.scheme_youtube) + "://";
            // replace swaps every occurrence of the prefix, not just the leading one, while
            // startsWith only checks the start.
            AppHelper.openDeepLink(activity, url.startsWith(schemePrefix) ? url.replace(schemePrefix, "http://") : url);
        } else {
            activity.handleMissingLink();
        }
    }
}
