/*
 * Static helpers used by the feed and ad screens. They build banner containers and start ad loads,
 * gate interstitial loads on a minute gap stored in default SharedPreferences, and turn one
 * bundled JSON string into categories, feeds and videos. They also build OkHttp clients from a
 * lazily created shared HttpClientHolder. Settings come from AppConfig and from the object
 * returned by c.e.d.j.a_2.d(). The only state shared across calls is HttpClientHolder.instance and
 * the "interstitial_ad_last_shown" preference.
 */
package app.feeds;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import c.e.b.c.a.c_2;
import c.e.b.c.a.d_2;
import c.e.b.c.a.e_2;
import c.e.b.c.a.h;
import app.config.AppConfig;
import app.feeds.model.FeedCategory;
import com.newsfeed.app.feeds.model.FeedItem;
import app.reader.core.feeds.model.YoutubeVideo;
import app.ads.AdMobBannerKeepScreenOnListener;
import app.ads.AdMobBannerListener;
import app.ads.AdMobInterstitialListener;
import app.ads.AppHelper;
import app.ads.HttpClientHolder;

import com.facebook.ads.BuildConfig;
import com.brisalor.ufugajinamatibabu.R;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsFeedHelper {

    public static String adUnitId;

    /**
     * Wraps the given ad view in a hidden, full-width FrameLayout placed at the bottom of the
     * activity's bannerLayoutBottom. The container is handed to AdMobBannerListener, so making it
     * visible is left to that listener. If the activity has no such view, findViewById returns
     * null and addView throws.
     */
    public static void loadBannerAd(Activity activity, e_2 adView) {
        ViewGroup layout = new FrameLayout(activity);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        layout.setVisibility(View.GONE);

        RelativeLayout bannerLayout = activity.findViewById(R.id.bannerLayoutBottom);
        bannerLayout.addView(layout);

        AdMobBannerListener bannerListener = new AdMobBannerListener(layout);

        // Debug builds use an empty unit id. Release builds read "admob_banner_id", and blank
        // values or read failures also give "".
        String adUnitId = "";
        if (BuildConfig.DEBUG) {
            adUnitId = "";
        } else {
            try {
                final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
                adUnitId = mFirebaseRemoteConfig.f("admob_banner_id");
                if (TextUtils.isEmpty(adUnitId.trim())) {
                    adUnitId = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
                adUnitId = "";
            }
        }

        adView.setAdUnitId(adUnitId);
        // Tablets get d_2.a; every other device gets d_2.g.
        adView.setAdSize(AppHelper.isTablet(activity) ? d_2.a : d_2.g);
        adView.setAdListener(bannerListener);
        layout.addView(adView);

        // The unit id, size and listener are set, and the view is attached, before b is called
        // with the built request.
        c_2 adRequest = new c_2.a_2().a();
        adView.b(adRequest);
    }

    /**
     * Follows the same container pattern as loadBannerAd, but the container is centred inside
     * bannerLayoutCenter of the given dialog view. It uses AdMobBannerKeepScreenOnListener and
     * sets an empty unit id in every build.
     */
    public static void loadCenterBannerAd(Activity activity, View dialogLayoutView, e_2 adView) {
        ViewGroup layout = new FrameLayout(activity);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.setVisibility(View.GONE);

        RelativeLayout bannerLayout = dialogLayoutView.findViewById(R.id.bannerLayoutCenter);
        bannerLayout.addView(layout);

        final AdMobBannerKeepScreenOnListener bannerListener = new AdMobBannerKeepScreenOnListener(layout);

        adView.setAdUnitId("");
        boolean is_portrait;
        // If the is_portrait resource can't be read, the layout is treated as portrait.
        try {
            is_portrait = activity.getResources().getBoolean(R.bool.is_portrait);
        } catch (Exception e) {
            e.printStackTrace();
            is_portrait = true;
        }
        // Portrait or tablet gives d_2.e, so only a phone in landscape gets d_2.a.
        adView.setAdSize(is_portrait || AppHelper.isTablet(activity) ? d_2.e : d_2.a);
        adView.setAdListener(bannerListener);
        layout.addView(adView);

        c_2 adRequest = new c_2.a_2().a();
        adView.b(adRequest);
    }

    /**
     * Reads only the first object of the "defaults" array. Any missing key or wrong type throws
     * JSONException to the caller, so one bad entry aborts the whole list.
     */
    public static List<YoutubeVideo> parseYoutubeVideos(String json_string) throws JSONException {
        JSONObject jObj = new JSONObject(json_string);
        JSONObject defaults = jObj.getJSONArray("defaults").getJSONObject(0);
        JSONArray videos = defaults.getJSONArray("youtube");
        List<YoutubeVideo> list = new ArrayList<>();
        for (int i = 0; i < videos.length(); i++) {
            final JSONObject video = videos.getJSONObject(i);

            final String id = video.getString("id");
            final String name = video.getString("name");
            // Playlist ids start with "PL"
            final int type = id.startsWith("PL") ? 0 : 1;

            final YoutubeVideo youtubeVideo = new YoutubeVideo(id, name, type, 0);

            list.add(youtubeVideo);
        }
        return list;
    }

    public static List<FeedItem> parseFeeds(String json_string) throws JSONException {
        JSONObject jObj = new JSONObject(json_string);
        JSONObject defaults = jObj.getJSONArray("defaults").getJSONObject(0);
        JSONArray categories = defaults.getJSONArray("category_feeds");
        List<FeedItem> list = new ArrayList<>();
        for (int i = 0; i < categories.length(); i++) {

            final JSONArray feeds = categories.getJSONObject(i).getJSONArray("feeds");
            for (int j = 0; j < feeds.length(); j++) {
                final FeedItem feed = new FeedItem();
                final JSONObject feedItem = feeds.getJSONObject(j);

                // categoryId is the 1-based position of the enclosing category, so feeds under the
                // third entry of category_feeds get 3. This matches the order in which
                // parseCategories lists them.
                feed.categoryId = i + 1;
                feed.name = feedItem.getString("name");
                feed.url = feedItem.getString("url");
                feed.web = feedItem.getString("web");

                list.add(feed);
            }
        }

        return list;
    }

    /**
     * Reads only each entry's "category" string, in category_feeds order. Feed numbering in
     * parseFeeds depends on that same order.
     */
    public static List<FeedCategory> parseCategories(String json_string) throws JSONException {
        JSONObject jObj = new JSONObject(json_string);
        JSONObject defaults = jObj.getJSONArray("defaults").getJSONObject(0);
        JSONArray categories = defaults.getJSONArray("category_feeds");
        List<FeedCategory> list = new ArrayList<>();
        for (int i = 0; i < categories.length(); i++) {
            final FeedCategory category = new FeedCategory();
            category.category = categories.getJSONObject(i).getString("category");
            list.add(category);
        }
        return list;
    }

    /**
     * Only codes 0 to 3 have text; any other code, negatives included, gives "".
     */
    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 0:
                return "Internal error";
            case 1:
                return "Invalid request";
            case 2:
                return "Network Error";
            case 3:
                return "No fill";
            default:
                return "";
        }
    }

    /**
     * A request goes out only when the ad is non-null and both a() and b() return false. With
     * in-app capping on, the configured number of minutes must also have passed since the stored
     * "interstitial_ad_last_shown" time. This method only reads that timestamp and never writes
     * it.
     */
    public static void loadInterstitialWithFrequencyCapping(Context context, h interstitialAd) {
        try {
            if (AppConfig.isUseInAppFrequencyCapping()) {
                boolean should_show_ad = false;
                try {
                    long interstitial_ad_last_shown;
                    try {
                        interstitial_ad_last_shown = PreferenceManager.getDefaultSharedPreferences(context).getLong("interstitial_ad_last_shown", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A read failure is treated like a stored 0, meaning no interstitial has
                        // been shown yet.
                        interstitial_ad_last_shown = 0;
                    }
                    final int interstitialFrequencyCapping = AppConfig.getInterstitialFrequencyCapping();
                    // Minutes since the last interstitial was shown
                    final int diff = (int) (Math.abs(System.currentTimeMillis() - interstitial_ad_last_shown) / 60000L);
                    // With a cap of 10, a stored time 7 minutes ago gives diff 7 and skips the
                    // load, while 12 minutes ago loads. A stored 0 always loads. The division
                    // truncates, so 9 minutes 59 seconds still counts as 9, and Math.abs counts a
                    // stored time ahead of the clock by its distance as well.
                    if (diff < interstitialFrequencyCapping && interstitial_ad_last_shown != 0) {
                        should_show_ad = false;
                    } else {
                        should_show_ad = true;
                    }
                } catch (Exception e) {
                    // If anything in this block throws, should_show_ad stays false and the method
                    // returns without loading.
                    if (BuildConfig.DEBUG)
                        e.printStackTrace();
                }
                if (!should_show_ad)
                    return;

                if (BuildConfig.DEBUG) {
                    g.a.a_2.a("loadAdMobInterstitialAd() USING CUSTOM FREQUENCY CAPPING");
                }

                if (interstitialAd != null && !interstitialAd.b() && !interstitialAd.a()) {
                    final c_2 adRequest = new c_2.a_2().a();
                    interstitialAd.c(adRequest);
                }
            } else {

                // With in-app capping off, no time check is made; only the null, a() and b()
                // conditions decide the request.
                if (BuildConfig.DEBUG) {
                    g.a.a_2.a("loadAdMobInterstitialAd() USING SERVER SIDE FREQUENCY CAPPING");

                }

                if (interstitialAd != null && !interstitialAd.b() && !interstitialAd.a()) {
                    final c_2 adRequest = new c_2.a_2().a();
                    interstitialAd.c(adRequest);
                }
            }
        } catch (Exception e) {
            // Outer failures are printed only in debug builds and are otherwise swallowed.
            if (BuildConfig.DEBUG)
                e.printStackTrace();
        }
    }

    /**
     * The unit id follows the loadBannerAd rule, using "admob_interstitial_id". The unit id and
     * listener are both set before the capped load is triggered, so that load uses them.
     */
    public static void loadInterstitialAd(Activity activity, h interstitialAd, Handler handler) {
        String adUnitId = "";
        if (BuildConfig.DEBUG) {
            adUnitId = "";
        } else {
            try {
                final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
                adUnitId = mFirebaseRemoteConfig.f("admob_interstitial_id");
                if (TextUtils.isEmpty(adUnitId.trim())) {
                    adUnitId = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                adUnitId = "";
            }
        }

        interstitialAd.e(adUnitId);
        interstitialAd.d(
                new AdMobInterstitialListener(handler, activity, interstitialAd)
        );
        AdsFeedHelper.loadInterstitialWithFrequencyCapping(activity, interstitialAd);
    }

    /**
     * Returns a new OkHttpClient on every call, built from a builder seeded with the holder's client
     * and given the timeouts in seconds.
     */
    public static OkHttpClient buildHttpClient(final boolean useCookies, final long connectTimeoutSeconds, final long readTimeoutSeconds) {
        // Creates the shared holder on first use, checking for null again under the class lock
        // before constructing it.
        if (HttpClientHolder.instance == null) {
            synchronized (HttpClientHolder.class) {
                if (HttpClientHolder.instance == null) {
                    HttpClientHolder.instance = new HttpClientHolder();
                }
            }
        }
        final OkHttpClient client = HttpClientHolder.instance.client;
        // Cookies count as accepted when the "is_accept_cookies" flag can't be read.
        boolean is_accept_cookies = true;
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            is_accept_cookies = mFirebaseRemoteConfig.b("is_accept_cookies");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A cookie jar is added only when both the remote flag and useCookies are true. Each such
        // call gets a fresh CookieManager that accepts all cookies, so clients from separate calls
        // keep separate cookie stores.
        if (is_accept_cookies && useCookies) {
            final CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            final OkHttpClient.Builder builder = client.newBuilder();
            builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
            builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
            builder.cookieJar(new JavaNetCookieJar(cookieManager));
            return builder.build();
        }
        // Otherwise the builder keeps whatever cookie jar the holder's client already carries, and
        // only the timeouts change.
        final OkHttpClient.Builder builder = client.newBuilder();
        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);

        return builder.build();
    }
}
