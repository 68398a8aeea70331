// Stand-in for the paging library's DataSource: loads ranges of rows, can be invalidated.
package a.a.c;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class d_2<K, V> {

    private final List<Runnable> callbacks = new CopyOnWriteArrayList<>();
    private final AtomicBoolean invalid = new AtomicBoolean();

    /**
     * Returns the rows directly, unlike the library's positional data source, which hands them to
     * a callback.
     */
    public abstract List<V> loadRange(int startPosition, int count);

    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (Runnable r : callbacks) r.run();
        }
    }

    public boolean isInvalid() {
        return invalid.get();
    }

    public void addInvalidatedCallback(Runnable r) {
        callbacks.add(r);
    }

    public abstract static class a_2<K, V> {
        public abstract d_2<K, V> create();
    }
}
