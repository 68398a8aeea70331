// Stand-in for WorkManager's PeriodicWorkRequest and its Builder.
package b.b;

import androidx.work.Worker;

import java.util.concurrent.TimeUnit;

public class PeriodicWorkRequest extends n {

    final long intervalMillis;

    PeriodicWorkRequest(Builder builder) {
        super(builder);
        intervalMillis = builder.intervalMillis;
    }

    public static class Builder extends n.a_2 {
        final long intervalMillis;

        public Builder(Class<? extends Worker> workerClass, long interval, TimeUnit unit) {
            super(workerClass);
            // There is no clamping here. WorkManager raises intervals below fifteen minutes to
            // that minimum.
            intervalMillis = unit.toMillis(interval);
        }

        @Override
        public PeriodicWorkRequest b() {
            return new PeriodicWorkRequest(this);
        }
    }
}
