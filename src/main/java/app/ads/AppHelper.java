/*
 * Stateless static helpers that activities call for theming, assets, search addresses, sharing and
 * navigation. Every method works only from its arguments, preferences or resources. The
 * link-opening methods all funnel into openUrl, so empty addresses and missing handlers are
 * handled in one place.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.brisalor.ufugajinamatibabu.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppHelper {

    /** Sets the theme chosen under "theme_app" ("1" dark); called before the content view is set. */
    public static void applyTheme(Activity activity, boolean beforeContent) {
        String theme = AdUtils.prefs(activity).getString("theme_app", "0");
        // Any stored value other than "1", including an unset key, gives the light theme.
        activity.setTheme("1".equals(theme) ? R.style.AppTheme_Dark : R.style.AppTheme);
    }

    public static String readAssetFile(Context context, String name) throws IOException {
        // try-with-resources closes the asset stream even if a read throws.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps a multi-byte UTF-8 character intact even when it is
            // split across two 8 KB reads.
            return out.toString("UTF-8");
        }
    }

    /** RSS search address: the remote-config base "search_url" followed by the encoded terms. */
    public static String buildSearchUrl(String query) {
        // The encoded terms are appended straight to the base, so the base must end where the
        // query value starts; e.g. "cow feed" becomes "cow+feed".
        return c.e.d.j.a_2.d().f("search_url") + encode(query);
    }

    /** Google-news JSON search address: the remote-config base "json_search_url" followed by the terms. */
    public static String buildJsonSearchUrl(String query) {
        return c.e.d.j.a_2.d().f("json_search_url") + encode(query);
    }

    private static String encode(String query) {
        try {
            // A null query encodes as empty, leaving just the base address.
            return URLEncoder.encode(query == null ? "" : query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is guaranteed by the Java platform, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isTablet(Activity activity) {
        // A smallest width of 600dp or more counts as a tablet in either orientation.
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static Bundle createShareBundle(String title, String text, String url, String image, String subject) {
        // shareApp reads the "subject", "text" and "url" keys, so these key names must stay in
        // step with it.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        bundle.putString("url", url);
        bundle.putString("image", image);
        bundle.putString("subject", subject);
        return bundle;
    }

    /** Shares the bundle's text and address through the system chooser. */
    public static void shareApp(Activity activity, Bundle bundle) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, bundle.getString("subject"));
        // Missing text or url fall back to empty and trim drops the joining space, e.g. text
        // "Read" with no url sends "Read".
        send.putExtra(Intent.EXTRA_TEXT, (bundle.getString("text", "") + " " + bundle.getString("url", "")).trim());
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.nav_drawer_share)));
    }

    /** Opens an address in whatever app handles it; an empty address does nothing. */
    public static void openUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // When no installed app handles the address, the exception is only logged and the user
        // sees nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openWebUrl(Activity activity, String url) {
        openUrl(activity, url);
    }

    public static void openSocialUrl(Activity activity, String url) {
        openUrl(activity, url);
    }

    /** Opens a resolved deep link and closes the link screen. */
    public static void openDeepLink(Activity activity, String url) {
        openUrl(activity, url);
        // finish runs after openUrl returns, including when the address was empty or no app could
        // open it.
        activity.finish();
    }

    public static void tintMenuItem(Activity activity, MenuItem item) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            // mutate() gives this icon its own drawable state, so the tint does not spread to
            // other users of the same drawable; items without an icon are skipped.
            icon.mutate().setTint(activity.getColor(R.color.menu_icon));
        }
    }

    public static void styleMenuItem(Activity activity, MenuItem item) {
        tintMenuItem(activity, item);
    }
}
