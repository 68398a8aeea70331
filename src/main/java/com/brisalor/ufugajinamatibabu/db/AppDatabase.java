/*
 * Room-style database class that declares the DAO accessors and builds one shared instance on the
 * first getInstance call. Creation registers a SeedFeedsCallback on the builder. If the database
 * file exists once the instance is built, TRUE is recorded in databaseExists.
 */
package com.brisalor.ufugajinamatibabu.db;

import a.a.b.o;
import a.a.b.x;
import a.a.d.b.e_2;

import android.content.Context;

import app.config.AppExecutors;
import app.feeds.SeedFeedsCallback;
import app.feeds.dao.CategoryDao;
import app.feeds.dao.FavoriteDao;
import app.feeds.dao.FeedDao;
import app.feeds.dao.HistoryDao;
import app.feeds.dao.ItemDao;
import app.feeds.dao.SourceDao;
import app.reader.core.feeds.dao.EntryDaoImpl;
import app.reader.core.feeds.dao.YoutubeVideoDaoImpl;

import c.j.a.l.f.YoutubeDaoImpl;

import java.util.ArrayList;

public abstract class AppDatabase extends e_2 {

    /**
     * The existence check in getInstance uses this same name, so the two stay in step.
     */
    private static final String DB_NAME = "myApp.db";

    public final o<Boolean> databaseExists = new o<>();

    /** The DAOs. */
    public abstract CategoryDao getCategoryDao();
    public abstract FeedDao getFeedDao();
    public abstract SourceDao getSourceDao();
    public abstract ItemDao getItemDao();
    public abstract FavoriteDao getFavoriteDao();
    public abstract HistoryDao getHistoryDao();
    public abstract YoutubeDaoImpl youtubeDao();
    public abstract EntryDaoImpl entryDao();
    public abstract YoutubeVideoDaoImpl youtubeVideoDao();


    /**
     * volatile so the first, unlocked null check sees an instance fully built inside the lock.
     */
    public static volatile AppDatabase instance;

    /** Gets the single instance of {@link AppDatabase}. */
    public static AppDatabase getInstance(Context context, AppExecutors appExecutors) {

        if (instance == null) {
            synchronized (AppDatabase.class) {
                Context appContext;
                // Second check inside the lock: a thread that waited finds the instance already
                // built, so only one is created.
                if (instance == null) {
                    // The application context keeps the singleton from holding on to an activity.
                    appContext = context.getApplicationContext();
                    e_2.a_2 builder = x.a(appContext, AppDatabase.class, DB_NAME);
                    SeedFeedsCallback callback = new SeedFeedsCallback(appExecutors, appContext);
                    // register the seeding callback on the builder
                    if (builder.d == null)
                        builder.d = new ArrayList<>();
                    // The callback's executors are fixed here, so AppExecutors passed on later
                    // calls are ignored.
                    builder.d.add(callback);
                    instance = (AppDatabase) builder.b();

                    if (context.getApplicationContext().getDatabasePath(DB_NAME).exists())
                        instance.databaseExists.h(Boolean.TRUE);

                }
            }
        }

        return instance;

    }


}
