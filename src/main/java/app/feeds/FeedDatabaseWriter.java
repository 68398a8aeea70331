/*
 * Inserts the parsed categories, feeds and videos, in that order, each through its DAO's insertion
 * adapter. Each insert runs inside its own b, k, f sequence on that DAO's db, with f in a finally.
 * The DAO getters' results are cast to their Impl classes to reach those fields, so any other
 * implementation would throw ClassCastException. A failure in one stage skips the later stages and
 * propagates to the caller.
 */
package app.feeds;

import c.j.a.l.f.CategoryDaoImpl;
import c.j.a.l.f.FeedDaoImpl;
import c.j.a.l.f.YoutubeDaoImpl;
import app.feeds.model.FeedCategory;
import com.newsfeed.app.feeds.model.FeedItem;
import app.reader.core.feeds.model.YoutubeVideo;

import com.brisalor.ufugajinamatibabu.db.AppDatabase;

import java.util.List;

public final class FeedDatabaseWriter implements Runnable {
    public final AppDatabase database;
    public final List<FeedCategory> categories;
    public final List<FeedItem> feeds;
    public final List<YoutubeVideo> youtubeVideos;

    public FeedDatabaseWriter(AppDatabase database, List<FeedCategory> categories, List<FeedItem> feeds, List<YoutubeVideo> youtubeVideos) {
        this.database = database;
        this.categories = categories;
        this.feeds = feeds;
        this.youtubeVideos = youtubeVideos;
    }

    @Override
    public final void run() {

        CategoryDaoImpl categoryDao = (CategoryDaoImpl) database.getCategoryDao();
        categoryDao.db.b();
        try {
            categoryDao.insertionAdapter.e(categories);
            categoryDao.db.k();
        } finally {
            categoryDao.db.f();
        }
        FeedDaoImpl feedDao = (FeedDaoImpl) database.getFeedDao();
        feedDao.db.b();
        try {
            feedDao.insertionAdapter.e(feeds);
            feedDao.db.k();
        } finally {
            feedDao.db.f();
        }
        YoutubeDaoImpl youtubeDao = database.youtubeDao();
        youtubeDao.db.b();
        try {
            youtubeDao.insertionAdapter.g(youtubeVideos);
            youtubeDao.db.k();
        } finally {
            youtubeDao.db.f();
        }
    }
}
