/*
 * Supplies paged Entry lists for the given query, invalidated whenever the entries table changes.
 */
package app.reader.core.feeds.dao;

import a.a.d.b.h;

import app.reader.core.feeds.model.Entry;

public class AllEntriesFactory extends QueryFactory<Entry> {
    public AllEntriesFactory(EntryDaoImpl dao, h query) {
        super(dao.db, "entries", query, EntryDaoImpl::toEntry);
    }
}
