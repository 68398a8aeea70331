/*
 * Robolectric tests that drive the entry detail screen and the Facebook comments screen. Each test
 * stores rows through the app repository in the fresh database that AppTestBase gives every test.
 * It sets keys to "true" through set, opens the screen from an intent and waits for the entry
 * before acting. The static failLoads values that some tests change are put back to -1 after each
 * test, so later tests start from the same state.
 */
package com.brisalor.ufugajinamatibabu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import app.ads.AdUtils;
import app.ui.listeners2.SearchableFragment;

import com.brisalor.ufugajinamatibabu.ui.activities.EntryDetailActivity;
import com.brisalor.ufugajinamatibabu.ui.activities.FbCommentsActivity;
import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;
import com.newsfeed.app.feeds.model.FeedItem2;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The entry detail screen: font size, menu, go home, ads, Facebook comments. */
public class EntryDetailTest extends AppTestBase {

    @After
    public void resetAds() {
        c.e.b.c.a.e_2.failLoads = -1;
        c.e.b.c.a.h.failLoads = -1;
    }

    void store(String title, long date) {
        // Only title and date vary. The id is 0 and the source 1, and the link and content are
        // built from the title, so assertions can be derived from the title alone.
        app().getRepository().insertItems(Arrays.asList(new FeedItem2(0, 1, title, "x", null, date,
                "http://h/" + title, null, "<p>About " + title + "</p>", null, false, false, false)));
    }

    void set(String... keys) {
        for (String key : keys) c.e.d.j.a_2.d().setValue(key, "true");
    }

    EntryDetailActivity open(Intent intent) {
        EntryDetailActivity d = Robolectric.buildActivity(EntryDetailActivity.class, intent).setup().get();
        // The entry arrives after setup, so tests wait for the field before reading the views.
        waitFor(() -> d.entry != null);
        return d;
    }

    EntryDetailActivity detail(boolean goHome) {
        store("Cows", 2);
        // Opens id 1, the first row stored in this test's fresh database. In
        // backShowsInterstitial, the second call stores another Cows row but still opens id 1.
        return open(new Intent(app(), EntryDetailActivity.class).putExtra("entry_id", 1).putExtra("is_go_home", goHome));
    }

    String text(EntryDetailActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString().trim();
    }

