/*
 * Creates the job for TAG_PERIODIC_JOB and returns null for any other tag. Each run builds input
 * data with "id" set to 1, makes a FeedSyncWorker request tagged "tag_feed_refresh_work1" and
 * enqueues it under the unique name "feed_refresh_work_name1". The run reports success once the
 * work is enqueued; it does not wait for the sync.
 */
package app.sync;

import b.b.e_2;
import b.b.i;
import b.b.m;

import c.b.a.a.Job;
import c.b.a.a.JobCreator;

import com.brisalor.ufugajinamatibabu.service.FeedSyncWorker;

import java.util.HashMap;

/**
 * android-job creator: the periodic job enqueues the all-feeds sync (FeedSyncWorker, id 1) the
 * way the repository's refreshFeeds does.
 */
public class CrashReporter implements JobCreator {

    public static final String TAG_PERIODIC_JOB = "TAG_PERIODIC_JOB";

    @Override
    public Job create(String tag) {
        // A null result leaves any other tag for some other creator to build.
        if (!TAG_PERIODIC_JOB.equals(tag)) {
            return null;
        }
        return new Job() {
            @Override
            public boolean onRunJob() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", 1);
                i.a_2 builder = new i.a_2(FeedSyncWorker.class);
                builder.b_4.f = new e_2(map);
                builder.a("tag_feed_refresh_work1");
                // Reusing one unique work name means repeated runs share a name instead of piling
                // up separate requests; the value 1 is the mode passed along with it.
                m.b().a("feed_refresh_work_name1", 1, builder.b()).a();
                return true;
            }
        };
    }
}
