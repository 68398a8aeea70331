// Stand-in for the paging library's PagedListAdapter: a RecyclerView adapter over the current page list.
package a.a.c;

import android.support.v7.widget.RecyclerView;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final PagedListDiffer<T> d = new PagedListDiffer<>(this);

    @Override
    public int getItemCount() {
        g_2<T> list = d.getCurrentList();
        return list == null ? 0 : list.size();
    }

    protected T getItem(int position) {
        g_2<T> list = d.getCurrentList();
        list.loadAround(position);
        return list.get(position);
    }
}
