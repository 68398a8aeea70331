/*
 * Builds the settings screen from the preferences resource. Each top-level list setting shows its
 * current choice as its summary, and a shared change listener keeps that summary current. The sync
 * interval setting starts enabled only when sync is on. The sync listener is registered with the
 * preferences only between onResume and onPause, so changes made while the screen is in the
 * background don't reach it.
 */
package com.brisalor.ufugajinamatibabu.ui.activities;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import app.ads.AdUtils;
import app.ui.listeners.DelegatePreferenceActivity;
import app.ui.listeners.PreferenceSummaryListener;
import app.ui.listeners.SyncSettingsListener;
import com.brisalor.ufugajinamatibabu.R;

/**
 * The settings screen: list settings show their value as summary; sync changes reschedule the
 * periodic sync while the screen is resumed.
 */
public class SettingsActivity extends DelegatePreferenceActivity {

    /**
     * Kept in one final field because onPause must unregister the same instance that onResume
     * registered.
     */
    public final SyncSettingsListener syncListener = new SyncSettingsListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        setTitle(R.string.nav_drawer_settings);
        ((a.b.j.a.m) getDelegate()).j_2.m(true);
        PreferenceScreen screen = getPreferenceScreen();
        // Only direct children of the screen are walked, so a list setting nested inside a
        // category gets no summary listener.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            if (preference instanceof ListPreference) {
                preference.setOnPreferenceChangeListener(PreferenceSummaryListener.INSTANCE);
                // Called once by hand with the stored value, so the summary is filled when the
                // screen opens and not only after the first change.
                PreferenceSummaryListener.INSTANCE.onPreferenceChange(preference, ((ListPreference) preference).getValue());
            }
        }
        findPreference("sync_interval_minutes").setEnabled(AdUtils.isSyncEnabled(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AdUtils.registerPreferenceListener(this, syncListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdUtils.unregisterPreferenceListener(this, syncListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
