/*
 * Exercises the videos section against a local HTTP server that answers like the YouTube Data
 * API's playlistItems and search endpoints. start() registers that handler, sets whether the terms
 * were accepted, opens the main activity on the videos section and keeps the activity, pager and
 * list fragment in fields the tests share. The tests cover paging and ordering per type, the state
 * left by a failed call, which search-option choices are saved, the legal dialog that gates the
 * pages, and reordering types.
 */
package com.brisalor.ufugajinamatibabu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;

import app.ads.AdUtils;
import app.reader.core.feeds.model.VideoItem;
import app.ui.listeners2.VideoListFragment;
import app.ui.listeners2.VideoListFragment.VideoPage;

import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;
import com.brisalor.ufugajinamatibabu.ui.activities.YoutubeSearchActivity;
import com.brisalor.ufugajinamatibabu.ui.fragments.YoutubeTypeManagerFrag;
import com.brisalor.ufugajinamatibabu.viewmodel.YoutubeViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Videos pages synced from a YouTube Data API server, type order, search options. */
public class VideosTest extends AppTestBase {
    /**
     * Every request URI the server receives, in arrival order; tests count and inspect these.
     */
    List<String> calls = new ArrayList<>();
    /**
     * HTTP status sent with every response; set before start() to make all calls fail.
     */
    int status = 200;
    boolean newer;
    MainActivity main;
    ViewPager pager;
    VideoListFragment frag;

