/*
 * Sets up a detail screen from the layout id a subclass supplies: onCreate inflates it, wires the
 * toolbar, reads the is_go_home extra, and then, based on boolean and string lookups under keys
 * such as show_interstitial_entry_detail, loads an interstitial and one bottom banner. The banner
 * is either a Facebook AdView or adMobBannerView. The ad fields filled in onCreate are shared with
 * the lifecycle methods: onPause, onResume and onDestroy act on the banners, and onBackPressed may
 * show the interstitial loaded earlier. The menu code inflates and styles the entry-detail items
 * and opens a font-size chooser whose choice FontSizeClickListener stores. onSocialItemClick sends
 * the social buttons to URLs from AppConfig.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import app.config.AppConfig;
import app.ads.AppHelper;
import app.feeds.AdsFeedHelper;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.BuildConfig;
import com.brisalor.ufugajinamatibabu.R;
import com.brisalor.ufugajinamatibabu.SplashScreen;
import com.brisalor.ufugajinamatibabu.ui.activities.BaseActivity;

public abstract class AbstractDetailActivity extends BaseActivity {

    /**
     * Created only when banners are on and the Facebook banner is off, so it stays null on every
     * other path; each lifecycle method checks it for null.
     */
    public c.e.b.c.a.e_2 adMobBannerView;
    /**
     * True only when the launching intent has extras and is_go_home is true. It suppresses the
     * exit interstitial and makes Back restart the app at SplashScreen.
     */
    public boolean isGoHome;
    /**
     * Set only on the Facebook banner path; onDestroy destroys it and sets it back to null.
     */
    public AdView bannerAdView;
    public RelativeLayout bannerLayout;
    public a.b.j.a.a_2 actionBar;
    /**
     * setupInterstitial fills at most one of these two fields per call, and showInterstitial
     * checks fbInterstitial first.
     */
    public c.e.b.c.a.h adMobInterstitial;
    public com.facebook.ads.InterstitialAd fbInterstitial;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // super.onCreate must run before setContentView and findViewById below.
        super.onCreate(savedInstanceState);

        // A result of zero or less skips everything below: no content view, toolbar, extras or
        // ads.
        if (getContentLayoutId() > 0) {

            setContentView(getContentLayoutId());

            Toolbar toolbar = findViewById(R.id.toolbar);
            // A layout without R.id.toolbar simply skips toolbar setup.
            if (null != toolbar) {
                setupToolbar(toolbar);
            }

            actionBar = r();
            if (null != actionBar) {
                actionBar.m(true);
                actionBar.q(true);
            }

            Intent intent = getIntent();

            // With no intent or no extras, isGoHome keeps its default of false.
            if (null != intent && null != intent.getExtras()) {
                isGoHome = intent.getBooleanExtra("is_go_home", false);
            }

            boolean showInterstitial = false;

            // If the lookup throws, showInterstitial stays false and no interstitial is loaded.
            try {
                showInterstitial = c.e.d.j.a_2.d().b("show_interstitial_entry_detail");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (showInterstitial) {

                boolean showFbInterstitial = false;

                try {
                    showFbInterstitial = c.e.d.j.a_2.d().b("show_fb_interstitial_entry_detail");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Fallback placement string, used when the lookup fails or returns only
                // whitespace.
                String fbInterstitialEntryDetail = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

                try {
                    fbInterstitialEntryDetail = c.e.d.j.a_2.d().f("facebook_interstitial_entry_detail");

                    // trim makes a whitespace-only value count as blank; a null value throws on
                    // trim and is handled by the catch below.
                    if (TextUtils.isEmpty(fbInterstitialEntryDetail.trim())) {
                        fbInterstitialEntryDetail = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
                    }
                } catch (Exception e) {
                    g.a.a_2.b("getFbInterstitialEntryDetail() error= %s", e.getMessage());
                    fbInterstitialEntryDetail = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
                }

                // If showFbInterstitial is false, including when its lookup failed,
                // setupInterstitial takes the adMobInterstitial path.
                setupInterstitial(showFbInterstitial, fbInterstitialEntryDetail);
            }

            // Any failure while building a banner is swallowed here, and the stack trace is
            // printed only in debug builds.
            try {
                // Unlike the interstitial, banners default to on: a failed lookup leaves
                // showBanner true.
                boolean showBanner = true;

                try {
                    showBanner = c.e.d.j.a_2.d().b("show_banner_ads_entry_detail");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!showBanner) {
                    // This return ends onCreate, and since the banner block is the last step, only
                    // banner setup is skipped.
                    return;
                }

                boolean showFbBanner = false;

                try {
                    showFbBanner = c.e.d.j.a_2.d().b("show_facebook_banner_ad_entry_detail");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A true lookup builds a Facebook AdView; false, or a failed lookup, falls through
                // to adMobBannerView.
                if (showFbBanner) {
                    String placementId = "YOUR_FB_BANNER_PLACEMENT_ID";

                    try {
                        String configuredBanner = c.e.d.j.a_2.d().f("facebook_banner_entry_detail");

                        // A null or blank configured value leaves placementId at its fallback,
                        // because the null case throws before any assignment.
                        if (!TextUtils.isEmpty(configuredBanner.trim())) {
                            placementId = configuredBanner;
                        }
                    } catch (Exception e) {
                        g.a.a_2.b("getFacebookBannerEntryDetail() error= %s", e.getMessage());
                    }

                    AdSize adSize = AdSize.BANNER_HEIGHT_50;

                    // Phones get the 50-high banner and devices that AppHelper.isTablet reports as
                    // tablets get the 90-high one.
                    if (AppHelper.isTablet(this)) {
                        adSize = AdSize.BANNER_HEIGHT_90;
                    }

                    bannerAdView = new AdView(this, placementId, adSize);
                    // The ad loads before the view is attached; if the layout has no
                    // bannerLayoutBottom, it loads but is never added to the screen.
                    bannerAdView.loadAd();

                    bannerLayout = findViewById(R.id.bannerLayoutBottom);
                    if (null != bannerLayout) {
                        bannerLayout.addView(bannerAdView);
                    }
                } else {
                    // The onPause, onResume and onDestroy calls act on the AdMob banner too.
                    adMobBannerView = new c.e.b.c.a.e_2(this);

                    AdsFeedHelper.loadBannerAd(this, adMobBannerView);
                }
            } catch (Exception e) {
                if (BuildConfig.DEBUG) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Loads the entry-detail interstitial: Facebook's for true, else AdMob's (frequency capped).
     */
    public void setupInterstitial(boolean isFacebook, String placementId) {
        // Each call replaces whichever interstitial field it sets, and leaves the other field
        // unchanged.
        if (isFacebook) {
            fbInterstitial = new com.facebook.ads.InterstitialAd(this, placementId);
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread from onCreate.
            fbInterstitial.setAdListener(new app.ads.FacebookInterstitialListener(new android.os.Handler(), this));
            fbInterstitial.loadAd();
        } else {
            adMobInterstitial = new c.e.b.c.a.h(this);
            AdsFeedHelper.loadInterstitialAd(this, adMobInterstitial, new android.os.Handler());
        }
    }

    /**
     * Shows fbInterstitial if it has finished loading, otherwise adMobInterstitial when its b()
     * returns true; if neither is ready, nothing is shown.
     */
    public void showInterstitial() {
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        } else if (adMobInterstitial != null && adMobInterstitial.b()) {
            adMobInterstitial.show();
        }
    }

    public void setupToolbar(Toolbar toolbar) {
        // A failure here is printed and swallowed so that toolbar problems do not stop onCreate.
        try {
            q().p(toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An inflation error is swallowed, and the method still returns whatever the superclass
        // returns.
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_entry_detail, menu);
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Each banner is released in its own try block, so a failure on adMobBannerView does not
        // skip the Facebook banner cleanup. Both run before super.onDestroy.
        try {
            if (null != adMobBannerView) {
                adMobBannerView.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (null != bannerAdView) {
                bannerAdView.destroy();
                bannerAdView = null;
            }

            if (null != bannerLayout) {
                bannerLayout.removeAllViews();
            }
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            // The banner call runs before super.onPause; onResume uses the reverse order and calls
            // the banner after super.onResume.
            if (null != adMobBannerView) {
                adMobBannerView.c();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A subclass menu may lack any of these items, hence the null check on each one.
        MenuItem fontSizeItem = menu.findItem(R.id.menu_font_size);
        if (null != fontSizeItem) {
            AppHelper.styleMenuItem(this, fontSizeItem);
        }

        MenuItem shareItem = menu.findItem(R.id.menu_share);
        if (null != shareItem) {
            AppHelper.styleMenuItem(this, shareItem);
        }

        MenuItem openInBrowserItem = menu.findItem(R.id.menu_open_in_browser);
        if (null != openInBrowserItem) {
            AppHelper.styleMenuItem(this, openInBrowserItem);
            // Open-in-browser is made visible again every time the menu is prepared.
            openInBrowserItem.setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The exit interstitial appears only when both flags are true and isGoHome is false. For
        // example, true, true and isGoHome true shows no ad and goes straight to SplashScreen.
        boolean showInterstitial = false;

        try {
            showInterstitial = c.e.d.j.a_2.d().b("show_interstitial_entry_detail");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showInterstitial) {
            boolean showOnActivityExit = false;

            try {
                showOnActivityExit = c.e.d.j.a_2.d().b("show_interstitial_on_activity_exit");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (showOnActivityExit) {
                if (!isGoHome) {
                    showInterstitial();
                }
            }
        }

        // Errors from the default back handling are swallowed so that the go-home relaunch below
        // still runs.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isGoHome) {
            Intent in = new Intent();
            // These flags clear the existing task, so SplashScreen starts a fresh task with no
            // back stack, and finish then ends this activity.
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            in.setClass(this, SplashScreen.class);

            in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(in);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (null != adMobBannerView) {
                adMobBannerView.d();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get layout resource file id for activity content
     *
     * @return layout resource file
     */
    public abstract int getContentLayoutId();

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item == null) {
            return false;
        }

        if (item.getItemId() == R.id.menu_font_size) {

            // The stored value is an index into pref_font_size_titles, kept as a string, with "2"
            // as the default. A stored "1", for example, checks the second title.
            String storedFontSize = "2";

            try {
                storedFontSize = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("entry_detail_font_size", "2");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The stored value must be an integer string, because parseInt sits outside the try
            // block.
            final int selectedFontSizePosition = Integer.parseInt(storedFontSize);

            final a.b.j.a.i.a_2 builder = new a.b.j.a.i.a_2(this);

            builder.f(R.string.pref_title_item_font_size);
            builder.e(getResources().getStringArray(R.array.pref_font_size_titles),
                    selectedFontSizePosition, new FontSizeClickListener(this, selectedFontSizePosition));
            builder.h();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onSocialItemClick(final View v) {
        // Views with any other id fall to the default case and do nothing.
        switch (v.getId()) {
            case R.id.instagram_btn:
                AppHelper.openUrl(this,
                        AppConfig.getInstagramUrl());
                break;

            case R.id.google_btn:
                AppHelper.openUrl(this,
                        AppConfig.getGooglePlusUrl());
                break;

            case R.id.twitter_btn:
                AppHelper.openUrl(this,
                        AppConfig.getTwitterUrl());
                break;

            case R.id.youtube_btn:
                try {
                    String youtubeUrl = AppConfig.getYoutubeUrl();
                    // A channel URL with either the http or the https prefix is reduced to the
                    // part after /channel/ before it is passed to c.e.b.c.e.a_2.C.
                    youtubeUrl = youtubeUrl.replace("http://www.youtube.com/channel/", "")
                            .replace("https://www.youtube.com/channel/", "");

                    startActivity(c.e.b.c.e.a_2.C(this, youtubeUrl));
                } catch (Exception e) {
                    AppHelper.openUrl(this,
                            AppConfig.getYoutubeUrl());
                }
                break;

            default:
                break;
        }
    }

}
