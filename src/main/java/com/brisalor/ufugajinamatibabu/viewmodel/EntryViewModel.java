/*
 * Chooses and builds the paged entry list the reader shows, from the search state, the `what`
 * selector, the category id and two stored preferences (entry filter and sort order), and
 * schedules background work for entries and feeds. loadEntries picks one of twelve SQL queries and
 * its matching factory class, all read through the repository's entry DAO. It then hands that
 * factory and a page configuration to a.a.c.e_2 on the background executor and returns the
 * resulting LiveData. refreshEntries and scheduleFeedRefresh return at once: one passes its
 * arguments to LoadEntriesTask on the same executor, and the other enqueues FeedSyncWorker under a
 * per-feed name.
 */
package com.brisalor.ufugajinamatibabu.viewmodel;

import a.a.a.a.a_2;
import a.a.c.d_2;
import a.a.c.g_2;
import a.a.d.b.h;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.text.TextUtils;

import app.config.AppExecutors;
import app.ads.AdUtils;
import app.feeds.RemoteConfigListener;
import app.reader.core.feeds.dao.AllEntriesAscFactory;
import app.reader.core.feeds.dao.AllEntriesFactory;
import app.reader.core.feeds.dao.BookmarkedEntriesAscFactory;
import app.reader.core.feeds.dao.BookmarkedEntriesFactory;
import app.reader.core.feeds.dao.CategoryEntriesAscFactory;
import app.reader.core.feeds.dao.CategoryEntriesFactory;
import app.reader.core.feeds.dao.CategoryUnreadEntriesAscFactory;
import app.reader.core.feeds.dao.CategoryUnreadEntriesFactory;
import app.reader.core.feeds.dao.EntryDaoImpl;
import app.reader.core.feeds.dao.SearchedBookmarkedEntriesFactory;
import app.reader.core.feeds.dao.SearchedEntriesFactory;
import app.reader.core.feeds.dao.UnreadEntriesAscFactory;
import app.reader.core.feeds.dao.UnreadEntriesFactory;
import app.reader.core.feeds.model.Entry;
import app.reader.core.tasks.LoadEntriesTask;

import b.b.i;
import b.b.m;
import b.b.n;

import com.brisalor.ufugajinamatibabu.MyApplication;
import com.brisalor.ufugajinamatibabu.service.FeedSyncWorker;

import java.util.HashMap;

public class EntryViewModel  extends AndroidViewModel {
    /**
     * Set to null in the constructor; loadEntries does not write here but returns a separate
     * LiveData built on each call.
     */
    public final a.a.b.m<g_2<Entry>> entries;

    public AppExecutors appExecutors;
    /**
     * Taken from MyApplication in the constructor, so the Application passed in must be a
     * MyApplication or the cast throws ClassCastException; every query below goes through its
     * database's entryDao().
     */
    public RemoteConfigListener repository;
    public m workManager;

    public EntryViewModel(Application application) {
        super(application);
        appExecutors = new AppExecutors();
        workManager= m.b();

        repository = ((MyApplication)application).getRepository();

        entries = new a.a.b.m<>();
        // set by default null, until we get data from the database.
        entries.j(null);


    }

