/*
 * Overrides a to queue a DefaultFeedsLoader on executors.diskIO instead of running the seeding
 * inline, passing along the stored context and executors.
 */
package app.feeds;

import android.content.Context;

import app.config.AppExecutors;

public class SeedFeedsCallback extends a.a.d.b.e_2.b_2 {

    public final AppExecutors executors;
    public final Context context;

    public SeedFeedsCallback(AppExecutors executors, Context context) {
        this.executors = executors;
        this.context = context;
    }

    @Override
    public void a(a.a.d.a.b_2 db) {
        executors.diskIO.execute(new DefaultFeedsLoader(context, executors));
    }
}
