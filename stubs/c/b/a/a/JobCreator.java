// Stand-in for android-job's JobCreator: makes the job for a tag.
package c.b.a.a;

public interface JobCreator {
    Job create(String tag);
}
