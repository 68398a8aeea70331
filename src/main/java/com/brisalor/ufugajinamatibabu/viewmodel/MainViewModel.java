/*
 * Builds two count queries over the entries table when the view model is created: distinct urls
 * that are unread, and distinct urls that are both unread and bookmarked, each wrapped in its
 * query class with the repository's entry DAO. Counting DISTINCT url matches the GROUP BY url of
 * the entry lists, so a url stored twice counts once.
 */
package com.brisalor.ufugajinamatibabu.viewmodel;

import a.a.d.b.h;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import app.feeds.RemoteConfigListener;
import app.reader.core.feeds.dao.EntryDaoImpl;
import app.reader.core.feeds.dao.UnreadBookmarkedCountQuery;
import app.reader.core.feeds.dao.UnreadCountQuery;

import com.brisalor.ufugajinamatibabu.MyApplication;

public class MainViewModel extends AndroidViewModel {
    public MainViewModel(Application application) {
        super(application);

        RemoteConfigListener repository = ((MyApplication)application).getRepository();
        // The count queries are built but their results are not kept.
        EntryDaoImpl entryDao = repository.database.entryDao();
        h unreadQuery = h.f("SELECT COUNT(DISTINCT url) FROM entries WHERE is_unread = 1", 0);
        new UnreadCountQuery(entryDao, unreadQuery);
        entryDao = repository.database.entryDao();
        h unreadBookmarkedQuery = h.f("SELECT COUNT(DISTINCT url) FROM entries WHERE is_unread = 1 AND is_bookmarked = 1", 0);
        new UnreadBookmarkedCountQuery(entryDao, unreadBookmarkedQuery);
    }
}
