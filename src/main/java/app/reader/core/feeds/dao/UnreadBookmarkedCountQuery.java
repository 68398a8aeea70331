/*
 * Adds nothing to UnreadCountQuery; the count depends only on the query passed in.
 */
package app.reader.core.feeds.dao;

import a.a.d.b.h;

public class UnreadBookmarkedCountQuery extends UnreadCountQuery {
    public UnreadBookmarkedCountQuery(EntryDaoImpl dao, h query) {
        super(dao, query);
    }
}
