// Stand-in for WorkManager's OneTimeWorkRequest and its Builder.
package b.b;

import androidx.work.Worker;

public class i extends n {

    i(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends n.a_2 {
        public a_2(Class<? extends Worker> workerClass) {
            super(workerClass);
        }

        @Override
        public i b() {
            return new i(this);
        }
    }
}
