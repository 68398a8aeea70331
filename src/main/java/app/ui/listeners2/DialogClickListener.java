/*
 * Click handler for a choice dialog. It saves the tapped option index as a string through AdUtils,
 * then cancels the dialog.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import app.ads.AdUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final VideoListFragment fragment;
    public final int selectedOption;

    public DialogClickListener(VideoListFragment fragment, int selectedOption) {
        this.fragment = fragment;
        this.selectedOption = selectedOption;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped index. For example, if option 2 is already selected and 2 is tapped,
        // nothing is written.
        if (selectedOption != which) {
            AdUtils.saveSelectedOption(fragment.n(), String.valueOf(which));
        }
        dialog.cancel();
    }

}
