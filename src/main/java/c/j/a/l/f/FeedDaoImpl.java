/*
 * Maps the feed table to FeedItem objects for both FeedDao and SourceDao. Inserts go through an
 * adapter that binds category_id, name, url and web. Both queries share toFeed to turn rows back
 * into items in id order.
 */
package c.j.a.l.f;

import a.a.d.b.InsertionAdapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.feeds.dao.FeedDao;
import app.feeds.dao.SourceDao;
import app.reader.core.feeds.dao.QueryFactory;

import com.brisalor.ufugajinamatibabu.db.AppDatabase;
import com.newsfeed.app.feeds.model.FeedItem;

import java.util.List;

/** The feed table; a feed is also a source. */
public class FeedDaoImpl implements FeedDao, SourceDao {
    public final AppDatabase db;
    public final InsertionAdapter<FeedItem> insertionAdapter;

    public FeedDaoImpl(AppDatabase db) {
        this.db = db;
        insertionAdapter = new InsertionAdapter<FeedItem>(db, "feed") {
            @Override
            protected String createQuery() {
                // id is omitted so the database assigns it; the four placeholders must match the
                // argument order passed to bindAll.
                return "INSERT INTO feed (category_id, name, url, web) VALUES (?, ?, ?, ?)";
            }

            @Override
            protected void bind(SQLiteStatement stmt, FeedItem f) {
                QueryFactory.bindAll(stmt, f.categoryId, f.name, f.url, f.web);
            }
        };
    }

    /**
     * Reads by position, so it relies on each query selecting id, category_id, name, url, web in
     * exactly that order, as both queries here do.
     */
    static FeedItem toFeed(Cursor c) {
        FeedItem f = new FeedItem();
        f.id = c.getInt(0);
        f.categoryId = c.getInt(1);
        f.name = c.getString(2);
        f.url = c.getString(3);
        f.web = c.getString(4);
        return f;
    }

    @Override
    public List<FeedItem> getFeeds() {
        return QueryFactory.readAll(db.query("SELECT id, category_id, name, url, web FROM feed ORDER BY id"), FeedDaoImpl::toFeed);
    }

    @Override
    public List<FeedItem> getFeedsByCategory(int categoryId) {
        // categoryId is bound to the single placeholder, so only feeds in that category are
        // returned, still in id order.
        return QueryFactory.readAll(db.query("SELECT id, category_id, name, url, web FROM feed WHERE category_id = ? ORDER BY id", categoryId), FeedDaoImpl::toFeed);
    }
}
