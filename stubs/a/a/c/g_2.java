// Stand-in for the paging library's PagedList: loaded pages of a DataSource, next page on demand.
package a.a.c;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class g_2<T> extends AbstractList<T> {

    private final d_2<?, T> source;
    private final e_2 config;
    private final Executor main;
    private final Executor background;
    private final c_2<T> boundary;
    private final List<T> items = new ArrayList<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private boolean exhausted;
    private boolean loading;
    private boolean endNotified;

    g_2(d_2<?, T> source, e_2 config, Executor main, Executor background, c_2<T> boundary, List<T> initial) {
        this.source = source;
        this.config = config;
        this.main = main;
        this.background = background;
        this.boundary = boundary;
        items.addAll(initial);
        exhausted = initial.size() < config.initialLoadSizeHint;
        if (initial.isEmpty() && boundary != null) main.execute(boundary::b);
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    // Call on the main thread.
    public void loadAround(int index) {
        if (source.isInvalid() || loading || index < items.size() - config.prefetchDistance) return;
        if (exhausted) {
            if (!endNotified && boundary != null && !items.isEmpty()) {
                endNotified = true;
                boundary.a(items.get(items.size() - 1));
            }
            return;
        }
        loading = true;
        int start = items.size();
        background.execute(() -> {
            List<T> page = source.loadRange(start, config.pageSize);
            main.execute(() -> {
                items.addAll(page);
                exhausted = page.size() < config.pageSize;
                loading = false;
                for (Runnable l : listeners) l.run();
                loadAround(index);
            });
        });
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public static class e_2 {
        public final int pageSize;
        public final int prefetchDistance;
        /**
         * enablePlaceholders and maxSize are never read, so this list has no null placeholders and
         * never drops pages, unlike the library's PagedList.
         */
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;
        public final Integer maxSize;

        public e_2(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint, Integer maxSize) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
            this.maxSize = maxSize;
        }
    }

    public abstract static class c_2<T> {
        public void b() {
        }

        public void a(T itemAtEnd) {
        }
    }
}
