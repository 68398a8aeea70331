// Stand-in for Google Play services' Task: an already completed task.
package c.e.b.c.o;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<T> b(Executor executor, final OnCompleteListener<T> listener) {
        executor.execute(() -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /**
     * Ignores the activity; Play services removes activity-scoped listeners when that activity
     * stops.
     */
    public Task<T> addOnSuccessListener(Activity activity, final e_2<T> listener) {
        if (exception == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.c(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(Activity activity, final d_2 listener) {
        if (exception != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.d(exception));
        }
        return this;
    }
}
