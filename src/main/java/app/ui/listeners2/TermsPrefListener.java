/*
 * Preference listener for "youtube_terms_and_privacy" changes. It refreshes the host activity's
 * options menu and reloads the VideoListFragment, and ignores other keys.
 */
package app.ui.listeners2;

import android.content.SharedPreferences;

import java.util.Arrays;

public final class TermsPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final VideoListFragment fragment;

    public TermsPrefListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Checking the key against the array first rejects a null key before the String switch.
        if (Arrays.asList(new String[]{"youtube_terms_and_privacy"}).indexOf(key) != -1) {
            switch (key) {
                case "youtube_terms_and_privacy":
                    a.b.i.a.f_2 activity = fragment.n();
                    // With no host activity, only the menu refresh is skipped. The reload still
                    // runs.
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }
                    fragment.reload();
                    break;
            }
        }
    }

}
