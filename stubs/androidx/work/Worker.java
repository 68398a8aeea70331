// Stand-in for WorkManager's Worker: doWork runs on a WorkManager stand-in thread.
package androidx.work;

import android.content.Context;

import b.b.e_2;

public abstract class Worker {

    private final Context context;
    private final WorkerParameters params;

    public Worker(Context context, WorkerParameters workerParams) {
        this.context = context;
        this.params = workerParams;
    }

    public abstract Result doWork();

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public e_2 getInputData() {
        return params.inputData;
    }

    public abstract static class Result {
        /**
         * Success and failure here give indistinguishable empty Results, whereas WorkManager's are
         * distinct types.
         */
        public static Result success() {
            return new Result() {};
        }

        public static Result failure() {
            return new Result() {};
        }
    }
}
