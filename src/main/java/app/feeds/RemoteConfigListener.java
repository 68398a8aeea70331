package app.feeds;

import app.feeds.model.FeedCategory;
import app.reader.core.feeds.model.VideoItem;
import app.reader.core.feeds.model.YoutubeVideo;

import com.brisalor.ufugajinamatibabu.db.AppDatabase;
import com.brisalor.ufugajinamatibabu.service.FeedSyncWorker;
import com.newsfeed.app.feeds.model.FeedItem;
import com.newsfeed.app.feeds.model.FeedItem2;

import java.util.HashMap;
import java.util.List;

/**
 * The data repository (the code names it so). Every call runs its SQL synchronously through a
 * DAO, so callers use it off the main thread.
 */
public class RemoteConfigListener {

    public static RemoteConfigListener instance;

    /** The database; the view models reach the DAOs through it. */
    public final AppDatabase database;

    public RemoteConfigListener(AppDatabase database) {
        this.database = database;
    }

    /** One repository per database. */
    public static synchronized RemoteConfigListener getInstance(AppDatabase database) {
        if (instance == null || instance.database != database)
            instance = new RemoteConfigListener(database);
        return instance;
    }

    public List<FeedCategory> getCategories() {
        return database.getCategoryDao().getCategories();
    }

    public List<FeedItem> getFeeds() {
        return database.getFeedDao().getFeeds();
    }

    public List<FeedItem> getFeedsByCategory(int categoryId) {
        return database.getFeedDao().getFeedsByCategory(categoryId);
    }

    public int countItems(int sourceId, String link) {
        return database.getItemDao().countItems(sourceId, link);
    }

    public int countSimilarItems(int sourceId, String title, long pubDate) {
        return database.getItemDao().countSimilarItems(sourceId, title, pubDate);
    }

    /** The stored item of that feed with that link, or an empty item (id 0). */
    public FeedItem2 getItem(int sourceId, String link) {
        return database.getItemDao().getItem(sourceId, link);
    }

    /** The stored item of that feed with that title and date, or an empty item (id 0). */
    public FeedItem2 getSimilarItem(int sourceId, String title, long pubDate) {
        return database.getItemDao().getSimilarItem(sourceId, title, pubDate);
    }

    /** The full entries row, or null. */
    public FeedItem2 getEntry(int id) {
        return database.getItemDao().getEntry(id);
    }

    /** Entry ids, newest first. */
    public List<Integer> getItemIds() {
        return database.getItemDao().getItemIds();
    }

    public void insertItems(List<FeedItem2> items) {
        database.getItemDao().insertItems(items);
    }

    public void updateItems(List<FeedItem2> items) {
        database.getItemDao().updateItems(items);
    }

    public void deleteItems(List<Integer> ids) {
        database.getItemDao().deleteItems(ids);
    }

    /** Runs an UPDATE on entries with its args. */
    public void execute(a.a.d.a.a_2 query) {
        database.getItemDao().execute(query);
    }

    /** Titles of the read entries. */
    public List<String> getTitles() {
        return database.getHistoryDao().getTitles();
    }

    /** Sets is_unread for every entry with one of the titles. */
    public void updateTitles(int isUnread, List<String> titles) {
        database.getHistoryDao().updateTitles(isUnread, titles);
    }

    public void markRead(int id) {
        database.getHistoryDao().markRead(id);
    }

    /** Urls of the bookmarked entries. */
    public List<String> getUrls() {
        return database.getFavoriteDao().getUrls();
    }

    /** Sets is_bookmarked for every entry with one of the urls. */
    public void updateUrls(int isBookmarked, List<String> urls) {
        database.getFavoriteDao().updateUrls(isBookmarked, urls);
    }

    public void setBookmarked(int id, boolean bookmarked) {
        database.getFavoriteDao().setBookmarked(id, bookmarked);
    }

    /** The YouTube types, by position then title. */
    public List<YoutubeVideo> getYoutubeVideos() {
        return database.youtubeDao().getYoutubeVideos();
    }

    public YoutubeVideo getYoutubeType(int id) {
        return database.youtubeDao().getYoutubeType(id);
    }

    public void updatePosition(int position, int id) {
        database.youtubeDao().updatePosition(position, id);
    }

    public void insertVideos(int typeId, List<VideoItem> videos, boolean replace) {
        database.youtubeVideoDao().insertVideos(typeId, videos, replace);
    }

    /** Enqueues the one-time sync of all feeds (id 1), kept while one is pending. */
    public void refreshFeeds() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("id", 1);
        b.b.i.a_2 builder = new b.b.i.a_2(FeedSyncWorker.class);
        builder.b_4.f = new b.b.e_2(map);
        builder.a("tag_feed_refresh_work1");
        b.b.m.b().a("feed_refresh_work_name1", 1, builder.b()).a();
    }
}
