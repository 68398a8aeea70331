/*
 * Runs the app's main screen: a navigation drawer whose items either swap a list or video fragment
 * into content_frame or open other activities, dialogs and external links. onCreate applies the
 * theme and starts a background read of the store page for the published version name. It
 * optionally starts MoPub with a consent listener, hides drawer items whose configured value is
 * empty or off, and then selects the section saved in default preferences. selectNavItem is the
 * shared route for drawer taps, startup and back navigation. It sets atRootSection, which
 * onBackPressed reads to decide whether back returns to all items, clears a search, or leaves.
 */
package com.brisalor.ufugajinamatibabu.ui.activities;

import a.b.i.a.j;
import a.b.j.e.a.d_2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertController;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c.h.a.t;
import c.h.a.y;
import app.ui.listeners.MainEmailPickListener;
import app.ui.listeners.MainConsentStatusListener;
import app.ui.listeners.ThemeChangeListener;
import app.ui.listeners.AppBarExpandTask;
import app.ui.listeners.ToolbarClickListener;
import app.ui.listeners.PhoneDialListener;
import app.ui.listeners.UpdateClickListener;
import app.ui.listeners.MainExitClickListener;
import app.ui.listeners.MainSdkInitListener;
import app.ui.listeners2.AppInviteDialogFragment;
import app.ui.listeners2.SearchableFragment;
import app.ui.listeners2.ItemListFragment;
import app.ui.listeners2.ThemeDialogFragment;
import app.ui.listeners2.ScrollableListFragment;
import app.ui.listeners2.VideoListFragment;
import app.ui.callbacks.OnItemCheckedListener;
import app.ads.AppHelper;
import app.ads.AdUtils;
import app.config.AppConfig;
import app.config.AppRaterDialog;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.privacy.PersonalInfoManager;
import com.brisalor.ufugajinamatibabu.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Drawer selections arrive through a(MenuItem) and item check changes through onItemChanged; both
 * act on whatever currently fills the screen.
 */
