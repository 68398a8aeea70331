/*
 * Reads default_feeds.json from the assets and parses it three times through AdsFeedHelper, into
 * categories, feeds and videos. A FeedDatabaseWriter then writes these on the AppDatabase
 * instance. The run is bracketed by database.b() before, k() after it succeeds, and f() in a
 * finally. Any exception, whether from reading, parsing or writing, is printed and swallowed.
 */
package app.feeds;

import android.content.Context;

import app.config.AppExecutors;
import app.feeds.model.FeedCategory;
import com.newsfeed.app.feeds.model.FeedItem;
import app.reader.core.feeds.model.YoutubeVideo;
import app.ads.AppHelper;

import com.brisalor.ufugajinamatibabu.db.AppDatabase;

import java.util.List;

/**
 * Populates the database with the default feeds bundled in the assets.
 */
public final class DefaultFeedsLoader implements Runnable {
    public final Context context;
    public final AppExecutors executors;

    public DefaultFeedsLoader(Context context, AppExecutors executors) {
        this.context = context;
        this.executors = executors;
    }

    @Override
    public final void run() {

        try {
            String json = AppHelper.readAssetFile(context, "default_feeds.json");

            AppDatabase database = AppDatabase.getInstance(context, executors);
            List<FeedCategory> categories = AdsFeedHelper.parseCategories(json);
            List<FeedItem> feeds = AdsFeedHelper.parseFeeds(json);
            List<YoutubeVideo> youtubeVideos = AdsFeedHelper.parseYoutubeVideos(json);
            final Runnable r = new FeedDatabaseWriter(database, categories, feeds, youtubeVideos);
            // Parsing finishes before b is called, so malformed JSON fails before the database is
            // touched.
            database.b();
            try {
                r.run();
                database.k();
            } finally {
                database.f();
            }

            // Reached only after every insert returned, so databaseExists is set TRUE only
            // after a full seed.
            database.databaseExists.h(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
