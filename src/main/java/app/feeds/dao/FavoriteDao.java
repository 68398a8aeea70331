/*
 * Bookmark state: read bookmarked urls, set the flag by url or by id.
 */
package app.feeds.dao;

import java.util.List;

public interface FavoriteDao {
    List<String> getUrls();
    void updateUrls(int isBookmarked, List<String> urls);
    void setBookmarked(int id, boolean bookmarked);
}