    // Two pages of three videos; the first names the token T2 (and, once newer, starts with V9 of month 9). Video n is published in month 1 + 5n % 6.
    void start(boolean terms) throws Exception {
        String thumb = serve("/p.png", 200, "image/png", PNG);
        server.createContext("/v3/", ex -> {
            String q = ex.getRequestURI().toString();
            calls.add(q);
            // ch marks a channel request to the search endpoint, and more marks a request for the
            // second page.
            boolean ch = q.contains("/search?"), more = q.contains("pageToken=T2");
            // Only first pages carry nextPageToken, so a fetch with T2 returns the last page and
            // ends that list.
            StringBuilder s = new StringBuilder("{" + (more ? "" : "\"nextPageToken\":\"T2\",") + "\"items\":[");
            for (int n : more ? new int[] {3, 4, 5} : newer ? new int[] {9, 0, 1, 2} : new int[] {0, 1, 2}) {
                String ref = "{\"videoId\":\"" + (ch ? "c" : "p") + n + "\"}";
                // Search items hold the video id at item level, while playlist items hold it
                // inside snippet.resourceId; no comma is added right after the opening bracket.
                // The months come out as V0 1, V1 6, V2 5, V3 4, V4 3, V5 2 and V9 9.
                s.append(s.charAt(s.length() - 1) == '[' ? "" : ",").append(ch ? "{\"id\":" + ref + "," : "{").append("\"snippet\":{")
                        .append(ch ? "" : "\"resourceId\":" + ref + ",").append("\"thumbnails\":{\"default\":{\"url\":\"" + thumb + "\"}},\"title\":\"V" + n
                        + "\",\"publishedAt\":\"2026-0" + (n > 5 ? 9 : 1 + n * 5 % 6) + "-01T00:00:00Z\"}}");
            }
            byte[] b = s.append("]}").toString().getBytes();
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        // Points youtube_api_url at the local server's root so the app's v3 requests reach the
        // handler above.
        c.e.d.j.a_2.d().setValue("youtube_api_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        prefs().edit().putBoolean("youtube_terms_and_privacy", terms).apply();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> app().getRepository().getYoutubeVideos().size() == 2);
        main.selectNavItem(R.id.nav_videos);
        idle();
        frag = (VideoListFragment) main.l().a("frag" + R.id.nav_videos);
        pager = main.findViewById(R.id.view_pager);
    }

    static SharedPreferences prefs() {
        return AdUtils.prefs(app());
    }

    /**
     * Waits until page i lists exactly count videos, then returns their titles joined in list
     * order, such as V1V2V0.
     */
    String titles(int i, int count) {
        VideoPage page = (VideoPage) pager.getAdapter().f(pager, i);
        waitFor(() -> page.adapter.d.getCurrentList() != null && page.adapter.getItemCount() == count);
        String s = "";
        for (VideoItem v : page.adapter.d.getCurrentList()) s += v.title;
        return s;
    }

    @Test
    public void typesSyncThenListAndLoadTheNextPage() throws Exception {
        start(true);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("Farming playlist", pager.getAdapter().getPageTitle(0));
        // The playlist page keeps server order and has already fetched its second page.
        assertEquals("V0V1V2V3V4V5", titles(0, 6));
        VideoPage page = (VideoPage) pager.getAdapter().f(pager, 0);
        waitForPicture(page.recyclerView.getAdapter().getView(0, null, page.recyclerView).findViewById(R.id.video_image));
        // Request 1 is that second page: the playlist query with the token appended last.
        assertTrue(calls.get(1).contains("/playlistItems?part=snippet&playlistId=PL") && calls.get(1).endsWith("&pageToken=T2"));
        // The channel page sorts newest first: V1 is month 6, V2 month 5 and V0 month 1.
        assertEquals("V1V2V0", titles(1, 3));
        pager.setCurrentItem(1);
        // Selecting the page loads its second page, and V3, V4 and V5 (months 4, 3 and 2) fall in
        // before V0.
        assertEquals("V1V2V3V4V5V0", titles(1, 6));
        assertEquals(4, calls.size());

        int id = app().getRepository().getYoutubeVideos().get(0).id;
        // While the type is flagged as syncing, neither loading more from token T2 nor a fresh
        // sync may send a request, so the count stays at four.
        AdUtils.setTypeSyncing(app(), id, true);
        AdUtils.setPageToken(app(), id, "T2");
        YoutubeViewModel.loadMoreTypeVideos(frag.viewModel, id, "PL", false);
        AdUtils.setPageToken(app(), id, "");
        YoutubeViewModel.syncTypeVideos(frag.viewModel, id, "PL", false);
        b.b.m.b().awaitIdle(5000);
        assertEquals(4, calls.size());

        newer = true;
        ((VideoPage) pager.getAdapter().f(pager, 1)).onRefresh();
        // The refresh returns V9, V0, V1 and V2; V9 (month 9) leads and the three known videos are
        // not repeated, which gives seven.
        assertEquals("V9V1V2V3V4V5V0", titles(1, 7));
    }

    @Test
    public void failedCallClearsTheSyncingFlag() throws Exception {
        status = 500;
        start(true);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) assertEquals("", titles(i, 0));
        waitFor(() -> calls.size() == 2);
        b.b.m.b().awaitIdle(5000);
        // After the failure, neither id may stay flagged as syncing or keep a page token.
        for (int i = 1; i <= 2; i++) {
            assertFalse(AdUtils.isTypeSyncing(app(), i));
            assertEquals("", AdUtils.getPageToken(app(), i));
        }
    }

    @Test
    public void searchOptionDialogsSaveOnlyAChangedChoice() throws Exception {
        start(true);
        YoutubeSearchActivity search = Robolectric.buildActivity(YoutubeSearchActivity.class).setup().get();
        for (int i = 1; i <= 2; i++) {
            // choice runs 0 and then i, so the pairs are option 1 with choices 0 and 1, and option
            // 2 with choices 0 and 2.
            for (int choice = 0; choice <= i; choice += i) {
                if (choice == 0) prefs().edit().clear().apply();
                // Option 1 is picked from the video list's menu and option 2 from the search
                // screen's menu.
                if (i == 1) frag.onOptionsItemSelected(new RoboMenuItem(R.id.action_search_options));
                else search.onOptionsItemSelected(new RoboMenuItem(R.id.action_search_options));
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
                // Picking item 0 stores nothing; picking item i stores the key.
                assertEquals(choice > 0, prefs().contains("youtube_search_option"));
            }
            assertEquals(i, AdUtils.getSearchOption(app()));
        }
    }

    @Test
    public void legalDocsShowUntilAcceptedAndAcceptingReloads() throws Exception {
        start(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, pager.getAdapter().getCount());
        // Declining, then leaving the videos section and returning to it, must bring up a fresh
        // dialog instance.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        main.selectNavItem(R.id.nav_all_items);
        idle();
        main.selectNavItem(R.id.nav_videos);
        idle();
        assertNotSame(dialog, dialog = (AlertDialog) ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting reloads the section, so the pager is looked up again rather than reused from
        // start().
        pager = main.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("V0V1V2V3V4V5", titles(0, 6));
    }

    @Test
    public void movingATypeStoresPositionsAndPagesFollow() throws Exception {
        start(true);
        frag.onOptionsItemSelected(new RoboMenuItem(R.id.action_type_order));
        idle();
        YoutubeTypeManagerFrag manager = (YoutubeTypeManagerFrag) main.l().a("typeManager");
        waitFor(() -> manager.adapter.getItemCount() == 2);
        // Swapping the two rows reorders the repository and, through it, the pager's page titles.
        manager.move(0, 1);
        waitFor(() -> "Veterinary channel".equals(pager.getAdapter().getPageTitle(0)));
        assertEquals("Farming playlist", app().getRepository().getYoutubeVideos().get(1).title);
        assertEquals("Veterinary channel", manager.adapter.rows.get(0).b);
        // The sequence ends with the farming playlist back on top, with stored position 0.
        manager.move(1, 2);
        manager.move(1, 0);
        waitFor(() -> "Farming playlist".equals(pager.getAdapter().getPageTitle(0)));
        assertEquals(0, app().getRepository().getYoutubeVideos().get(0).position);
    }
}
