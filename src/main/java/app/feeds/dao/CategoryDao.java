/*
 * Lists every category row; the repository passes the result straight through.
 */
package app.feeds.dao;

import app.feeds.model.FeedCategory;

import java.util.List;

public interface CategoryDao {
    List<FeedCategory> getCategories();
}
