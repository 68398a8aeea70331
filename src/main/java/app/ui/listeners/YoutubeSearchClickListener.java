/*
 * Single-choice handler: an index that differs from selectedIndex is saved as a decimal string
 * through AdUtils.saveSearchOption. The dialog is cancelled either way, unlike
 * FontSizeClickListener, which dismisses it after saving.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.ads.AdUtils;
import com.brisalor.ufugajinamatibabu.ui.activities.YoutubeSearchActivity;

public final class YoutubeSearchClickListener implements DialogInterface.OnClickListener {

    public final YoutubeSearchActivity activity;
    public final int selectedIndex;

    public YoutubeSearchClickListener(final YoutubeSearchActivity activity, final int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (selectedIndex != which) {
            AdUtils.saveSearchOption(activity, String.valueOf(which));
        }
        dialog.cancel();
    }
}
