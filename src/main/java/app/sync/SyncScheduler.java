package app.sync;

import android.content.Context;

import app.ads.AdUtils;

import c.b.a.a.h;

import com.brisalor.ufugajinamatibabu.service.FeedPeriodicSyncWorker;

import java.util.concurrent.TimeUnit;

/**
 * Periodic sync through android-job: the job CrashReporter creates for TAG_PERIODIC_JOB runs every
 * sync_interval_minutes while sync is on. The WorkManager periodic sync is cancelled so that only
 * one of the two runs.
 */
public class SyncScheduler {

    public static void schedule(Context context) {
        FeedPeriodicSyncWorker.cancelAll();
        h jobManager = h.e(context);
        if (AdUtils.isSyncEnabled(context)) {
            jobManager.schedulePeriodic(CrashReporter.TAG_PERIODIC_JOB, TimeUnit.MINUTES.toMillis(AdUtils.getSyncInterval(context)));
        } else {
            jobManager.b(CrashReporter.TAG_PERIODIC_JOB);
        }
    }
}