public class MainActivity extends BaseActivity
        implements NavigationView.a_2, OnItemCheckedListener {

    /**
     * Version name read from the package manager in onCreate, compared against latestVersion once
     * the update check finishes.
     */
    public String currentVersion;
    /**
     * Stays null until the background task reads a store version; onPostExecute shows nothing
     * while it is null.
     */
    public String latestVersion;
    /**
     * Set true only by the all-items section; bookmarks and videos set it false, and every other
     * item leaves it unchanged.
     */
    public boolean atRootSection;
    /**
     * Set in onCreate only when a toolbar is found; setTitles does nothing while it is null.
     */
    public a.b.j.a.a_2 actionBar;
    public AppBarLayout appBar;
    /**
     * Stays null when native ads are off or setup throws, and then no consent listener is
     * subscribed.
     */
    public PersonalInfoManager consentManager;
    public MainConsentStatusListener consentListener;
    /**
     * Created with the activity and held for its whole life; registered through AdUtils in
     * onCreate.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new ThemeChangeListener(this);

    /**
     * When checked, the pager's current page gets its recyclerView called with 0 if it is a
     * ScrollableListFragment passing its J() check; when unchecked, the current searchable page
     * has its search hidden.
     */
    @Override
    public void onItemChanged(int itemPosition, boolean isItemChecked) {
        if (isItemChecked) {
            ScrollableListFragment fragment = null;
            try {
                ViewPager pager = findViewById(R.id.view_pager);
                if (pager != null && pager.getAdapter() != null) {
                    int position = pager.getCurrentItem();
                    // The adapter's result for the current item is cast to Fragment; a failed cast
                    // or any other exception is only printed and leaves fragment null, so nothing
                    // happens.
                    Fragment frag = (Fragment) pager.getAdapter().f(pager, position);
                    if (frag instanceof ScrollableListFragment) {
                        fragment = (ScrollableListFragment) frag;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Also skipped when the page has no recyclerView yet.
            if (fragment != null && fragment.J()) {
                if (fragment.recyclerView != null) {
                    fragment.recyclerView.l0(0);
                }
            }
        } else {
            // Same page lookup through the helper, which returns null when no SearchableFragment
            // is showing.
            SearchableFragment fragment = getCurrentSearchFragment();
            if (fragment != null && fragment.J()) {
                fragment.setSearchVisible(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        //check if the navigation drawer is open, if so close it.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer is handled first, and that press does nothing else.
        if (drawer.n(Gravity.START)) {
            drawer.b(Gravity.START);
        } else {
            //if we're at the root section then we want the back button to close the app,
            //but if we aren't at the root section
            //then  we want the back button to navigate back to root section (All items) section.
            if (!atRootSection) {
                selectNavItem(R.id.nav_all_items);
            } else {
                // At the root, back first clears an active search; only with no searchable page or
                // an empty query does the default back handling run.
                SearchableFragment fragment = getCurrentSearchFragment();
                if (fragment == null || TextUtils.isEmpty(fragment.searchQuery)) {
                    super.onBackPressed();
                } else {
                    // The title passed on is empty and setTitles skips empty titles, so the
                    // current title stays and only the subtitle is cleared.
                    fragment.searchQuery = "";
                    if (fragment.n() != null) {
                        ((MainActivity) fragment.n()).setTitles("", "");
                    }
                    // Re-reads the saved section, falling back to all items when unset or when the
                    // read fails, to find that section's fragment by tag.
                    int navItemId = R.id.nav_all_items;
                    try {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                        navItemId = preferences.getInt("nav_drawer_selected_item", R.id.nav_all_items);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Tags are "frag" plus the menu id, the same tag selectNavItem gives each
                    // fragment it adds; an ItemListFragment found there is reloaded after the
                    // query is cleared, anything else gets the default back handling.
                    Fragment oldFragment = l().a("frag" + navItemId);
                    if (oldFragment != null && oldFragment instanceof ItemListFragment) {
                        ((ItemListFragment) oldFragment).reload();
                    } else {
                        super.onBackPressed();
                    }
                }
            }
        }
    }

    /**
     * Builds the screen in one pass and ends by selecting the saved section, so the first fragment
     * is added only after the toolbar, drawer and menu are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme helper runs before super.onCreate and before the layout is set, so whatever it
        // applies is in effect when the views are created.
        AppHelper.applyTheme(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PackageInfo packageInfo = null;
        PackageManager packageManager = getPackageManager();
        try {
            // Flag 0 requests the basic package info, which carries versionName.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = packageInfo.versionName;
        Log.e("update", "====current version====" + currentVersion);

        // A new check starts on every onCreate, including when a configuration change recreates
        // the activity; its result lands in this instance's fields.
        new UpdateCheckTask().execute();
        AdUtils.registerPreferenceListener(this, preferenceListener);

        // Ads are set up only when AppConfig enables native ads in the entry list; any failure is
        // printed and the screen carries on without them.
        if (AppConfig.showNativeAdsEntryList()) {
            try {
                final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(AppConfig.getMopubNativeEntryList())
                        .build();

                MoPub.initializeSdk(this, sdkConfiguration, new MainSdkInitListener(this));
                consentManager = MoPub.getPersonalInformationManager();
                if (consentManager != null) {
                    // The listener is created and stored only when a manager exists, matching the
                    // null check in onDestroy.
                    consentManager.subscribeConsentStatusChangeListener(consentListener = new MainConsentStatusListener(this));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Toolbar steps run only when the layout has a toolbar; actionBar stays null otherwise.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            q().p(toolbar);
            actionBar = r();
            toolbar.setOnClickListener(new ToolbarClickListener(this));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        appBar = findViewById(R.id.appbar);
        a.b.j.a.c_2 toggle = new a.b.j.a.c_2(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as a drawer listener
        if (drawer.y == null) {
            // The list can still be null on a fresh drawer, so it is created before the add.
            drawer.y = new ArrayList<>();
        }
        drawer.y.add(toggle);
        // The state value and description string both follow the start drawer: 1 and toggle.e when
        // it is open, 0 and toggle.d when closed.
        toggle.e(drawer.n(Gravity.START) ? 1 : 0);
        d_2 arrow = toggle.c;
        int descriptionRes = drawer.n(Gravity.START) ? toggle.e : toggle.d;
        // toggle.f is set after the warning, so the warning is logged at most once for this
        // toggle.
        if (!toggle.f && !toggle.a.b()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.a(arrow, descriptionRes);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Each drawer item below is shown only when its backing value is non-empty; a failed
        // remote read keeps the empty default and hides the item. Example: an empty client_phone
        // hides nav_contact_phone, so its dialog cannot be reached from the drawer.
        MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_online_radio);
        boolean is_enable_online_radio = false;
        try {
            // The radio item uses a boolean read by key instead, and stays hidden when that read
            // throws.
            is_enable_online_radio = c.e.d.j.a_2.d().b("is_enable_online_radio");
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuItem.setVisible(is_enable_online_radio);

        menuItem = navigationView.getMenu().findItem(R.id.nav_extra_web);
        String promote_music_url = "";
        try {
            promote_music_url = c.e.d.j.a_2.d().f("promote_music_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuItem.setVisible(!TextUtils.isEmpty(promote_music_url));

        menuItem = navigationView.getMenu().findItem(R.id.nav_web);
        menuItem.setVisible(!TextUtils.isEmpty(AppConfig.getSiteUrl()));

        MenuItem facebook = navigationView.getMenu().findItem(R.id.nav_social_facebook);//facebook_url
        String facebook_url = "";
        try {
            facebook_url = c.e.d.j.a_2.d().f("facebook_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        facebook.setVisible(!TextUtils.isEmpty(facebook_url));

        MenuItem g_plus = navigationView.getMenu().findItem(R.id.nav_social_google_plus);
        g_plus.setVisible(!TextUtils.isEmpty(AppConfig.getGooglePlusUrl()));

        MenuItem instagram = navigationView.getMenu().findItem(R.id.nav_social_instagram);
        instagram.setVisible(!TextUtils.isEmpty(AppConfig.getInstagramUrl()));

        MenuItem twitter = navigationView.getMenu().findItem(R.id.nav_social_twitter);
        twitter.setVisible(!TextUtils.isEmpty(AppConfig.getTwitterUrl()));

        MenuItem youtube = navigationView.getMenu().findItem(R.id.nav_social_youtube);
        youtube.setVisible(!TextUtils.isEmpty(AppConfig.getYoutubeUrl()));

        menuItem = navigationView.getMenu().findItem(R.id.nav_contact_phone);
        String client_phone = "";
        try {
            client_phone = c.e.d.j.a_2.d().f("client_phone");
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuItem.setVisible(!TextUtils.isEmpty(client_phone));

        menuItem = navigationView.getMenu().findItem(R.id.nav_contact_email);
        menuItem.setVisible(!TextUtils.isEmpty(AppConfig.getClientEmail()));

        try {
            // The first child reached through navigationView.h.c is used as the header; when it is
            // null the header is left as inflated.
            View headerLayout = navigationView.h.c.getChildAt(0);
            if (headerLayout != null) {
                ImageView appIcon = headerLayout.findViewById(R.id.appIcon);
                appIcon.setVisibility(View.VISIBLE);

                TextView headerTitle = headerLayout.findViewById(R.id.header_title);
                // AppConfig's name wins when non-empty, else the app_name resource; selectNavItem
                // uses the same rule for section titles.
                headerTitle.setText(!TextUtils.isEmpty(AppConfig.getAppName()) ? AppConfig.getAppName() : getString(R.string.app_name));
                headerTitle.setVisibility(View.VISIBLE);

                // The image request has its own try, so an image failure does not undo the icon
                // and title already set.
                try {
                    ImageView headerImage = headerLayout.findViewById(R.id.header_image);
                    t imageLoader = t.d();
                    // The local header drawable is the source, the placeholder color is passed to
                    // two request calls, and the request is then bound to headerImage.
                    y request = new y(imageLoader, null, R.drawable.header);
                    request.e = true;
                    request.a();
                    request.h(R.color.drawer_header_image_placeholder);
                    request.c(R.color.drawer_header_image_placeholder);
                    request.d = true;
                    request.f(headerImage, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Restores the last section saved under nav_drawer_selected_item; with nothing saved, or a
        // read error, all items is shown.
        int navItemId = R.id.nav_all_items;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            navItemId = preferences.getInt("nav_drawer_selected_item", R.id.nav_all_items);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        selectNavItem(navItemId);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The rater check runs on every resume, gated by the is_popup_app_rater preference
        // (default true) and by AdUtils.hasRatedApp.
        boolean is_popup_app_rater = true;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            is_popup_app_rater = preferences.getBoolean("is_popup_app_rater", true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (is_popup_app_rater) {
                AdUtils.setRaterFlag(this, false);
                if (!AdUtils.hasRatedApp(this)) {
                    //Open the app rater dialog
                    AppRaterDialog rater = new AppRaterDialog(this);
                    rater.show(false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The consent listener holds this activity, so it is unsubscribed when the activity goes.
        if (consentManager != null) consentManager.unsubscribeConsentStatusChangeListener(consentListener);
        super.onDestroy();
    }

    /**
     * Three ids are content sections that end in a fragment swap; the rest open screens, dialogs
     * or links and leave the current content in place.
     */
    public final void selectNavItem(int itemId) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer closes for every id, including those that only start another activity.
        drawer.b(Gravity.START);

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu navigationMenu = navigationView.getMenu();
        MenuItem navMenuItem = navigationMenu.findItem(itemId);

        Fragment fragment = null;
        // Reuses a fragment already added under this item's tag; within this class only the three
        // section cases add fragments, so for other ids the final swap is skipped.
        fragment = l().a("frag" + itemId);

        switch (itemId) {
            case R.id.nav_all_items:
                if (fragment == null) {
                    fragment = new ItemListFragment();
                    Bundle args = new Bundle();
                    // Both list sections use ItemListFragment, told apart by the position
                    // argument: 1 for all items, 2 for bookmarks.
                    args.putInt("position", 1);
                    fragment.B0(args);
                }
                // Only content sections save their id, so onCreate and onBackPressed can restore
                // it.
                AdUtils.saveSelectedNavItem(this, R.id.nav_all_items);
                atRootSection = true;
                break;
            case R.id.nav_bookmarks:
                if (fragment == null) {
                    fragment = new ItemListFragment();
                    Bundle args = new Bundle();
                    args.putInt("position", 2);
                    fragment.B0(args);
                }
                AdUtils.saveSelectedNavItem(this, R.id.nav_bookmarks);
                atRootSection = false;
                break;
            case R.id.nav_rate_app://rate app
                try {
                    String marketUrl = String.format("market://details?id=%s", getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                    startActivity(marketIntent);
                } catch (Exception e) {
                }
                break;
            case R.id.nav_style:
                ThemeDialogFragment themeDialogFragment = new ThemeDialogFragment();
                themeDialogFragment.M0(l(), "theme");
                break;
            case R.id.nav_settings:
                try {
                    Intent intent = new Intent(this, SettingsActivity.class);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.nav_share_app:
                // The share text from AppConfig goes into one bundle, which also feeds the direct
                // share if the dialog fragment throws.
                Bundle bun = AppHelper.createShareBundle("", AppConfig.getShareText(), "", "", "");
                j fm = l();
                try {
                    AppInviteDialogFragment dialogFragment = new AppInviteDialogFragment();
                    dialogFragment.B0(bun);
                    String tag = "appInviteFragment";
                    dialogFragment.M0(fm, tag);
                } catch (Exception e) {
                    AppHelper.shareApp(this, bun);
                    e.printStackTrace();
                }
                break;
            case R.id.nav_videos:
                if (fragment == null) {
                    // VideoListFragment gets no arguments.
                    fragment = new VideoListFragment();
                }
                AdUtils.saveSelectedNavItem(this, R.id.nav_videos);
                atRootSection = false;
                break;
            case R.id.nav_info:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_online_radio:
                intent = new Intent(this, RadioPlayerActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_extra_web:
                // Reads the same promote_music_url key that decided this item's visibility in
                // onCreate; on a read error an empty URL is passed on.
                String extra_story_url = "";
                try {
                    extra_story_url = c.e.d.j.a_2.d().f("promote_music_url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppHelper.openWebUrl(this, extra_story_url);
                break;
            case R.id.nav_web:
                AppHelper.openWebUrl(this, AppConfig.getSiteUrl());
                break;
            case R.id.nav_contact_phone://client_phone
                String client_phone = "";
                try {
                    client_phone = c.e.d.j.a_2.d().f("client_phone");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Numbers are separated by semicolons: "111;222" becomes two entries, listed in
                // the dialog and handed to PhoneDialListener in the same order.
                String[] phones = TextUtils.split(client_phone, ";");
                DialogInterface.OnClickListener listener = new PhoneDialListener(this, phones);
                a.b.j.a.i.a_2 builder = new a.b.j.a.i.a_2(this);
                AlertController.b_2 params = builder.a_5;
                params.d = getString(R.string.nav_drawer_mobile);
                params.o = phones;
                params.q = listener;
                builder.h();
                break;
            case R.id.nav_contact_email:
                // Reuses the phone case's variables; emails from AppConfig are split on semicolons
                // the same way and given to MainEmailPickListener.
                phones = TextUtils.split(AppConfig.getClientEmail(), ";");
                listener = new MainEmailPickListener(this, phones);
                builder = new a.b.j.a.i.a_2(this);
                params = builder.a_5;
                params.d = getString(R.string.nav_drawer_email);
                params.o = phones;
                params.q = listener;
                builder.h();
                break;
            case R.id.nav_social_facebook://facebook_url
                String facebook_url = "";
                try {
                    facebook_url = c.e.d.j.a_2.d().f("facebook_url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppHelper.openSocialUrl(this, facebook_url);
                break;
            case R.id.nav_social_twitter:
                AppHelper.openSocialUrl(this, AppConfig.getTwitterUrl());
                break;
            case R.id.nav_social_google_plus:
                AppHelper.openSocialUrl(this, AppConfig.getGooglePlusUrl());
                break;
            case R.id.nav_social_instagram:
                AppHelper.openSocialUrl(this, AppConfig.getInstagramUrl());
                break;
            case R.id.nav_social_youtube:
                try {
                    startActivity(c.e.b.c.e.a_2.C(this
                            , AppConfig.getYoutubeUrl().replace("http://www.youtube.com/channel/", "").replace("https://www.youtube.com/channel/", "")));
                } catch (Exception e) {
                    AppHelper.openSocialUrl(this, AppConfig.getYoutubeUrl());
                }
                break;
        }

        // Only the content sections get here; the fragment goes into content_frame with the fade
        // animations and the "frag" plus id tag that the lookup above searches for.
        if (fragment != null) {
            a.b.i.a.k fragmentManager = (a.b.i.a.k) l();
            a.b.i.a.b_2 transaction = new a.b.i.a.b_2(fragmentManager);
            transaction.o(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
            transaction.n(R.id.content_frame, fragment, "frag" + itemId);
            transaction.d();

            // All items shows the app name; bookmarks and videos use their menu item's title, and
            // checking the item marks the current section in the drawer.
            String title = !TextUtils.isEmpty(AppConfig.getAppName()) ? AppConfig.getAppName() : getString(R.string.app_name);
            if (navMenuItem != null) {
                if (itemId == R.id.nav_bookmarks || itemId == R.id.nav_videos) {
                    title = String.valueOf(navMenuItem.getTitle());
                }
                navMenuItem.setChecked(true);
            }
            // The empty subtitle clears any left from a search.
            setTitles(title, "");

            Handler handler = new Handler();
            // The app bar task runs once, 1000 ms later, with this activity.
            handler.postDelayed(new AppBarExpandTask(this), TimeUnit.SECONDS.toMillis(1));
        }
    }

    /**
     * Drawer callback; returning true marks the selection as handled.
     */
    @Override
    public boolean a(MenuItem item) {
        selectNavItem(item.getItemId());
        return true;
    }

    /**
     * An empty or null title leaves the current one, while the subtitle is always replaced, even
     * by an empty string.
     */
    public void setTitles(String title, String subtitle) {
        if (actionBar != null) {
            if (!TextUtils.isEmpty(title)) {
                actionBar.t(title);
            }
            actionBar.s(subtitle);
        }
    }

    /**
     * Tints only the items present in the current menu; findItem returns null for the rest.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            AppHelper.tintMenuItem(this, item);
        }

        item = menu.findItem(R.id.action_mark_all_as_read);
        if (item != null) {
            AppHelper.tintMenuItem(this, item);
        }

        item = menu.findItem(R.id.action_toggle_unread);
        if (item != null) {
            AppHelper.tintMenuItem(this, item);
        }

        item = menu.findItem(R.id.action_sort_by_date);
        if (item != null) {
            AppHelper.tintMenuItem(this, item);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Returns null when there is no pager, no adapter, the current page is not a
     * SearchableFragment, or the lookup throws; callers check for null.
     */
    public SearchableFragment getCurrentSearchFragment() {
        SearchableFragment fragment = null;
        try {
            ViewPager pager = findViewById(R.id.view_pager);
            if (pager != null && pager.getAdapter() != null) {
                int position = pager.getCurrentItem();
                Fragment frag = (Fragment) pager.getAdapter().f(pager, position);
                if (frag instanceof SearchableFragment) {
                    fragment = (SearchableFragment) frag;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fragment;
    }

    //fetches the latest published version name from the store page: app_store_url_google, else this app's Google Play page
    public class UpdateCheckTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public JSONObject doInBackground(String... args) {
            try {
                String store = AppConfig.getGoogleStoreUrl();
                // A non-empty configured store URL wins, else the Play page built from the package
                // name.
                Document doc = Jsoup.connect(!TextUtils.isEmpty(store) ? store : "https://play.google.com/store/apps/details?id=" + getPackageName()).get();
                // Takes the text of the element at index 6 among those with class htlgb; if fewer
                // exist, the connection fails or parsing throws, the exception is printed and
                // latestVersion stays null.
                latestVersion = doc.getElementsByClass("htlgb").get(6).text();
                Log.e("update", "====latest version====" + latestVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return new JSONObject();
        }

        @Override
        public void onPostExecute(JSONObject jsonObject) {
            if (latestVersion != null) {
                // Any difference shows the dialog, not only a higher store version: "1.0" against
                // "1.0" shows nothing, "1.0" against "1.1" shows it.
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    // The task can finish after the user has left or a rotation destroyed this
                    // activity. No dialog is built for a finishing or destroyed activity.
                    if (!MainActivity.this.isFinishing() && !MainActivity.this.isDestroyed()) {
                        // Update goes to UpdateClickListener and Cancel to MainExitClickListener,
                        // and params.m is set false before builder.h().
                        a.b.j.a.i.a_2 builder = new a.b.j.a.i.a_2(MainActivity.this);
                        AlertController.b_2 params = builder.a_5;
                        params.d = "A New Update is Available";
                        params.g = "Update";
                        params.h = new UpdateClickListener(MainActivity.this);
                        params.i = "Cancel";
                        params.j = new MainExitClickListener(MainActivity.this);
                        params.m = false;
                        builder.h();
                    }
                }
            }

            super.onPostExecute(jsonObject);
        }
    }
}
