/*
 * Concrete AppDatabase that creates the five tables and owns one instance of each DAO, built
 * against this database when the object is constructed. Several getters share an instance:
 * getFeedDao and getSourceDao both return the FeedDaoImpl, and getItemDao, getFavoriteDao,
 * getHistoryDao and entryDao all return the EntryDaoImpl. Callers holding those interfaces
 * therefore use the same object.
 */
package com.brisalor.ufugajinamatibabu.db;

import android.database.sqlite.SQLiteDatabase;

import app.feeds.dao.CategoryDao;
import app.feeds.dao.FavoriteDao;
import app.feeds.dao.FeedDao;
import app.feeds.dao.HistoryDao;
import app.feeds.dao.ItemDao;
import app.feeds.dao.SourceDao;
import app.reader.core.feeds.dao.EntryDaoImpl;
import app.reader.core.feeds.dao.YoutubeVideoDaoImpl;

import c.j.a.l.f.CategoryDaoImpl;
import c.j.a.l.f.FeedDaoImpl;
import c.j.a.l.f.YoutubeDaoImpl;

/** What Room would generate for AppDatabase: the tables and one instance of each DAO. */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Field initializers run during construction and pass this, so a DAO constructor must not
     * query the database yet. CategoryDaoImpl, FeedDaoImpl and YoutubeDaoImpl only store the
     * reference and build their adapters.
     */
    private final CategoryDaoImpl categoryDao = new CategoryDaoImpl(this);
    private final FeedDaoImpl feedDao = new FeedDaoImpl(this);
    private final EntryDaoImpl entryDao = new EntryDaoImpl(this);
    private final YoutubeDaoImpl youtubeDao = new YoutubeDaoImpl(this);
    private final YoutubeVideoDaoImpl youtubeVideoDao = new YoutubeVideoDaoImpl(this);

    @Override
    protected void createAllTables(SQLiteDatabase db) {
        // IF NOT EXISTS makes each statement do nothing when the table already exists, so running
        // this again keeps existing rows. It also never changes the columns of a table that is
        // already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS category (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS feed (id INTEGER PRIMARY KEY AUTOINCREMENT, category_id INTEGER, name TEXT, url TEXT, web TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS entries (id INTEGER PRIMARY KEY AUTOINCREMENT, feed_id INTEGER, title TEXT, date TEXT, date_millis INTEGER, url TEXT, thumb_url TEXT, excerpt TEXT, content TEXT, author TEXT, category TEXT, is_unread INTEGER, is_recent_read INTEGER, is_bookmarked INTEGER, is_notified INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS youtube_type (id INTEGER PRIMARY KEY AUTOINCREMENT, unique_id TEXT, title TEXT, type INTEGER, position INTEGER)");
        // type_id holds the youtube_type id the video was fetched for. Nothing in this schema
        // links the two tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS youtube_video (id INTEGER PRIMARY KEY AUTOINCREMENT, type_id INTEGER, video_id TEXT, title TEXT, thumb_url TEXT, date TEXT, date_millis INTEGER)");
    }

    @Override
    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    @Override
    public FeedDao getFeedDao() {
        return feedDao;
    }

    @Override
    public SourceDao getSourceDao() {
        return feedDao;
    }

    @Override
    public ItemDao getItemDao() {
        return entryDao;
    }

    @Override
    public FavoriteDao getFavoriteDao() {
        return entryDao;
    }

    @Override
    public HistoryDao getHistoryDao() {
        return entryDao;
    }

    @Override
    public YoutubeDaoImpl youtubeDao() {
        return youtubeDao;
    }

    @Override
    public EntryDaoImpl entryDao() {
        return entryDao;
    }

    @Override
    public YoutubeVideoDaoImpl youtubeVideoDao() {
        return youtubeVideoDao;
    }
}
