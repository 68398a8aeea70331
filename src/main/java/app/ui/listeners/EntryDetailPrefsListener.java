/*
 * Recreates the entry-detail activity when entry_detail_font_size changes, unless it is already
 * finishing. That key is the one FontSizeClickListener writes, and other keys are ignored.
 */
package app.ui.listeners;

import android.content.SharedPreferences;

import com.brisalor.ufugajinamatibabu.ui.activities.EntryDetailActivity;

import java.util.Arrays;

public final class EntryDetailPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final EntryDetailActivity activity;

    public EntryDetailPrefsListener(final EntryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String[] keys = {"entry_detail_font_size"};
        // The list holds one key, so the inner equals test repeats this condition; a null key
        // gives -1 and is skipped.
        if (!activity.isFinishing() && Arrays.asList(keys).indexOf(key) != -1) {
            if (key.equals("entry_detail_font_size")) {
                activity.recreate();
            }
        }
    }
}
