/*
 * Drives MainActivity and related activities under Robolectric. main() starts SplashScreen,
 * captures the intent it launches, and applies key/value pairs from its arguments through
 * c.e.d.j.a_2. It then builds MainActivity from that intent and keeps the controller, so tests can
 * pause, resume or read a recreated activity. tap() opens the drawer, clicks the row whose text is
 * the item's title and returns the intent that was started. dialog() and click() act on the latest
 * AlertDialog. Tests cover drawer visibility and targets, contacts, theme, back handling, the
 * update check, the rater, deep links and radio volume.
 */
package com.brisalor.ufugajinamatibabu;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import com.brisalor.ufugajinamatibabu.ui.activities.*;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Drawer actions, update check, rater, deep link, volume. */
public class MainScreenTest extends AppTestBase {

    static final String[] ALL = {"is_enable_online_radio", "true", "promote_music_url", "http://m/",
            "site_url", "http://s/", "facebook_url", "http://f/", "google_plus_url", "http://g/",
            "instagram_url", "http://i/", "twitter_url", "http://t/", "youtube_url",
            "http://www.youtube.com/channel/U1", "client_phone", "111;222 - Airtel", "client_email", "a@x.tz;b@x.tz"};
    /**
     * The store uri that both the rate item and the rater dialog are expected to open.
     */
    static final String STORE = "market://details?id=com.brisalor.ufugajinamatibabu";
    ActivityController<MainActivity> controller;

