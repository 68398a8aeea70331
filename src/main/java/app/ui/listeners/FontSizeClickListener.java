/*
 * Click handler for the font-size chooser. Picking the already-selected index cancels the dialog;
 * any other index is stored as a decimal string under entry_detail_font_size and the dialog is
 * dismissed. For example, which 0 with selected 2 stores "0".
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

public final class FontSizeClickListener implements DialogInterface.OnClickListener {

    public final AbstractDetailActivity activity;
    public final int selectedIndex;

    public FontSizeClickListener(final AbstractDetailActivity activity, final int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (selectedIndex == which) {
            dialog.cancel();
        } else {
            String fontSize = String.valueOf(which);
            // A failed save is printed, and the dialog is still dismissed.
            try {
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("entry_detail_font_size", fontSize).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        }
    }
}
