/*
 * Reads app settings by key from the object returned by c.e.d.j.a_2.d(). Strings come from f,
 * numbers from e cast to int, and booleans from b. Each getter catches any Exception and returns a
 * fallback. String fallbacks are "" unless the getter names a placeholder or "v3". The two numeric
 * fallbacks also act as lower bounds, and the boolean fallbacks differ by key. fetchRemoteConfig
 * sets the developer flag to BuildConfig.DEBUG and passes the bundled defaults resource to g. It
 * then calls a with a 30-minute or zero expiry and registers a RemoteConfigFetchListener, wrapping
 * the caller's listener, on the diskIO pool.
 */
package app.config;

import android.text.TextUtils;

import c.e.b.c.k.e.n;
import app.feeds.RemoteConfigListener;

import com.facebook.ads.BuildConfig;
import com.brisalor.ufugajinamatibabu.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class AppConfig {

    /**
     * Returns the stored string as-is. Any exception while reading is printed and gives "". The
     * other plain string getters below follow this same rule with their own keys.
     */
    public static String getAndroidDeveloperApiKey() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.f("android_developer_api_key");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAppName() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.f("app_name");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getClientEmail() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.f("client_email");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The placeholder is returned both when the stored value is blank after trimming and when
     * reading fails. A null value also reaches the catch, because trim throws on null. A non-blank
     * value comes back untrimmed, so " 123 " stays " 123 ".
     */
    public static String getFacebookBannerYoutubeId() {
        final String default_value = "YOUR_FB_BANNER_PLACEMENT_ID";
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            String value = mFirebaseRemoteConfig.f("facebook_banner_youtube");
            return TextUtils.isEmpty(value.trim()) ? default_value : value;

        } catch (Exception e) {
            // Failures here are reported through g.a.a_2.b with only the exception message, not
            // printed as a stack trace.
            g.a.a_2.b("getFacebookBannerYoutube() error= %s", e.getMessage());
            return default_value;
        }
    }

    /**
     * Uses the same blank-or-failure rule as the banner getter, with its own placeholder.
     */
    public static String getFacebookInterstitialYoutubeId() {
        final String default_value = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            String value = mFirebaseRemoteConfig.f("facebook_interstitial_youtube");
            return TextUtils.isEmpty(value.trim()) ? default_value : value;
        } catch (Exception e) {
            g.a.a_2.b("getFbInterstitialYoutube() error= %s", e.getMessage());
            return default_value;
        }
    }

    public static String getGooglePlusUrl() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.f("google_plus_url");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getGoogleStoreUrl() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.f("app_store_url_google");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getInstagramUrl() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.f("instagram_url");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Acts as a floor of 10: a stored 4 returns 10, 25 returns 25, and any read failure returns
     * 10. The result is the minute gap checked in
     * AdsFeedHelper.loadInterstitialWithFrequencyCapping.
     */
    public static int getInterstitialFrequencyCapping() {
        int default_value = 10;
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            final int value = (int) mFirebaseRemoteConfig.e("interstitial_frequency_capping");
            return value < default_value ? default_value : value;

        } catch (Exception e) {
            e.printStackTrace();
            return default_value;
        }
    }

    /**
     * A whitespace-only value becomes "". Any other value is returned as stored, surrounding
     * spaces included, and a read failure also gives "".
     */
    public static String getMopubNativeEntryList() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            String value = mFirebaseRemoteConfig.f("mopub_native_entry_list");
            return TextUtils.isEmpty(value.trim()) ? "" : value;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Acts as a floor of 3: a stored 0 or a negative value gives 3, 8 gives 8, and a failure gives
     * 3.
     */
    public static int getOkhttpMaxRequests() {
        int default_value = 3;
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            final int value = (int) mFirebaseRemoteConfig.e("okhttp_max_requests");
            return value < default_value ? default_value : value;

        } catch (Exception e) {
            e.printStackTrace();
            return default_value;
        }
    }

    public static String getShareText() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.f("share_text");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSiteUrl() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.f("site_url");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTwitterUrl() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.f("twitter_url");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A blank or unreadable value gives "v3". A non-blank value is returned untrimmed.
     */
    public static String getYoutubeDataApiVersion() {
        String default_value = "v3";
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            String value = mFirebaseRemoteConfig.f("youtube_data_api_version");
            return TextUtils.isEmpty(value.trim()) ? default_value : value;

        } catch (Exception e) {
            e.printStackTrace();
            return default_value;
        }
    }

    public static String getYoutubeUrl() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.f("youtube_url");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * This is the only boolean getter whose read failure gives false; the four below fall back to
     * true.
     */
    public static boolean isGoogleJson() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.b("is_google_json");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isJson() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.b("is_json");
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean isLimitOkhttpRequests() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.b("is_limit_okhttp_requests");
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean showNativeAdsEntryList() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.b("show_native_ads_entry_list");
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * A failed read gives true, which makes AdsFeedHelper take the in-app, time-based branch.
     */
    public static boolean isUseInAppFrequencyCapping() {
        try {
            final c.e.d.j.a_2 mFirebaseRemoteConfig = c.e.d.j.a_2.d();
            return mFirebaseRemoteConfig.b("is_use_in_app_frequency_capping");
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Any exception before the registration at the end is printed, and in that case the caller's
     * listener is never handed to anything.
     */
    public static void fetchRemoteConfig(RemoteConfigListener remoteConfigListener) {
        try {
            final c.e.d.j.a_2 remoteConfig = c.e.d.j.a_2.d();
            final boolean build = BuildConfig.DEBUG;

            // Developer mode follows the build type
            remoteConfig.h.writeLock().lock();
            try {
                // The flag swap and the conditional l call both run while the write lock of h is
                // held. The finally releases that lock even if l throws.
                final n configSettings = remoteConfig.e;
                final boolean isDeveloperModeEnabled = configSettings.d;
                configSettings.d = build;
                // l runs only when the flag actually changes, for example from false to true on
                // the first call in a debug build; repeated calls with the same build type skip
                // it.
                if (isDeveloperModeEnabled != build) {
                    remoteConfig.l();
                }
            } finally {
                remoteConfig.h.writeLock().unlock();
            }

            // The defaults resource is passed to g after the flag update and before the expiry is
            // chosen.
            remoteConfig.g(R.xml.remote_config_defaults);

            // 30 minutes is 1800 seconds. When c().a.a is true, the expiry drops to 0 seconds
            // instead.
            long cacheExpiration = TimeUnit.MINUTES.toSeconds(30);
            if (remoteConfig.c().a.a) {
                cacheExpiration = TimeUnit.MINUTES.toSeconds(0);
            }

            ExecutorService diskIO = Executors.newCachedThreadPool();

            // Completion is registered with diskIO, a pool created anew on every call whose idle
            // thread ends after a minute.
            remoteConfig
                    .a(cacheExpiration)
                    .b(diskIO, new RemoteConfigFetchListener(remoteConfig, remoteConfigListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
