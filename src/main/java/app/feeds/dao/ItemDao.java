/*
 * Entry access for syncing and trimming: existence counts and lookups by link or by title plus
 * date, newest-first ids, batch insert, update and delete, and raw updates.
 */
package app.feeds.dao;

import com.newsfeed.app.feeds.model.FeedItem2;

import java.util.List;

public interface ItemDao {
    int countItems(int sourceId, String link);
    int countSimilarItems(int sourceId, String title, long pubDate);
    FeedItem2 getItem(int sourceId, String link);
    FeedItem2 getSimilarItem(int sourceId, String title, long pubDate);
    FeedItem2 getEntry(int id);
    List<Integer> getItemIds();
    void insertItems(List<FeedItem2> items);
    void updateItems(List<FeedItem2> items);
    void deleteItems(List<Integer> ids);
    void execute(a.a.d.a.a_2 query);
}
