/*
 * Read-history operations; EntryDaoImpl keeps them as flags on entries rows.
 */
package app.feeds.dao;

import java.util.List;

public interface HistoryDao {
    List<String> getTitles();
    void updateTitles(int isUnread, List<String> titles);
    void markRead(int id);
}
