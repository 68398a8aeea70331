/*
 * Tests feed synchronization against HTTP servers on the loopback address. Each test first calls
 * feeds(), which waits for the three seeded feeds, keeps feeds 1..n and points them at served
 * URLs. The test then runs a sync through the repository refresh, a FeedSyncWorker given an input
 * map, or the periodic entry points, and waits for the work to settle. Finally it compares q()'s
 * flattened query of the entries table with an expected string. The repo field is set only by
 * feeds(), so sql() and q() need feeds() to run first in every test.
 */
package com.brisalor.ufugajinamatibabu;

import static org.junit.Assert.assertEquals;

import app.ads.AdUtils;
import app.feeds.RemoteConfigListener;
import app.sync.CrashReporter;
import app.sync.SyncScheduler;

import com.brisalor.ufugajinamatibabu.service.FeedPeriodicSyncWorker;
import com.brisalor.ufugajinamatibabu.service.FeedSyncWorker;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

import org.junit.Test;

/** Feed sync from servers on 127.0.0.1 into entries; periodic sync. */
public class FeedSyncTest extends AppTestBase {
    /**
     * Assigned in feeds(); sql() and q() go through its database, so using them before feeds()
     * fails on null.
     */
    RemoteConfigListener repo;
    /**
     * D1 and D2 are exactly one day apart, so their stored millis differ by 86400000, as the
     * expected values in the first test show.
     */
    static final String D1 = "Tue, 01 Dec 2026 08:00:00 GMT", D2 = "Wed, 02 Dec 2026 08:00:00 GMT", TAG = CrashReporter.TAG_PERIODIC_JOB;

    /** Points seeded feeds 1..n at urls, drops the rest. */
    void feeds(String... urls) {
        c.e.d.j.a_2.d().g(R.xml.remote_config_defaults);
        repo = app().getRepository();
        // Seeding finishes off the calling thread; waiting for exactly three rows keeps the DELETE
        // and UPDATE below from racing it, and both assume ids 1 to 3.
        waitFor(() -> repo.getFeeds().size() == 3);
        // With two urls feed 3 is deleted; with three urls nothing is.
        sql("DELETE FROM feed WHERE id > ?", urls.length);
        // Feed ids start at 1, so urls[0] goes to feed 1, urls[1] to feed 2, and so on.
        for (int i = 0; i < urls.length; i++) sql("UPDATE feed SET url = ? WHERE id = ?", urls[i], i + 1);
    }

    void sql(String sql, Object... args) {
        repo.database.getDb().execSQL(sql, args);
    }

    static void set(String key, String value) {
        c.e.d.j.a_2.d().setValue(key, value);
    }

    /**
     * Runs FeedSyncWorker with the map as its input, using keys such as id, is_search and
     * search_query. settle() then lets the work finish so the assertions see the stored rows.
     */
    void sync(Map<String, ?> input) {
        b.b.i.a_2 builder = new b.b.i.a_2(FeedSyncWorker.class);
        builder.b_4.f = new b.b.e_2(input);
        b.b.m.b().a("sync", 0, builder.b()).a();
        settle();
    }

    /**
     * Flattens the result by joining columns with | and ending each row with ;. A SQL NULL comes
     * back from getString as null and is appended as the text null, so the row (3, Raw) gives
     * 3|Raw;.
     */
    String q(String sql) {
        StringBuilder b = new StringBuilder();
        try (android.database.Cursor c = repo.database.getDb().rawQuery(sql, null)) {
            while (c.moveToNext()) for (int i = 0, n = c.getColumnCount(); i < n; i++) b.append(c.getString(i)).append(i < n - 1 ? "|" : ";");
        }
        return b.toString();
    }

    @Test
    public void refreshFeedsStoresRssAtomAndHtmlItems() throws Exception {
        // The page is served at /market/h and m is its directory URL. The absolute path
        // /market/broilers and the relative feed-costs.html and img/broiler.jpg all resolve under
        // m.
        String page = serve("/market/h", 200, "text/html", "<article><a href=\"/market/broilers\">Go</a><h2>Hens</h2><p>P</p><img src=\"img/broiler.jpg\"><time>"
                + D2 + "</time></article><article><a href=\"feed-costs.html\">Costs</a><time>" + D1 + "</time>"), m = page.replace("/h", "/");
        feeds(serve("/r", 200, "text/xml", "<rss><channel><item><title>Calves</title><link>http://h/a</link><description>About</description>"
                        + "<content:encoded><![CDATA[<img src=\"http://h/p\">]]></content:encoded><dc:creator>Asha</dc:creator>"
                        + "<category>Cattle</category><pubDate>" + D1 + "</pubDate></item></channel></rss>"),
                serve("/a", 200, "text/xml", "<feed><entry><title>Goats</title><link href=\"http://h/b\"/><summary>S</summary><content>C</content>"
                        + "<author><name>Bo</name></author><category term=\"Cat\"/><updated>2026-12-02T08:00:00Z</updated></entry></feed>"),
                page);
        repo.refreshFeeds();
        settle();
        // Rows are ordered by feed_id, then title. The RSS thumb is taken from the img inside
        // content:encoded, the Atom entry has none and stores null, and the HTML articles store
        // empty author, content and category. D1 gives 1796112000000, while D2 and the Atom
        // 2026-12-02T08:00:00Z both give 1796198400000.
        assertEquals("1|Calves|About|http://h/p|1796112000000|http://h/a|Asha|<img src=\"http://h/p\">|Cattle;"
                + "2|Goats|S|null|1796198400000|http://h/b|Bo|C|Cat;3|Costs||null|1796112000000|" + m + "feed-costs.html|||;"
                + "3|Hens|P|" + m + "img/broiler.jpg|1796198400000|" + m + "broilers|||;",
                q("SELECT feed_id, title, excerpt, thumb_url, date_millis, url, author, content, category FROM entries ORDER BY feed_id, title"));
    }

