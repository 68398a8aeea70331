/*
 * Wraps the supplied query as a paged source that observes entries and maps its rows with toEntry.
 */
package app.reader.core.feeds.dao;

import a.a.d.b.h;

import app.reader.core.feeds.model.Entry;

public class BookmarkedEntriesFactory extends QueryFactory<Entry> {
    public BookmarkedEntriesFactory(EntryDaoImpl dao, h query) {
        super(dao.db, "entries", query, EntryDaoImpl::toEntry);
    }
}
