/*
 * Holds an entry DAO and one query, and turns that query's result into an int each time count() is
 * called.
 */
package app.reader.core.feeds.dao;

import a.a.d.b.h;

/** Runs its count query when asked. */
public class UnreadCountQuery {
    public final EntryDaoImpl dao;
    public final h query;

    public UnreadCountQuery(EntryDaoImpl dao, h query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Runs the query against dao.db on every call and nothing is cached, so the calling thread
     * does a database read each time.
     */
    public int count() {
        return QueryFactory.readInt(dao.db.query(query));
    }
}