    /** Starts the app from SplashScreen with these remote-config values. */
    MainActivity main(String... config) {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted(splash.get())) != null);
        // Steps by two through key, value pairs; an odd count would index past the end.
        for (int i = 0; i < config.length; i += 2) c.e.d.j.a_2.d().setValue(config[i], config[i + 1]);
        controller = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        idle();
        return controller.get();
    }

    static DrawerLayout drawer(MainActivity main) {
        return main.findViewById(R.id.drawer_layout);
    }

    /** Taps the item's row in the opened drawer; the intent it started. */
    static Intent tap(MainActivity main, int id) {
        drawer(main).openDrawer(Gravity.START);
        NavigationView nav = main.findViewById(R.id.nav_view);
        ArrayList<View> rows = new ArrayList<>();
        // Finds views by the item's title text and clicks the first match, so the title must be on
        // screen once the drawer is open.
        nav.findViewsWithText(rows, nav.getMenu().findItem(id).getTitle(), View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        idle();
        // Returns null when the click started nothing.
        return nextStarted(main);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static int shown(MainActivity main) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        int n = 0;
        // Menu.size and getItem cover top-level items only, so this counts the visible ones among
        // them.
        for (int i = 0; i < menu.size(); i++) n += menu.getItem(i).isVisible() ? 1 : 0;
        return n;
    }

    @Test
    public void configuredDrawerItemsShowAndStartTargets() {
        MainActivity main = main(ALL);
        // Full configuration shows 18 items, against 8 for the plain drawer in a later test.
        assertEquals(18, shown(main));
        int[] ids = {R.id.nav_rate_app, R.id.nav_info, R.id.nav_online_radio, R.id.nav_settings, R.id.nav_extra_web,
                R.id.nav_web, R.id.nav_social_facebook, R.id.nav_social_twitter, R.id.nav_social_google_plus,
                R.id.nav_social_instagram, R.id.nav_social_youtube};
        String[] wants = {STORE, "AboutActivity", "RadioPlayerActivity", "SettingsActivity", "//m/", "//s/",
                "//f/", "//t/", "//g/", "//i/", "https://www.youtube.com/channel/U1"};
        for (int i = 0; i < ids.length; i++) {
            Intent in = tap(main, ids[i]);
            // Checks the data string when the intent has one, otherwise the component class name.
            assertTrue(wants[i], (in.getData() != null ? in.getDataString() : in.getComponent().getClassName()).endsWith(wants[i]));
        }
        tap(main, R.id.nav_share_app);
        click(BUTTON_POSITIVE);
        // Sharing starts a chooser whose EXTRA_INTENT wraps the ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, nextStarted(main).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }

    @Test
    public void contactListsDialOrMailTheChosenValue() {
        MainActivity main = main(ALL);
        tap(main, R.id.nav_contact_phone);
        assertEquals(2, shadowOf(dialog()).getItems().length);
        shadowOf(dialog()).clickOnItem(1);
        // filterEquals compares action, data and the other filter fields but ignores extras.
        assertTrue(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:222")).filterEquals(nextStarted(main)));
        tap(main, R.id.nav_contact_email);
        shadowOf(dialog()).clickOnItem(1);
        assertEquals("mailto:b@x.tz", nextStarted(main).getDataString());
    }

    @Test
    public void themeChoiceRecreatesTheSavedSectionDark() {
        MainActivity main = main();
        tap(main, R.id.nav_bookmarks);
        tap(main, R.id.nav_style);
        // Choice 1 selects the dark theme, which recreates the activity under the same controller.
        shadowOf(dialog()).clickOnItem(1);
        idle();
        MainActivity next = controller.get();
        assertNotSame(main, next);
        assertEquals(R.style.AppTheme_Dark, (int) shadowOf(next).callGetThemeResId());
        assertNotNull(next.l().a("frag" + R.id.nav_bookmarks));
        // The recreated activity shows the bookmarks section picked before the theme change.
        assertEquals("Bookmarks", next.getActionBar().getTitle().toString());
    }

    @Test
    public void plainDrawerHidesItemsAndBackClosesReturnsLeaves() {
        MainActivity main = main();
        // Without configuration, only 8 top-level items stay visible.
        assertEquals(8, shown(main));
        tap(main, R.id.nav_bookmarks);
        drawer(main).openDrawer(Gravity.START);
        // The first back only closes the open drawer, so the activity stays off its root section.
        main.onBackPressed();
        assertFalse(drawer(main).n(Gravity.START));
        assertFalse(main.atRootSection);
        // The second back returns to the all-items root, and the third finishes the activity.
        main.onBackPressed();
        idle();
        assertTrue(main.atRootSection);
        assertNotNull(main.l().a("frag" + R.id.nav_all_items));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateDialogFromTheStorePageForAnotherVersionOnly() throws Exception {
        // AsyncTasks run inline, so each update check ends before the dialog counts are read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = main("app_store_url_google", store(404, "9.9"));
        // One dialog is already showing after start; the counts below are compared against it.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A page with the running version adds no dialog.
        update(main, main.currentVersion);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A different version shows the dialog, and OK opens the page that was checked.
        String page = update(main, "9.9");
        click(BUTTON_POSITIVE);
        assertEquals(page, nextStarted(main).getDataString());
        update(main, "2.0");
        // Declining the update finishes the activity.
        click(BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        // Destroyed without finishing, as on rotation: the check that ends later shows nothing.
        MainActivity rotated = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        // Taken after the destroyed activity is built, so any dialog shown by the late check would
        // raise it.
        int shown = ShadowDialog.getShownDialogs().size();
        update(rotated, "2.0");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** A store page served here whose seventh .htlgb element holds the version. */
    String store(int status, String version) throws Exception {
        // The path joins status and version, as in /4049.9. Six filler elements come first, so the
        // version sits in the seventh.
        return serve("/" + status + version, status, "text/html", "<p class=htlgb>x</p>".repeat(6) + "<p class=htlgb>" + version + "</p>");
    }

    /** Points app_store_url_google at a page with this version and runs the update check as MainActivity does. */
    String update(MainActivity main, String version) throws Exception {
        String page = store(200, version);
        c.e.d.j.a_2.d().setValue("app_store_url_google", page);
        // UpdateCheckTask is an inner class, so it is created through the activity instance.
        main.new UpdateCheckTask().execute();
        idle();
        return page;
    }

    @Test
    public void raterShowsOnResumeUntilRated() {
        MainActivity main = main();
        // The rater dialog is showing at start; OK opens the store page.
        click(BUTTON_POSITIVE);
        assertEquals(STORE, nextStarted(main).getDataString());
        AlertDialog rated = dialog();
        controller.pause().resume();
        // After rating, a pause and resume leaves the same dialog on top, so no new rater appears.
        assertSame(rated, dialog());
    }

    @Test
    public void deepLinkOpensYoutubeAsHttpElseSplash() {
        assertEquals("http://y.tz/v", deepLink(new Intent(Intent.ACTION_VIEW, Uri.parse("youtube://y.tz/v"))).getDataString());
        assertEquals(SplashScreen.class.getName(), deepLink(new Intent()).getComponent().getClassName());
    }

    static Intent deepLink(Intent intent) {
        DeepLinkActivity deep = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        idle();
        // DeepLinkActivity finishes after forwarding its intent.
        assertTrue(deep.isFinishing());
        return nextStarted(deep);
    }

    @Test
    public void radioVolumeButtonsMoveMusicVolume() {
        RadioPlayerActivity radio = Robolectric.buildActivity(RadioPlayerActivity.class).setup().get();
        AudioManager audio = radio.getSystemService(AudioManager.class);
        int music = AudioManager.STREAM_MUSIC;
        // Flag 0 sets the volume without showing any UI.
        audio.setStreamVolume(music, 5, 0);
        radio.findViewById(R.id.volume_up).performClick();
        // Each click moves the music volume by one step: 5 to 6, then two clicks down to 4.
        assertEquals(6, audio.getStreamVolume(music));
        radio.findViewById(R.id.volume_down).performClick();
        radio.findViewById(R.id.volume_down).performClick();
        assertEquals(4, audio.getStreamVolume(music));
    }
}
