/*
 * Implements the item, favorite and history interfaces over a single entries table, mapping
 * FeedItem2 fields to columns and back. Reads go through QueryFactory helpers, which close each
 * cursor. Most writes pass through update or updateIn, which send a change notice on "entries"
 * after every statement so that paging sources observing that table reload. Inserts use the
 * adapter built in the constructor. updateItems runs its whole batch and then sends a single
 * notice.
 */
package app.reader.core.feeds.dao;

import a.a.d.b.InsertionAdapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import app.feeds.dao.FavoriteDao;
import app.feeds.dao.HistoryDao;
import app.feeds.dao.ItemDao;
import app.reader.core.feeds.model.Entry;

import com.brisalor.ufugajinamatibabu.db.AppDatabase;
import com.newsfeed.app.feeds.model.FeedItem2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The entries table: items, bookmarks (favorites) and read history all live there. */
public class EntryDaoImpl implements ItemDao, FavoriteDao, HistoryDao {
    public final AppDatabase db;
    public final InsertionAdapter<FeedItem2> insertionAdapter;

    public EntryDaoImpl(AppDatabase db) {
        this.db = db;
        insertionAdapter = new InsertionAdapter<FeedItem2>(db, "entries") {
            @Override
            protected String createQuery() {
                // New rows get is_recent_read as a literal 0, so there are thirteen placeholders
                // for fourteen columns, and bind must supply values in exactly this column order.
                return "INSERT INTO entries (feed_id, title, date, date_millis, url, thumb_url, excerpt, content, author, category, is_unread, is_recent_read, is_bookmarked, is_notified) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?)";
            }

            @Override
            protected void bind(SQLiteStatement stmt, FeedItem2 e) {
                // is_unread is stored as the inverse of read, booleans bind as 1/0, and the date
                // is bound twice, once formatted and once as millis.
                QueryFactory.bindAll(stmt, e.sourceId, e.title, formatDate(e.pubDate), e.pubDate, e.link, e.image,
                        e.description, e.content, e.author, e.category, !e.read, e.favorite, e.notified);
            }
        };
    }

