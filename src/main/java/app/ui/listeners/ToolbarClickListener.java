/*
 * Each toolbar click flips the boolean toolbar_clicked in the default shared preferences and does
 * nothing else.
 */
package app.ui.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

public final class ToolbarClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ToolbarClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean clicked = false;
        try {
            // If the read throws, clicked stays false, so true is written. For example, a stored
            // false becomes true, and the next click writes false.
            clicked = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("toolbar_clicked", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Toggle the stored flag
        boolean toggled = !clicked;
        try {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("toolbar_clicked", toggled).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
