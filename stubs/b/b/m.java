// Stand-in for WorkManager: runs workers on background threads, unique names and periodic work.
package b.b;

import android.content.Context;

import androidx.work.StandInInitProvider;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class m {

    private static m instance;
    private final Context context;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final List<Work> works = new ArrayList<>();

    private static class Work {
        final String name;
        final boolean periodic;
        Future<?> future;

        Work(String name, boolean periodic) {
            this.name = name;
            this.periodic = periodic;
        }
    }

    private m(Context context) {
        this.context = context;
    }

    // A new application (a new test) gets a new manager; the old one's periodic work stops.
    public static synchronized m b() {
        Context context = StandInInitProvider.context;
        if (instance == null || instance.context != context) {
            if (instance != null) instance.scheduler.shutdownNow();
            instance = new m(context);
        }
        return instance;
    }

    public WorkContinuation a(String uniqueName, int policy, i request) {
        return new WorkContinuation(() -> enqueue(uniqueName, policy, request));
    }

    public void enqueue(n request) {
        enqueue(null, 2, request);
    }

    // policy 0 REPLACE, 1 KEEP, 2 APPEND
    private synchronized void enqueue(String name, int policy, n request) {
        Work prev = find(name);
        if (prev != null && policy == 1) return;
        if (prev != null && policy == 0) cancel(prev);
        Future<?> before = prev != null && policy == 2 ? prev.future : null;
        Work work = new Work(name, false);
        works.add(work);
        work.future = pool.submit(() -> {
            try {
                // The appended work waits for the earlier future but runs whatever its outcome. In
                // WorkManager, a failed or cancelled prerequisite fails or cancels the work
                // appended after it.
                if (before != null) before.get();
            } catch (Exception e) {
                // the earlier work failed or was cancelled; this one still runs
            }
            run(request);
            done(work);
        });
    }

    public synchronized void enqueueUniquePeriodicWork(String name, int policy, PeriodicWorkRequest request) {
        Work prev = find(name);
        if (prev != null && policy == 1) return;
        if (prev != null) cancel(prev);
        Work work = new Work(name, true);
        long every = request.intervalMillis;
        work.future = scheduler.scheduleAtFixedRate(() -> run(request), every, every, TimeUnit.MILLISECONDS);
        works.add(work);
    }

    public synchronized void cancelUniqueWork(String name) {
        Work work = find(name);
        if (work != null) cancel(work);
    }

    public synchronized boolean isScheduled(String uniqueName) {
        return find(uniqueName) != null;
    }

    public synchronized void awaitIdle(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        try {
            while (System.currentTimeMillis() < end) {
                boolean busy = false;
                for (Work work : works) busy |= !work.periodic;
                if (!busy) return;
                wait(Math.max(1, end - System.currentTimeMillis()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void run(n request) {
        try {
            Worker worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.spec.f));
            // The returned Result is dropped, so a failed run is recorded nowhere and starts no
            // retry, unlike WorkManager, which marks the work failed.
            worker.doWork();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private Work find(String name) {
        if (name == null) return null;
        for (Work work : works) {
            if (name.equals(work.name)) return work;
        }
        return null;
    }

    private void cancel(Work work) {
        work.future.cancel(false);
        works.remove(work);
        notifyAll();
    }

    private synchronized void done(Work work) {
        works.remove(work);
        notifyAll();
    }
}
