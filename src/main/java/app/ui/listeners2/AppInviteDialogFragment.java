/*
 * Shows the "text" string of its arguments as the message; Share passes the whole arguments bundle
 * to AppHelper.shareApp, while Cancel has no listener and only closes the dialog.
 */
package app.ui.listeners2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import app.ads.AppHelper;
import com.brisalor.ufugajinamatibabu.R;

/**
 * Shows the share bundle's text (its arguments); Share hands the bundle to AppHelper.shareApp.
 */
public class AppInviteDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is created, since the message is read from them
        // here.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.nav_drawer_share)
                .setMessage(getArguments().getString("text"))
                .setPositiveButton(R.string.menu_share, this)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Hands over the entire arguments bundle, not only the "text" value shown in the dialog.
        AppHelper.shareApp(getActivity(), getArguments());
    }
}
