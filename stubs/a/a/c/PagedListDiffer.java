// Stand-in for the paging library's AsyncPagedListDiffer: swaps lists and refreshes the adapter.
package a.a.c;

import android.support.v7.widget.RecyclerView;

public class PagedListDiffer<T> {

    private final RecyclerView.Adapter<?> adapter;
    private final Runnable refresh;
    private g_2<T> list;

    PagedListDiffer(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        refresh = adapter::notifyDataSetChanged;
    }

    public void c(g_2<T> newList) {
        if (list != null) list.removeListener(refresh);
        list = newList;
        if (list != null) list.addListener(refresh);
        // Redraws every row, unlike the library's background diff.
        adapter.notifyDataSetChanged();
    }

    public g_2<T> getCurrentList() {
        return list;
    }
}
