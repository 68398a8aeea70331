/*
 * Preference listener that reloads the ItemListFragment when compact_layout, view_mode or
 * sort_by_date changes. It ignores every other key.
 */
package app.ui.listeners2;

import android.content.SharedPreferences;

import java.util.Arrays;

public final class LayoutPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final ItemListFragment fragment;

    public LayoutPrefListener(ItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String[] keys = {"compact_layout", "view_mode", "sort_by_date"};
        // The index check rejects a null key, because the array holds no null. Without it,
        // switching on a null String would throw NullPointerException.
        if (Arrays.asList(keys).indexOf(key) != -1) {
            switch (key) {
                case "compact_layout":
                case "view_mode":
                case "sort_by_date":
                    fragment.reload();
                    break;
            }
        }
    }

}
