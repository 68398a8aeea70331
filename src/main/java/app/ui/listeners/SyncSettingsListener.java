/*
 * Reacts to changes of synchronization or sync_interval_minutes by rescheduling sync and enabling
 * the interval preference only while sync is on. The scheduler is chosen by a lookup under
 * is_use_android_job: true uses SyncScheduler, while false or a failed lookup uses
 * FeedPeriodicSyncWorker.
 */
package app.ui.listeners;

import android.content.SharedPreferences;

import app.ads.AdUtils;
import app.sync.SyncScheduler;
import com.brisalor.ufugajinamatibabu.service.FeedPeriodicSyncWorker;
import com.brisalor.ufugajinamatibabu.ui.activities.SettingsActivity;

import java.util.Arrays;

public final class SyncSettingsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SettingsActivity settingsActivity;

    public SyncSettingsListener(final SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String[] keys = new String[2];
        boolean useAndroidJob = false;
        keys[0] = "synchronization";
        keys[1] = "sync_interval_minutes";
        // Any other key, including null, gives -1 and is ignored.
        if (Arrays.asList(keys).indexOf(key) != -1) {
            try {
                useAndroidJob = c.e.d.j.a_2.d().b("is_use_android_job");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (useAndroidJob) {
                SyncScheduler.schedule(settingsActivity);
            } else {
                FeedPeriodicSyncWorker.schedule(settingsActivity);
            }
            boolean syncEnabled = AdUtils.isSyncEnabled(settingsActivity);
            // The settings screen must contain a preference with this key, since setEnabled is
            // called on it directly.
            settingsActivity.findPreference("sync_interval_minutes").setEnabled(syncEnabled);
        }
    }
}
