/*
 * Preference listener that calls onToolbarClicked(false) on the SearchableFragment when
 * "toolbar_clicked" changes. It does so only while fragment.J() is true and both fragment.E and
 * fragment.o are false.
 */
package app.ui.listeners2;

import android.content.SharedPreferences;

import java.util.Arrays;

public final class ToolbarPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SearchableFragment fragment;

    public ToolbarPrefListener(SearchableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String[] keys = {"toolbar_clicked"};
        // The key test runs last, so the fragment state is read on every change. A null key still
        // fails the test before the switch.
        if (fragment.J() && !fragment.E && !fragment.o && Arrays.asList(keys).indexOf(key) != -1) {
            switch (key) {
                case "toolbar_clicked":
                    fragment.onToolbarClicked(false);
                    break;
            }
        }
    }

}
