// Stand-in for WorkManager's WorkRequest and its Builder.
package b.b;

import androidx.work.Worker;

import java.util.HashSet;
import java.util.Set;

public abstract class n {

    public final Class<? extends Worker> workerClass;
    public final WorkSpec spec;
    public final Set<String> tags;

    n(a_2 builder) {
        workerClass = builder.workerClass;
        spec = builder.b_4;
        tags = new HashSet<>(builder.tags);
    }

    public abstract static class a_2 {
        public final WorkSpec b_4 = new WorkSpec();
        final Class<? extends Worker> workerClass;
        /**
         * Starts with no tags, unlike WorkManager, whose builder adds the worker's class name.
         */
        final Set<String> tags = new HashSet<>();

        a_2(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public a_2 a(String tag) {
            tags.add(tag);
            return this;
        }

        public abstract n b();
    }
}
