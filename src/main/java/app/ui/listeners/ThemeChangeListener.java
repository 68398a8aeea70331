/*
 * Recreates the main activity when theme_app changes; any other key, or null, gives -1 and is
 * ignored. Unlike EntryDetailPrefsListener, it does not check isFinishing.
 */
package app.ui.listeners;

import android.content.SharedPreferences;

import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

import java.util.Arrays;

public final class ThemeChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final MainActivity activity;

    public ThemeChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (Arrays.asList(new String[]{"theme_app"}).indexOf(key) != -1) {
            if (key.equals("theme_app")) {
                activity.recreate();
            }
        }
    }
}
