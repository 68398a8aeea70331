/*
 * Reads feed rows, either all of them or one category's.
 */
package app.feeds.dao;

import com.newsfeed.app.feeds.model.FeedItem;

import java.util.List;

public interface FeedDao {
    List<FeedItem> getFeeds();
    List<FeedItem> getFeedsByCategory(int categoryId);
}
