/*
 * Finishes the main activity whichever button or list position is clicked; the dialog itself is
 * not dismissed here.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

public class MainExitClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainExitClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
