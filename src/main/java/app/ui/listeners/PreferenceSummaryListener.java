package app.ui.listeners;

import android.preference.ListPreference;
import android.preference.Preference;

public final class PreferenceSummaryListener implements Preference.OnPreferenceChangeListener {

    /**
     * Holds no state, so one shared instance can serve every preference.
     */
    public static final PreferenceSummaryListener INSTANCE = new PreferenceSummaryListener();

    /**
     * A preference value change listener that updates the preference's summary
     * to match its value.
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        // value must not be null, because toString() would throw.
        String stringValue = value.toString();
        // For list preferences, look up the correct display value in
        // the preference's 'entries' list.
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            // A value that is not among the list's entry values gives -1 and clears the summary.
            // With values {"1","2"} and entries {"Small","Medium"}, "2" shows "Medium".
            int index = listPreference.findIndexOfValue(stringValue);
            preference.setSummary(
                    index >= 0
                            ? listPreference.getEntries()[index]
                            : null);
        } else {
            preference.setSummary(stringValue);
        }
        // Returning true lets the new value be saved.
        return true;
    }

}
