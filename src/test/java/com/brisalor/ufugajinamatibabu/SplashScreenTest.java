/*
 * Runs one first launch under Robolectric, from the splash activity through to the main screen. It
 * checks what first start leaves behind: the stored sync interval, the scheduled periodic feed
 * sync, and the categories, feeds and videos seeded into the repository. It then builds the main
 * activity from the intent the splash started, points every feed row at a locally served RSS
 * document, triggers a refresh, and prints the title, the visible drawer sections and the loaded
 * articles.
 */
package com.brisalor.ufugajinamatibabu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import app.ads.AdUtils;
import app.config.AppConfig;
import app.feeds.RemoteConfigListener;
import app.reader.core.feeds.model.Entry;
import app.ui.listeners2.ItemListFragment;
import app.ui.listeners2.SearchableFragment;

import com.brisalor.ufugajinamatibabu.service.FeedPeriodicSyncWorker;
import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** First start from SplashScreen; also the README's start command, which prints what the main screen shows. */
public class SplashScreenTest extends AppTestBase {

    @Test
    public void firstStartSeedsSchedulesAndOpensAllItems() throws Exception {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        Intent[] started = new Intent[1];
        // The splash may start its successor after setup returns, so the test polls; the
        // one-element array lets the lambda keep the captured intent.
        waitFor(() -> (started[0] = nextStarted(splash.get())) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // A null default makes this fail unless first start actually stored the interval, as the
        // string 60.
        assertEquals("60", PreferenceManager.getDefaultSharedPreferences(app()).getString("sync_interval_minutes", null));
        assertEquals("v3", AppConfig.getYoutubeDataApiVersion());
        assertTrue(b.b.m.b().isScheduled(FeedPeriodicSyncWorker.WORK_NAME));

        RemoteConfigListener repo = app().getRepository();
        // Seeding completes in the background, so both video types are awaited before the category
        // and feed counts are checked.
        waitFor(() -> repo.getYoutubeVideos().size() == 2);
        assertEquals(2, repo.getCategories().size());
        assertEquals(3, repo.getFeeds().size());
        assertEquals("Farming playlist", repo.getYoutubeVideos().get(0).title);
        assertFalse(AdUtils.isItemChecked(app(), 1));

        // Built from the splash's own intent, so the main screen opens with whatever that intent
        // carried.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        idle();
        assertTrue(main.l().a("frag" + R.id.nav_all_items) instanceof ItemListFragment);
        assertEquals(main.getString(R.string.app_name), main.getActionBar().getTitle().toString());

        // The seeded feeds live on example.com; point them at a server on this machine and pull to refresh.
        String feed = serve("/rss", 200, "application/rss+xml", rss(
                "Vaccinating calves", "http://127.0.0.1/a1", "Tue, 01 Dec 2026 08:00:00 GMT",
                "Feeding layers", "http://127.0.0.1/a2", "Wed, 02 Dec 2026 08:00:00 GMT"));
        b.b.m.b().awaitIdle(10000);
        // All three feed rows share the one local URL, yet the list must still settle at two
        // entries.
        repo.database.getDb().execSQL("UPDATE feed SET url = ?", new Object[] {feed});
        SearchableFragment page = main.getCurrentSearchFragment();
        // Invokes the refresh listener directly instead of simulating a swipe gesture.
        page.swipeRefreshLayout.listener.onRefresh();
        waitFor(() -> page.adapter.getItemCount() == 2);
        assertFalse(page.swipeRefreshLayout.isRefreshing());

        System.out.println("Main screen: " + main.getActionBar().getTitle());
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            // Hidden menu items are left out of the printed sections.
            if (drawer.getItem(i).isVisible()) System.out.println("  section: " + drawer.getItem(i).getTitle());
        }
        // The assertion after this loop expects the later-dated article first, so the list runs
        // newest first.
        for (Entry entry : page.adapter.d.getCurrentList()) {
            System.out.println("  article: " + entry.date + "  " + entry.title);
        }
        assertEquals("Feeding layers", page.adapter.d.getCurrentList().get(0).title);
    }
}
