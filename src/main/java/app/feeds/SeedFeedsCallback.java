package app.feeds;

import android.content.Context;

import app.config.AppExecutors;

import java.util.concurrent.Executor;

public class SeedFeedsCallback extends a.a.d.b.e_2.b_2 {

    public final AppExecutors executors;
    public final Context context;

    public SeedFeedsCallback(AppExecutors executors, Context context) {
        this.executors = executors;
        this.context = context;
    }

    @Override
    public void a(a.a.d.a.b_2 db) {
        Executor disk = executors.diskIO;
        Context context = SeedFeedsCallback.this.context;
        AppExecutors executors = SeedFeedsCallback.this.executors;
        Runnable runnable = new DefaultFeedsLoader(context, executors);
        disk.execute(runnable);
    }
}
