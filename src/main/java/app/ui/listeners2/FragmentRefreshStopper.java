/*
 * Runnable that stops the SearchableFragment's refresh spinner. It does nothing when the fragment
 * holds no SwipeRefreshLayout.
 */
package app.ui.listeners2;

import android.support.v4.widget.SwipeRefreshLayout;

public final class FragmentRefreshStopper implements Runnable {

    public final SearchableFragment fragment;

    public FragmentRefreshStopper(SearchableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SwipeRefreshLayout refresher = fragment.swipeRefreshLayout;
        if (refresher != null) {
            refresher.setRefreshing(false);
        }
    }
}