    @Test
    public void resyncUpdatesSkipsSameTitleAndDateAndDropsOldestPastMax() throws Exception {
        // Caps stored entries at three, so the second sync below must drop one of its four items.
        AdUtils.prefs(app()).edit().putString("max_items", "3").commit();
        feeds(serve("/1", 200, "text/xml", rss("Calves", "http://h/a", D1, "Layers", "http://h/b", D2)));
        sync(Map.of("id", 1));
        // Calves gets a new title at the same link, and Layers keeps its title and date but gets a
        // new link and excerpt. Old and New are added, which makes four items against a cap of
        // three.
        sql("UPDATE feed SET url = ?", serve("/2", 200, "text/xml", rss("Calves 2", "http://h/a", D1, "Layers", "http://h/c", D2,
                "Old", "http://h/o", "2026-11-30T08:00:00Z", "New", "http://h/n", "2026-12-03T08:00:00Z").replace("About Layers", "Fresh")));
        sync(Map.of("id", 1));
        // Rows are listed by date: D1, D2, then the third day. Old, the earliest, is gone, and
        // Layers keeps link b while taking the new excerpt Fresh.
        assertEquals("Calves 2|http://h/a|About Calves 2;Layers|http://h/b|Fresh;New|http://h/n|About New;",
                q("SELECT title, url, excerpt FROM entries ORDER BY date_millis"));
    }

    @Test
    public void unreachableOr404FeedDoesNotStopTheNextAndPageFallbackStores() throws Exception {
        // OkHttp throws an IOException on this status line; the jsoup page fallback reads it.
        ServerSocket raw = new ServerSocket(0, 9, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            // Serves each connection once, reading the request and then writing a response.
            // accept() throws after raw.close(), which ends the thread through the return below.
            while (true) try (Socket s = raw.accept()) {
                s.getInputStream().read(new byte[8192]);
                s.getOutputStream().write(("HTTP/1.2 200 OK\r\nContent-Type: text/xml\r\n\r\n" + rss("Raw", "http://h/r", D1)).getBytes());
            } catch (Exception e) {
                return;
            }
        }).start();
        // Feed 1 points at port 1, where nothing listens, feed 2 gets a 404 and feed 3 gets the
        // raw server. Only feed 3 can yield an entry, so its row shows the sync went past both
        // failures.
        feeds("http://127.0.0.1:1/", serve("/404", 404, "text/html", ""), "http://127.0.0.1:" + raw.getLocalPort() + "/");
        sync(Map.of("id", 1));
        waitFor(() -> q("SELECT feed_id, title FROM entries").equals("3|Raw;"));
        raw.close();
    }

    @Test
    public void jsonFeedAndSearchesStoreTheirItems() throws Exception {
        String json = "{\"items\":[{\"title\":\"%s\",\"link\":\"http://h/%1$s\",\"pubDate\":\"%s\"}]}";
        // Only feed 3 carries the JSON url; feeds 1 and 2 are given blank urls.
        feeds("", "", serve("/j", 200, "application/json", String.format(json, "Json", D1)));
        set("is_json", "true");
        sync(Map.of("id", 2));
        set("search_url", serve("/s", 200, "text/xml", rss("Found", "http://h/s", D2)));
        // The search result is stored with feed_id 1, as the final expected string shows.
        sync(Map.of("is_search", true, "search_query", "cows"));
        set("is_google_json", "true");
        set("json_search_url", serve("/g", 200, "application/json", String.format(json, "Google", D2)));
        sync(Map.of("is_search", true, "search_query", "cows"));
        // Ordering by id follows insertion order: the feed item first, then the two search
        // results.
        assertEquals("3|Json;1|Found;1|Google;", q("SELECT feed_id, title FROM entries ORDER BY id"));
    }

    @Test
    public void periodicSyncFollowsTheSyncSettingAndRuns() throws Exception {
        feeds(serve("/1", 200, "text/xml", rss("Calves", "http://h/a", D1)));
        // Switching on, then off, checks that both schedulers follow the synchronization
        // preference after each schedule call.
        for (boolean on : new boolean[] {true, false}) {
            AdUtils.prefs(app()).edit().putBoolean("synchronization", on).commit();
            SyncScheduler.schedule(app());
            FeedPeriodicSyncWorker.schedule(app());
            assertEquals(on, c.b.a.a.h.i().isScheduled(TAG));
            assertEquals(on, b.b.m.b().isScheduled(FeedPeriodicSyncWorker.WORK_NAME));
        }
        // Runs both periodic entry points directly. Entries are cleared before each one, so each
        // must store Calves on its own.
        for (Runnable run : new Runnable[] {() -> new FeedPeriodicSyncWorker(app(), null).doWork(), () -> new CrashReporter().create(TAG).onRunJob()}) {
            sql("DELETE FROM entries");
            run.run();
            settle();
            assertEquals("Calves;", q("SELECT title FROM entries"));
        }
    }
}
