/*
 * Observer callback that casts each delivered value to a.a.c.g_2 and passes it to the fragment's
 * adapter through adapter.d.c.
 */
package app.ui.listeners2;

import app.ui.adapters.ItemListAdapter;

public final class ItemChangeObserver implements a.a.b.p {

    public final SearchableFragment fragment;

    public ItemChangeObserver(SearchableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        // A null value passes the cast and is ignored below. A value of any other type throws
        // ClassCastException here.
        a.a.c.g_2 change = (a.a.c.g_2) o;
        if (change != null) {
            ItemListAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.d.c(change);
            }
        }
    }

}
