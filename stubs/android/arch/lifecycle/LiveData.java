// Stand-in for the lifecycle library's LiveData: observers called on the main looper.
package android.arch.lifecycle;

import a.a.b.p;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LiveData<T> {

    private final List<p<T>> observers = new ArrayList<>();
    private volatile T value;
    private volatile boolean hasValue;

    public void observeForever(p<T> observer) {
        boolean first;
        synchronized (observers) {
            observers.add(observer);
            first = observers.size() == 1;
        }
        onMain(() -> {
            if (first) onActive();
            boolean still;
            synchronized (observers) {
                still = observers.contains(observer);
            }
            if (hasValue && still) observer.a(value);
        });
    }

    public void removeObserver(p<T> observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    public boolean hasObservers() {
        synchronized (observers) {
            return !observers.isEmpty();
        }
    }

    public T getValue() {
        return value;
    }

    /**
     * There is no main-thread check here, unlike the lifecycle library, whose setValue throws when
     * called off the main thread.
     */
    protected void setValue(T value) {
        this.value = value;
        hasValue = true;
        List<p<T>> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (p<T> observer : copy) observer.a(value);
    }

    protected void postValue(T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    protected void onActive() {
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
