// Stand-in for WorkManager's WorkContinuation: a() enqueues the unique work.
package b.b;

public class WorkContinuation {

    private final Runnable enqueue;

    WorkContinuation(Runnable enqueue) {
        this.enqueue = enqueue;
    }

    public void a() {
        enqueue.run();
    }
}
