/*
 * Runnable that restores a list's scroll position when the "is_restore_list_state" flag is on. It
 * scrolls the fragment's RecyclerView to the saved position, then stores 0 for that list id. Each
 * step is guarded separately, so one failure does not stop the rest.
 */
package app.ui.listeners2;

import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.mopub.nativeads.MoPubRecyclerAdapter;

import app.ads.AdUtils;

public final class ListStateRestorer implements Runnable {

    public final SearchableFragment fragment;

    public ListStateRestorer(SearchableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        boolean isRestoreListState = false;
        try {
            // If reading the flag throws, it stays false and nothing is restored or reset.
            isRestoreListState = c.e.d.j.a_2.d().b("is_restore_list_state");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isRestoreListState) {
            a.b.i.a.f_2 context = fragment.n();
            int listId = fragment.listId;
            int pos = 0;
            try {
                // The key includes the list id. For example, list 3 reads
                // "current_list_position3", and a failed read leaves pos at 0.
                pos = PreferenceManager.getDefaultSharedPreferences(context).getInt("current_list_position" + listId, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                MoPubRecyclerAdapter adapter = fragment.moPubAdapter;
                if (adapter != null) {
                    // The saved index counts content items only. MoPub's adapter maps it to the
                    // row index after inserted ads, so saved 5 becomes 6 if one ad sits above it.
                    pos = adapter.getAdjustedPosition(pos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            RecyclerView list = fragment.recyclerView;
            if (list != null) {
                list.l0(pos);
            }
            // Reset the stored position once it has been restored
            AdUtils.saveListPosition(fragment.n(), fragment.listId, 0);
        }
    }

}