    /**
     * Every call builds a new data source and LiveData, so a caller that changes filter, sort,
     * category or terms calls again and observes the new object. Example: isSearching true with
     * terms "" skips the search branch and lists entries by the stored filter and sort; what 2
     * with cat 5 under the "all_entries" filter selects bookmarks and ignores the category.
     */
    public final LiveData<g_2<Entry>> loadEntries(Context context, int what, int cat, boolean isSearching, String terms) {
        final int DATABASE_PAGE_SIZE = 20;

        d_2.a_2<Integer, Entry> dataSource;

        // Search ignores cat and both stored preferences, and both search queries list newest
        // first.
        if(isSearching && !TextUtils.isEmpty(terms)) {
            // 2 selects bookmarked entries
            if (2 == what) {
                EntryDaoImpl entryDao = repository.database.entryDao();
                // The same terms fill both placeholders, so a row matches when the substring
                // appears in title or content; any % or _ inside terms acts as a LIKE wildcard,
                // and GROUP BY url collapses rows sharing a url into one.
                h query = h.f("SELECT id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked FROM entries WHERE (title LIKE '%' || ? || '%' OR content LIKE '%' || ? || '%') AND (is_bookmarked = 1) GROUP BY url ORDER BY date_millis DESC, id",
                        2);
                if (terms == null) {
                    query.k(1);
                } else {
                    query.l(1, terms);
                }
                if (terms == null) {
                    query.k(2);
                } else {
                    query.l(2, terms);
                }
                dataSource = new SearchedBookmarkedEntriesFactory(entryDao, query);
            } else {
                EntryDaoImpl entryDao = repository.database.entryDao();
                h query = h.f("SELECT id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked FROM entries WHERE title LIKE '%' || ? || '%' OR content LIKE '%' || ? || '%' GROUP BY url ORDER BY date_millis DESC, id",
                        2);
                if (terms == null) {
                    query.k(1);
                } else {
                    query.l(1, terms);
                }
                if (terms == null) {
                    query.k(2);
                } else {
                    query.l(2, terms);
                }
                dataSource = new SearchedEntriesFactory(entryDao, query);
            }
        } else {
            // Only values above 1 restrict the list to feeds whose category_id equals cat; for
            // example cat 0 or 1 lists entries from every feed, while cat 2 lists only category 2.
            boolean isSingleCat = cat > 1;
            // Any stored filter other than "all_entries" takes the unread branch below.
            if ("all_entries".equals(AdUtils.getEntryFilter(context))) {
                // Ascending queries order by date_millis oldest first and break ties by id
                // descending, the mirror of the newest-first ORDER BY date_millis DESC, id used in
                // the descending branch.
                if (AdUtils.isSortAscending(context)) {
                    if (2 == what) {
                        EntryDaoImpl entryDao = repository.database.entryDao();
                        h query = h.f("SELECT id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked FROM entries WHERE is_bookmarked = 1 GROUP BY url ORDER BY date_millis, id DESC",
                                0);
                        dataSource = new BookmarkedEntriesAscFactory(entryDao, query);
                    } else {
                        if (isSingleCat) {
                            EntryDaoImpl entryDao = repository.database.entryDao();
                            h query = h.f("SELECT id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked FROM entries WHERE feed_id IN (SELECT id FROM feed WHERE category_id = ?) GROUP BY url ORDER BY date_millis, id DESC",
                                    1);
                            query.g(1, cat);
                            dataSource = new CategoryEntriesAscFactory(entryDao, query);
                        } else {
                            EntryDaoImpl entryDao = repository.database.entryDao();
                            h query = h.f("SELECT id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked FROM entries GROUP BY url ORDER BY date_millis, id DESC",
                                    0);
                            dataSource = new AllEntriesAscFactory(entryDao, query);
                        }
                    }
                } else {
                    if (2 == what) {
                        EntryDaoImpl entryDao = repository.database.entryDao();
                        h query = h.f("SELECT id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked FROM entries WHERE is_bookmarked = 1 GROUP BY url ORDER BY date_millis DESC, id",
                                0);
                        dataSource = new BookmarkedEntriesFactory(entryDao, query);
                    } else {
                        if (isSingleCat) {
                            EntryDaoImpl entryDao = repository.database.entryDao();
                            h query = h.f("SELECT id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked FROM entries WHERE feed_id IN (SELECT id FROM feed WHERE category_id = ?) GROUP BY url ORDER BY date_millis DESC, id",
                                    1);
                            query.g(1, cat);
                            dataSource = new CategoryEntriesFactory(entryDao, query);
                        } else {
                            EntryDaoImpl entryDao = repository.database.entryDao();
                            h query = h.f("SELECT id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked FROM entries GROUP BY url ORDER BY date_millis DESC, id",
                                    0);
                            dataSource = new AllEntriesFactory(entryDao, query);
                        }
                    }
                }
            } else {
                // Here only cat and the sort order pick the query; `what` is not read, so no
                // bookmark condition is added.
                if (AdUtils.isSortAscending(context)) {
                    if (isSingleCat) {
                        EntryDaoImpl entryDao = repository.database.entryDao();
                        // Rows flagged is_recent_read stay listed even when is_unread is 0.
                        h query = h.f("SELECT id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked FROM entries WHERE (is_unread = 1 OR is_recent_read = 1) AND feed_id IN (SELECT id FROM feed WHERE category_id = ?) GROUP BY url ORDER BY date_millis, id DESC",
                                1);
                        query.g(1, cat);
                        dataSource = new CategoryUnreadEntriesAscFactory(entryDao, query);
                    } else {
                        EntryDaoImpl entryDao = repository.database.entryDao();
                        h query = h.f("SELECT id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked FROM entries WHERE is_unread = 1 OR is_recent_read = 1 GROUP BY url ORDER BY date_millis, id DESC",
                                0);
                        dataSource = new UnreadEntriesAscFactory(entryDao, query);
                    }
                } else {
                    if (isSingleCat) {
                        EntryDaoImpl entryDao = repository.database.entryDao();
                        h query = h.f("SELECT id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked FROM entries WHERE (is_unread = 1 OR is_recent_read = 1) AND feed_id IN (SELECT id FROM feed WHERE category_id = ?) GROUP BY url ORDER BY date_millis DESC, id",
                                1);
                        query.g(1, cat);
                        dataSource = new CategoryUnreadEntriesFactory(entryDao, query);
                    } else {
                        EntryDaoImpl entryDao = repository.database.entryDao();
                        h query = h.f("SELECT id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked FROM entries WHERE is_unread = 1 OR is_recent_read = 1 GROUP BY url ORDER BY date_millis DESC, id",
                                0);
                        dataSource = new UnreadEntriesFactory(entryDao, query);
                    }
                }
            }
        }

        // DATABASE_PAGE_SIZE (20) fills the first two arguments and 60, three times it, the
        // fourth; every branch shares this configuration.
        g_2.e_2 pagedListConfig = new g_2.e_2(DATABASE_PAGE_SIZE, DATABASE_PAGE_SIZE, true, 60, null);

        // The same background executor is passed twice, and the final argument is null where
        // YoutubeViewModel passes its sync callback.
        return new a.a.c.e_2(appExecutors.backgroundExecutor, null, dataSource, pagedListConfig, a_2.b, appExecutors.backgroundExecutor, null).b_4;
    }

