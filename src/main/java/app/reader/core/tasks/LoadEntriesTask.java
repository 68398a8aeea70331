package app.reader.core.tasks;

import a.a.a.a.a_2;
import a.a.b.p;
import a.a.c.g_2;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import app.reader.core.feeds.model.Entry;

import com.brisalor.ufugajinamatibabu.viewmodel.EntryViewModel;

import java.util.Map;
import java.util.WeakHashMap;

/** Loads the entry list and makes the view model's entries follow it (and no longer the previous one). */
public class LoadEntriesTask implements Runnable, p<g_2<Entry>> {
    /** The task whose list each view model follows; touched on the main thread only. */
    public static final Map<EntryViewModel, LoadEntriesTask> following = new WeakHashMap<>();

    public final EntryViewModel viewModel;
    public final Context context;
    public final int what;
    public final int cat;
    public final boolean isSearching;
    public final String terms;
    public LiveData<g_2<Entry>> source;

    public LoadEntriesTask(EntryViewModel viewModel, Context context, int what, int cat, boolean isSearching, String terms) {
        this.viewModel = viewModel;
        this.context = context;
        this.what = what;
        this.cat = cat;
        this.isSearching = isSearching;
        this.terms = terms;
    }

    @Override
    public void run() {
        source = viewModel.loadEntries(context, what, cat, isSearching, terms);
        a_2.b.execute(() -> {
            LoadEntriesTask previous = following.put(viewModel, this);
            if (previous != null)
                previous.source.removeObserver(previous);
            source.observeForever(this);
        });
    }

    @Override
    public void a(g_2<Entry> list) {
        viewModel.entries.j(list);
    }
}
