// Stand-in for the paging library's LivePagedListBuilder: a LiveData of page lists, renewed on invalidation.
package a.a.c;

import android.arch.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;

public class e_2 {

    public final LiveData b_4;

    public e_2(Executor fetch, Object initialKey, d_2.a_2 factory, g_2.e_2 config, Executor main, Executor background, g_2.c_2 boundary) {
        b_4 = new LiveData() {
            boolean started;

            @Override
            protected void onActive() {
                if (started) return;
                started = true;
                fetch.execute(this::load);
            }

            void load() {
                d_2 source = factory.create();
                // As the library does, an unobserved list is not renewed until it is observed again.
                source.addInvalidatedCallback(() -> {
                    if (hasObservers()) fetch.execute(this::load);
                    else started = false;
                });
                List initial = source.loadRange(0, config.initialLoadSizeHint);
                if (!source.isInvalid()) postValue(new g_2(source, config, main, background, boundary, initial));
            }
        };
    }
}