    public void refreshEntries(final Context context, final int what, final int cat, boolean isSearching, String terms) {
        // Returns at once; LoadEntriesTask receives this view model and the same arguments as
        // loadEntries and runs on the background executor, so the caller's thread is not blocked.
        appExecutors.backgroundExecutor.execute(new LoadEntriesTask(this, context, what, cat, isSearching, terms));
    }

    /**
     * Enqueues one FeedSyncWorker run for a feed under the unique name "feed_refresh_work_name" +
     * id and the tag "tag_feed_refresh_work" + id; for example, id 7 gives
     * "feed_refresh_work_name7", so different feeds get distinct names while repeats for one feed
     * share a name.
     */
    public void scheduleFeedRefresh(int id) {
        try {
            HashMap<String, Integer> map = new HashMap<>();
            // The worker's input holds only the key "id" with the feed id.
            map.put("id", id);
            b.b.e_2 myData = new b.b.e_2(map);

            n.a_2 myWorkBuilder = new i.a_2(FeedSyncWorker.class);
            myWorkBuilder.b_4.f = myData;
            i myRequest = ((i.a_2) myWorkBuilder.a("tag_feed_refresh_work" + id)).b();

            m.b().a("feed_refresh_work_name" + id,
                    1,
                    myRequest)
                    .a();
        } catch (Exception e) {
            // Any exception while building or enqueuing is printed and swallowed, so the caller
            // gets no failure signal.
            e.printStackTrace();
        }
    }

}
