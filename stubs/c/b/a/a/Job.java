// Stand-in for android-job's Job: onRunJob returns true on success.
package c.b.a.a;

public abstract class Job {
    public abstract boolean onRunJob();
}
