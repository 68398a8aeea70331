// Stand-in for the support library's RecyclerView: a ListView whose rows come from a RecyclerView.Adapter.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null adapter throws NullPointerException here, while RecyclerView accepts null to clear
     * its adapter.
     */
    public void setAdapter(Adapter adapter) {
        adapter.bridge = new Bridge(adapter);
        super.setAdapter(adapter.bridge);
    }

    public void l0(int position) {
        setSelection(position);
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private BaseAdapter bridge;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Returns the position itself, where the support library's default item id is NO_ID, -1.
         */
        public long b(int position) {
            return position;
        }

        public void notifyDataSetChanged() {
            if (bridge != null) {
                bridge.notifyDataSetChanged();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        private int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    // One holder per row view, kept in the view's tag; a row view is reused only for the same view type.
    private static class Bridge extends BaseAdapter {

        private final Adapter<ViewHolder> adapter;

        Bridge(Adapter<ViewHolder> adapter) {
            this.adapter = adapter;
        }

        public int getCount() {
            return adapter.getItemCount();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return adapter.b(position);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
            if (holder == null || holder.viewType != type) {
                holder = adapter.onCreateViewHolder(parent, type);
                holder.viewType = type;
                holder.itemView.setTag(holder);
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
