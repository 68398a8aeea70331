/*
 * Refreshes all feeds as periodic WorkManager work under one unique name. schedule enqueues the
 * work at the configured interval when sync is enabled and cancels it otherwise. Each run calls
 * the repository's refreshFeeds.
 */
package com.brisalor.ufugajinamatibabu.service;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.ads.AdUtils;

import b.b.PeriodicWorkRequest;
import b.b.m;

import com.brisalor.ufugajinamatibabu.MyApplication;

import java.util.concurrent.TimeUnit;

/**
 * Periodic all-feeds sync through WorkManager, every sync_interval_minutes while sync is on.
 */
public class FeedPeriodicSyncWorker extends Worker {

    public static final String WORK_NAME = "feed_periodic_sync_work";

    public FeedPeriodicSyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        try {
            ((MyApplication) getApplicationContext()).getRepository().refreshFeeds();
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }

    public static void schedule(Context context) {
        if (!AdUtils.isSyncEnabled(context)) {
            cancelAll();
            return;
        }
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(FeedPeriodicSyncWorker.class,
                AdUtils.getSyncInterval(context), TimeUnit.MINUTES).b();
        // Because the work is unique under WORK_NAME, calling schedule again does not add a second
        // periodic job.
        m.b().enqueueUniquePeriodicWork(WORK_NAME, 0, request);
    }

    public static void cancelAll() {
        m.b().cancelUniqueWork(WORK_NAME);
    }
}
