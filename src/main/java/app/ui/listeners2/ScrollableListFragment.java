package app.ui.listeners2;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

/**
 * A page holding a pull-to-refresh list; subclasses set both views when they create their layout.
 */
public class ScrollableListFragment extends Fragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
}
