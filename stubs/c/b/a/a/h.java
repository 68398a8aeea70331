// Stand-in for android-job's JobManager: job creators, and periodic jobs by tag on a scheduler thread.
package c.b.a.a;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class h {

    private static h instance;
    private final Context context;
    private final List<JobCreator> creators = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Jobs live only in this map, unlike android-job, which keeps scheduled jobs across restarts.
     */
    private final Map<String, Future<?>> jobs = new HashMap<>();

    private h(Context context) {
        this.context = context;
    }

    // A new application (a new test) gets a new manager; the old one's jobs stop.
    public static synchronized h e(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) instance.scheduler.shutdownNow();
            instance = new h(app);
        }
        return instance;
    }

    public static synchronized h i() {
        return instance;
    }

    public void a(JobCreator creator) {
        creators.add(creator);
    }

    public synchronized int b(String tag) {
        Future<?> job = jobs.remove(tag);
        if (job == null) return 0;
        job.cancel(false);
        return 1;
    }

    /**
     * Any interval is taken here, while android-job's periodic requests need at least fifteen
     * minutes.
     */
    public synchronized void schedulePeriodic(String tag, long intervalMillis) {
        b(tag);
        jobs.put(tag, scheduler.scheduleAtFixedRate(() -> run(tag), intervalMillis, intervalMillis, TimeUnit.MILLISECONDS));
    }

    public synchronized boolean isScheduled(String tag) {
        return jobs.containsKey(tag);
    }

    private void run(String tag) {
        try {
            for (JobCreator creator : creators) {
                Job job = creator.create(tag);
                if (job != null) {
                    job.onRunJob();
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
