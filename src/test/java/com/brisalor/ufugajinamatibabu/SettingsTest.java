/*
 * Checks SettingsActivity and AppConfig values. settings() builds the activity from an intent, and
 * edit() writes the default shared preferences that the open activity reacts to. scheduled() and
 * job() report whether FeedPeriodicSyncWorker's work name or CrashReporter's periodic tag is
 * scheduled. Tests cover opening settings from the drawer, list summaries, rescheduling on sync
 * changes while resumed, and the defaults and limits of values after a remote fetch.
 */
package com.brisalor.ufugajinamatibabu;

import static org.junit.Assert.*;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.Toolbar;

import app.config.AppConfig;
import app.feeds.RemoteConfigListener;

import com.brisalor.ufugajinamatibabu.service.FeedPeriodicSyncWorker;
import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;
import com.brisalor.ufugajinamatibabu.ui.activities.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** Settings and remote configuration. */
public class SettingsTest extends AppTestBase {

    ActivityController<SettingsActivity> settings(Intent intent) {
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    static SharedPreferences.Editor edit() {
        return PreferenceManager.getDefaultSharedPreferences(app()).edit();
    }

    static boolean scheduled() {
        return b.b.m.b().isScheduled(FeedPeriodicSyncWorker.WORK_NAME);
    }

    static boolean job() {
        return c.b.a.a.h.i().isScheduled(app.sync.CrashReporter.TAG_PERIODIC_JOB);
    }

    @Test
    public void drawerOpensSettingsWithToolbarAndSummaries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent started after passing the nav_settings item is reused to build the settings
        // activity.
        main.a(new RoboMenuItem(R.id.nav_settings));
        Intent started = nextStarted(main);
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity s = settings(started).get();
        ActionBar bar = s.getActionBar();
        assertEquals("Settings", bar.getTitle());
        assertEquals("Settings", ((Toolbar) s.findViewById(R.id.toolbar)).getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The summary shows the entry label of the stored value, 1 hour by default.
        assertEquals("1 hour", s.findPreference("sync_interval_minutes").getSummary());
        assertEquals("Light", s.findPreference("theme_app").getSummary());
        // The home button finishes the activity.
        s.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(s.isFinishing());
    }

    @Test
    public void listSummaryFollowsValueAndUnknownValueClearsIt() {
        ListPreference p = (ListPreference) settings(null).get().findPreference("sync_interval_minutes");
        // The listener accepts the change and shows the label 6 hours for 360.
        assertTrue(p.getOnPreferenceChangeListener().onPreferenceChange(p, "360"));
        assertEquals("6 hours", p.getSummary());
        // A value not among the entries leaves the summary null.
        p.getOnPreferenceChangeListener().onPreferenceChange(p, "7");
        assertNull(p.getSummary());
    }

    @Test
    public void syncChangesRescheduleWhileResumed() {
        ActivityController<SettingsActivity> ctl = settings(null);
        ListPreference interval = (ListPreference) ctl.get().findPreference("sync_interval_minutes");
        // While resumed, each preference commit reschedules at once.
        edit().putString("sync_interval_minutes", "15").commit();
        assertTrue(scheduled());
        edit().putBoolean("synchronization", false).commit();
        assertFalse(scheduled());
        // Turning synchronization off also disables the interval choice.
        assertFalse(interval.isEnabled());
        edit().putBoolean("synchronization", true).commit();
        assertTrue(scheduled());
        assertTrue(interval.isEnabled());
        // With is_use_android_job true, the next change moves the schedule from the worker to the
        // periodic job.
        c.e.d.j.a_2.d().setValue("is_use_android_job", "true");
        edit().putString("sync_interval_minutes", "30").commit();
        assertFalse(scheduled());
        assertTrue(job());
        edit().putBoolean("synchronization", false).commit();
        assertFalse(job());
        // After a pause, changes are no longer handled: the job stays off and the interval stays
        // disabled.
        ctl.pause();
        edit().putBoolean("synchronization", true).commit();
        assertFalse(job());
        assertFalse(interval.isEnabled());
    }

    @Test
    public void remoteConfigDefaultsFloorsAndFetch() throws Exception {
        RemoteConfigListener repo = app().getRepository();
        String feed = serve("/rss", 200, "application/rss+xml", rss("Milking", "http://127.0.0.1/m", "Tue, 01 Dec 2026 08:00:00 GMT"));
        b.b.m.b().awaitIdle(10000);
        waitFor(() -> repo.getFeeds().size() == 3); // seeded off the main thread
        // Every feed row gets the same served url.
        repo.database.getDb().execSQL("UPDATE feed SET url = ?", new Object[] {feed});
        AppConfig.fetchRemoteConfig(repo);
        waitFor(() -> repo.getItemIds().size() == 3); // the item once per feed
        // The assertions that follow expect the defaults that apply after the fetch.
        assertEquals("v3", AppConfig.getYoutubeDataApiVersion());
        assertFalse(AppConfig.isJson());
        assertTrue(AppConfig.isLimitOkhttpRequests());
        assertEquals("YOUR_FB_BANNER_PLACEMENT_ID", AppConfig.getFacebookBannerYoutubeId());
        c.e.d.j.a_2 rc = c.e.d.j.a_2.d();
        // A blank value falls back to the placeholder default.
        rc.setValue("facebook_interstitial_youtube", "  ");
        assertEquals("YOUR_FB_INTERSTITIAL_PLACEMENT_ID", AppConfig.getFacebookInterstitialYoutubeId());
        assertEquals(10, AppConfig.getInterstitialFrequencyCapping());
        assertEquals(3, AppConfig.getOkhttpMaxRequests());
        // A capping of 4 still reads as 10, and the unparsable x keeps 3; the values 30 and 8
        // below are taken as given.
        rc.setValue("interstitial_frequency_capping", "4");
        rc.setValue("okhttp_max_requests", "x");
        assertEquals(10, AppConfig.getInterstitialFrequencyCapping());
        assertEquals(3, AppConfig.getOkhttpMaxRequests());
        rc.setValue("interstitial_frequency_capping", "30");
        rc.setValue("okhttp_max_requests", "8");
        assertEquals(30, AppConfig.getInterstitialFrequencyCapping());
        assertEquals(8, AppConfig.getOkhttpMaxRequests());
    }
}
