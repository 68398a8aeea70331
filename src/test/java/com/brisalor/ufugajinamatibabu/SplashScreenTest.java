package com.brisalor.ufugajinamatibabu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import app.ads.AdUtils;
import app.config.AppConfig;
import app.feeds.RemoteConfigListener;
import app.ui.listeners2.ItemListFragment;

import com.brisalor.ufugajinamatibabu.service.FeedPeriodicSyncWorker;
import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashScreenTest extends AppTestBase {

    @Test
    public void firstStartSeedsSchedulesAndOpensAllItems() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted(splash.get())) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        assertEquals("60", PreferenceManager.getDefaultSharedPreferences(app()).getString("sync_interval_minutes", null));
        assertEquals("v3", AppConfig.getYoutubeDataApiVersion());
        assertEquals(10, AppConfig.getInterstitialFrequencyCapping());
        assertTrue(b.b.m.b().isScheduled(FeedPeriodicSyncWorker.WORK_NAME));

        RemoteConfigListener repo = app().getRepository();
        waitFor(() -> repo.getYoutubeVideos().size() == 2);
        assertEquals(2, repo.getCategories().size());
        assertEquals(3, repo.getFeeds().size());
        assertEquals("Farming playlist", repo.getYoutubeVideos().get(0).title);
        assertFalse(AdUtils.isItemChecked(app(), 1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        idle();
        assertTrue(main.l().a("frag" + R.id.nav_all_items) instanceof ItemListFragment);
        assertEquals(main.getString(R.string.app_name), main.getActionBar().getTitle().toString());
    }
}
