/*
 * Splash activity that applies default preferences and then starts an InitTask. The task fetches
 * remote config, resets per-category navigation settings, refreshes feeds and hands further setup
 * to a thread pool. When the background work returns, it chooses one of two periodic sync
 * schedulers from a flag and replaces the splash with MainActivity in a fresh task. The task holds
 * the activity only through a weak reference. Both stages stop early if the activity is gone or
 * finishing.
 */
package com.brisalor.ufugajinamatibabu;

import a.b.j.a.j;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.ads.AdUtils;
import app.config.AppConfig;
import app.config.AppInitializer;
import app.feeds.RemoteConfigListener;
import app.feeds.model.FeedCategory;
import app.sync.SyncScheduler;

import c.b.a.a.h;
import c.e.d.j.a_2;

import com.brisalor.ufugajinamatibabu.service.FeedPeriodicSyncWorker;
import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Splash Screen
 */
public class SplashScreen extends j {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // With readAgain set to false, the defaults from preferences.xml are written only the
        // first time, so later user changes are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);


        try {
            String token = "";
            if (!TextUtils.isEmpty(token)) {
                c.e.b.a.j0.b_2.c(this, token);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }


        // The heavy startup work runs in doInBackground, off the UI thread.
        new InitTask(SplashScreen.this).execute();
    }


    /**
     * Being static, the task holds no hidden reference to the activity.
     */
    public static class InitTask extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {
                try {
                    SplashScreen activity = screenRef.get();
                    // Checked first so no work starts for a splash that was closed before the
                    // background thread ran.
                    if (activity == null || activity.isFinishing())  return null;
                    Context context = activity.getApplicationContext();
                    // The cast holds only when the application object is a MyApplication.
                    // Otherwise the outer catch logs the error and skips the rest of this method,
                    // but onPostExecute still navigates.
                    MyApplication app = (MyApplication)context;
                    RemoteConfigListener repo = app.getRepository();
                    AppConfig.fetchRemoteConfig(repo);
                    //set default
                    AdUtils.saveSelectedNavItem(context, R.id.nav_all_items);
                    // Onboarding is switched back on at every launch, not only the first.
                    AdUtils.setShowOnboarding(context, true);

                    // Category resets have their own try, so a failure here, including a failed
                    // cast of the returned list, does not stop the feed refresh below.
                    try {
                        //get categories
                        ArrayList<FeedCategory> categories = (ArrayList<FeedCategory>) repo.getCategories();
                        if (!categories.isEmpty()) {
                            //set default
                            for (FeedCategory category : categories) {
                                // Each category is set to unchecked at position 0, clearing
                                // earlier per-category choices on every launch.
                                int id = category.id;
                                AdUtils.setItemChecked(context, id, false);
                                AdUtils.setItemPosition(context, id, 0);
                            }
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    try {
                        // refresh feeds
                        repo.refreshFeeds();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    Executors.newSingleThreadExecutor();
                    ExecutorService networkExecutor = Executors.newFixedThreadPool(3);
                    new Handler(Looper.getMainLooper());
                    // doInBackground returns without waiting for AppInitializer, so navigation to
                    // MainActivity can happen while it is still running.
                    networkExecutor.execute( new AppInitializer( context, repo) );
                    // Its thread ends once AppInitializer is done.
                    networkExecutor.shutdown();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;

            }

            @Override
            public void onPostExecute(Void result) {

                // Runs on the main thread. The activity is checked again because it may have
                // closed while the background work ran.
                SplashScreen activity = screenRef.get();
                if (activity == null || activity.isFinishing())  return;

                boolean is_remote_sync_job;
                try {
                    // If reading the is_use_android_job flag throws, it counts as false and the
                    // else branch is taken.
                    is_remote_sync_job = a_2.d().b("is_use_android_job");
                } catch (Exception ex) {ex.printStackTrace();  is_remote_sync_job = false;};
                if (is_remote_sync_job) {

                    // When the flag is set, FeedPeriodicSyncWorker jobs are cancelled before
                    // SyncScheduler takes over.
                    FeedPeriodicSyncWorker.cancelAll();
                    SyncScheduler.schedule(activity);

                }
                else {
                    try {
                        // Any failure of this call is only logged, so FeedPeriodicSyncWorker is
                        // still scheduled.
                        h.i().b("TAG_PERIODIC_JOB");
                    }   catch (Exception ex) {ex.printStackTrace();}

                    FeedPeriodicSyncWorker.schedule(activity);
                }

                Intent intent = new Intent();
                // NEW_TASK with CLEAR_TASK makes MainActivity the root of a new task, so Back
                // cannot return to the splash.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                activity.startActivity(intent);

                activity.finish();

            }

            /**
             * Keeping only a weak reference lets a destroyed activity be collected while the task
             * is still running.
             */
            public InitTask(SplashScreen activity) {
                screenRef = new WeakReference<>(activity);
            }

            public WeakReference<SplashScreen> screenRef;
        }

}