    Intent menu(EntryDetailActivity d, int id) {
        ((Toolbar) d.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        // Returns the intent that the menu action started, or null if it started none.
        return nextStarted(d);
    }

    @Test
    public void rowOpensItsEntry() {
        store("Old", 1);
        store("Cows", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchableFragment page = main.getCurrentSearchFragment();
        // Old has date 1 and Cows date 2, and the test expects Cows at row 0, so newer entries
        // come first.
        waitFor(() -> page.adapter.getItemCount() == 2);
        page.recyclerView.getAdapter().getView(0, null, page.recyclerView).performClick();
        EntryDetailActivity d = open(nextStarted(main));
        assertEquals("Cows", text(d, R.id.entry_title));
        assertEquals(page.adapter.d.getCurrentList().get(0).date, text(d, R.id.entry_date));
        assertEquals("About Cows", text(d, R.id.entry_body));
    }

    @Test
    public void fontSizeDialog() {
        AdUtils.prefs(app()).edit().putString("entry_detail_font_size", "3").commit();
        EntryDetailActivity d = detail(false);
        // Setting 3 is expected to give 20sp text, so the expected pixel size is 20 times
        // scaledDensity.
        assertEquals(20 * d.getResources().getDisplayMetrics().scaledDensity, ((TextView) d.findViewById(R.id.entry_body)).getTextSize(), 0.01);
        menu(d, R.id.menu_font_size);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getCheckedItemPosition());
        // Choosing the value already checked leaves the screen alive. Choosing another value, 1,
        // stores "1", and the test expects the activity to be destroyed.
        shadowOf(dialog).clickOnItem(3);
        idle();
        assertFalse(d.isDestroyed());
        menu(d, R.id.menu_font_size);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        idle();
        assertEquals("1", AdUtils.prefs(d).getString("entry_detail_font_size", null));
        assertTrue(d.isDestroyed());
    }

    @Test
    public void menuSocialAndGoHome() {
        EntryDetailActivity d = detail(true);
        Intent share = menu(d, R.id.menu_share);
        // Share goes through a chooser, so the link sits in the EXTRA_TEXT of the wrapped intent.
        assertEquals("http://h/Cows", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("http://h/Cows", menu(d, R.id.menu_open_in_browser).getDataString());
        c.e.d.j.a_2.d().setValue("instagram_url", "http://h/insta");
        d.findViewById(R.id.instagram_btn).performClick();
        assertEquals("http://h/insta", nextStarted(d).getDataString());
        // With is_go_home true, Up starts SplashScreen and finishes the detail screen.
        shadowOf(d).clickMenuItem(android.R.id.home);
        assertEquals(SplashScreen.class.getName(), nextStarted(d).getComponent().getClassName());
        assertTrue(d.isFinishing());
    }

    @Test
    public void backShowsInterstitial() {
        set("show_interstitial_entry_detail", "show_interstitial_on_activity_exit", "is_use_in_app_frequency_capping");
        EntryDetailActivity d = detail(false);
        d.onBackPressed();
        assertFalse(d.adMobInterstitial.b());
        assertTrue(AdUtils.prefs(d).getLong("interstitial_ad_last_shown", 0) > 0);
        set("show_fb_interstitial_entry_detail");
        d = detail(false);
        assertTrue(d.fbInterstitial.isAdLoaded());
        d.onBackPressed();
        assertFalse(d.fbInterstitial.isAdLoaded());
    }

    @Test
    public void bannerShowsAfterLoadAndFailure() {
        set("show_banner_ads_entry_detail");
        // Runs twice, with fail = -1 and then 2; the next value, 5, ends the loop. In both runs
        // the first banner child must end up visible.
        for (int fail = -1; fail <= 2; fail += 3) {
            c.e.b.c.a.e_2.failLoads = fail;
            View banners = detail(false).findViewById(R.id.bannerLayoutBottom);
            assertEquals(View.VISIBLE, ((ViewGroup) banners).getChildAt(0).getVisibility());
        }
    }

    @Test
    public void interstitialCapAndRetry() {
        set("show_interstitial_entry_detail", "is_use_in_app_frequency_capping");
        // With nine minutes since the last ad, no interstitial is expected. Eleven minutes then
        // passes the cap, and setupInterstitial is called again by hand.
        AdUtils.saveLastAdShownTime(app(), System.currentTimeMillis() - 9 * 60000);
        EntryDetailActivity d = detail(false);
        assertFalse(d.adMobInterstitial.b());
        AdUtils.saveLastAdShownTime(app(), System.currentTimeMillis() - 11 * 60000);
        c.e.b.c.a.h.failLoads = 0;
        d.setupInterstitial(false, "");
        assertTrue(d.adMobInterstitial.a());
        // Each call runs one main-looper task. The asserts expect the state to turn off after the
        // first task and back on after the second, with the looper idle in between.
        ShadowLooper.runMainLooperOneTask();
        assertFalse(d.adMobInterstitial.a());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        ShadowLooper.runMainLooperOneTask();
        assertTrue(d.adMobInterstitial.a());
    }

    @Test
    public void fbCommentsPopup() {
        FbCommentsActivity f = Robolectric.buildActivity(FbCommentsActivity.class,
                new Intent().putExtra("url", "http://h/a")).setup().get();
        // The page URL must be percent-encoded into href, with numposts fixed at 10.
        assertTrue(shadowOf(f.webView).getLastLoadedUrl().endsWith("comments.php?numposts=10&href=http%3A%2F%2Fh%2Fa"));
        Message msg = Message.obtain(new Handler(Looper.getMainLooper()));
        msg.obj = f.webView.new WebViewTransport();
        shadowOf(f.webView).getWebChromeClient().onCreateWindow(f.webView, false, true, msg);
        // The popup is expected as the second child of the container, and closing it leaves only
        // the first child.
        assertSame(f.popupView, f.container.getChildAt(1));
        shadowOf(f.webView).getWebChromeClient().onCloseWindow(f.popupView);
        idle();
        assertEquals(1, f.container.getChildCount());
    }
}