    public static String formatDate(long millis) {
        // A new formatter is made on every call, using the default time zone; e.g. 0 ms in UTC
        // gives "01 Jan 1970, 00:00".
        return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.US).format(new Date(millis));
    }

    /** A row of the list SELECTs (id, feed_id, title, date, date_millis, url, thumb_url, excerpt, is_unread, is_recent_read, is_bookmarked). */
    public static Entry toEntry(Cursor c) {
        Entry e = new Entry();
        e.id = c.getInt(0);
        e.feedId = c.getInt(1);
        e.title = c.getString(2);
        e.date = c.getString(3);
        e.dateMillis = c.getLong(4);
        e.url = c.getString(5);
        e.thumbUrl = c.getString(6);
        e.excerpt = c.getString(7);
        e.isUnread = c.getInt(8) != 0;
        e.isRecentRead = c.getInt(9) != 0;
        e.isBookmarked = c.getInt(10) != 0;
        return e;
    }

    /** A full row (SELECT * in table column order). */
    static FeedItem2 toItem(Cursor c) {
        // Columns are read by fixed index, so reordering the table's columns shifts every value.
        // Index 11 becomes true only when it is 0, 13 and 14 become true when non-zero, and
        // indexes 3 and 12 are not read.
        return new FeedItem2(c.getInt(0), c.getInt(1), c.getString(2), c.getString(7), c.getString(6), c.getLong(4),
                c.getString(5), c.getString(9), c.getString(8), c.getString(10), c.getInt(11) == 0, c.getInt(13) != 0, c.getInt(14) != 0);
    }

    void update(String sql, Object... args) {
        db.execute(sql, args);
        // The notice goes to "entries", the table the entry paging factories observe, so any
        // change made through here refreshes their lists.
        db.notifyChanged("entries");
    }

    /** Runs sql + " IN (?, ...)" with the leading args, then one arg per value. */
    void updateIn(String sql, List<?> values, Object... leading) {
        // The leading args go first because their placeholders come before the IN list; e.g.
        // updateTitles(0, [A, B]) binds [0, A, B] to "SET is_unread = ? WHERE title IN (?, ?)". An
        // empty list gives IN (), which SQLite accepts and which matches no row.
        List<Object> args = new ArrayList<>(Arrays.asList(leading));
        args.addAll(values);
        update(sql + " IN (" + TextUtils.join(", ", Collections.nCopies(values.size(), "?")) + ")", args.toArray());
    }

    FeedItem2 first(String sql, Object... args) {
        List<FeedItem2> items = QueryFactory.readAll(db.query(sql, args), EntryDaoImpl::toItem);
        // Null when no row matches; getItem and getSimilarItem turn that into an empty item, while
        // getEntry passes the null on.
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public int countItems(int sourceId, String link) {
        // COUNT(*) always returns exactly one row, so readInt's get(0) always has a value.
        return QueryFactory.readInt(db.query("SELECT COUNT(*) FROM entries WHERE feed_id = ? AND url = ?", sourceId, link));
    }

    @Override
    public int countSimilarItems(int sourceId, String title, long pubDate) {
        return QueryFactory.readInt(db.query("SELECT COUNT(*) FROM entries WHERE feed_id = ? AND title = ? AND date_millis = ?", sourceId, title, pubDate));
    }

    /** An empty item (id 0) when no row of the feed has that link. */
    @Override
    public FeedItem2 getItem(int sourceId, String link) {
        FeedItem2 item = first("SELECT * FROM entries WHERE feed_id = ? AND url = ? LIMIT 1", sourceId, link);
        return item == null ? new FeedItem2() : item;
    }

    /** An empty item (id 0) when no row of the feed has that title and date. */
    @Override
    public FeedItem2 getSimilarItem(int sourceId, String title, long pubDate) {
        FeedItem2 item = first("SELECT * FROM entries WHERE feed_id = ? AND title = ? AND date_millis = ? LIMIT 1", sourceId, title, pubDate);
        return item == null ? new FeedItem2() : item;
    }

    @Override
    public FeedItem2 getEntry(int id) {
        return first("SELECT * FROM entries WHERE id = ?", id);
    }

    /** Newest first, so the positions past the maximum are the oldest. */
    @Override
    public List<Integer> getItemIds() {
        // Entries with the same date_millis are ordered by id DESC, so the order is stable and
        // trimming stays predictable.
        return QueryFactory.readAll(db.query("SELECT id FROM entries ORDER BY date_millis DESC, id DESC"), c -> c.getInt(0));
    }

    @Override
    public void insertItems(List<FeedItem2> items) {
        insertionAdapter.e(items);
    }

    @Override
    public void updateItems(List<FeedItem2> items) {
        db.b();
        try {
            for (FeedItem2 e : items) {
                // Rows are matched by id; is_recent_read is left untouched, and is_unread is again
                // the inverse of read.
                db.execute("UPDATE entries SET feed_id = ?, title = ?, date = ?, date_millis = ?, url = ?, thumb_url = ?, excerpt = ?, content = ?, author = ?, category = ?, is_unread = ?, is_bookmarked = ?, is_notified = ? WHERE id = ?",
                        e.sourceId, e.title, formatDate(e.pubDate), e.pubDate, e.link, e.image, e.description, e.content,
                        e.author, e.category, e.read ? 0 : 1, e.favorite ? 1 : 0, e.notified ? 1 : 0, e.id);
            }
            // One change notice covers the whole batch; if a row update throws, no notice is sent.
            db.notifyChanged("entries");
            db.k();
        } finally {
            db.f();
        }
    }

    @Override
    public void deleteItems(List<Integer> ids) {
        // Goes through updateIn, so the notice is sent even when no id matched.
        updateIn("DELETE FROM entries WHERE id", ids);
    }

    @Override
    public void execute(a.a.d.a.a_2 query) {
        // The args are passed through unchanged, and the notice names "entries" whatever the SQL
        // changes.
        update(query.sql, query.args);
    }

    /** Titles of read entries. */
    @Override
    public List<String> getTitles() {
        // One title per read row, so a title shared by several rows appears more than once.
        return QueryFactory.readAll(db.query("SELECT title FROM entries WHERE is_unread = 0"), c -> c.getString(0));
    }

    @Override
    public void updateTitles(int isUnread, List<String> titles) {
        // Matches by title rather than id, so every entry with that title gets the flag, across
        // all feeds.
        updateIn("UPDATE entries SET is_unread = ? WHERE title", titles, isUnread);
    }

    @Override
    public void markRead(int id) {
        // Marking read also sets is_recent_read, which inserts write as 0 and updateItems leaves
        // alone.
        update("UPDATE entries SET is_unread = 0, is_recent_read = 1 WHERE id = ?", id);
    }

    /** Urls of bookmarked entries. */
    @Override
    public List<String> getUrls() {
        // One url per bookmarked row, duplicates included.
        return QueryFactory.readAll(db.query("SELECT url FROM entries WHERE is_bookmarked = 1"), c -> c.getString(0));
    }

    @Override
    public void updateUrls(int isBookmarked, List<String> urls) {
        // Every row with a matching url gets the flag, whichever feed it belongs to.
        updateIn("UPDATE entries SET is_bookmarked = ? WHERE url", urls, isBookmarked);
    }

    @Override
    public void setBookmarked(int id, boolean bookmarked) {
        // The boolean is converted to 1/0 before binding.
        update("UPDATE entries SET is_bookmarked = ? WHERE id = ?", bookmarked ? 1 : 0, id);
    }
}
