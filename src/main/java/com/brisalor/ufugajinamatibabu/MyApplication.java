/*
 * Sets up the application at startup by creating one shared AppExecutors, then starting analytics
 * and a crash reporter. It also exposes the database and repository built on top of that state.
 * The database singleton takes whatever appExecutors holds on the first getDatabase call, so
 * getDatabase should not run before onCreate.
 */
package com.brisalor.ufugajinamatibabu;

import a.b.g.f_2;

import app.config.AppExecutors;
import app.config.Analytics;
import app.feeds.RemoteConfigListener;
import app.sync.CrashReporter;

import com.brisalor.ufugajinamatibabu.db.AppDatabase;

public class MyApplication extends f_2 {

        public AppExecutors appExecutors;

        public AppDatabase getDatabase() {
            return AppDatabase.getInstance(this, appExecutors);
        }

        public RemoteConfigListener getRepository() {
            return RemoteConfigListener.getInstance(getDatabase());
        }

        @Override
        public void onCreate() {
            super.onCreate();

            appExecutors = new AppExecutors();

            // Analytics and crash reporting sit in separate try blocks, so a failure in either is
            // only logged and never stops the other or the app's startup.
            try {
                //init analytics
                Analytics.init();
                Analytics.getInstance().start(this, Analytics.Target.APP);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                c.b.a.a.h.e(this).a(new CrashReporter());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
