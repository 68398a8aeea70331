/*
 * Builds a mailto URI from emailAddresses[which] and starts an ACTION_SENDTO intent. For example,
 * which 1 with the entries a and b gives mailto:b. which must be a valid index, and the dialog is
 * not closed here.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

public final class MainEmailPickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String[] emailAddresses;

    public MainEmailPickListener(final MainActivity activity, final String[] emailAddresses) {
        this.activity = activity;
        this.emailAddresses = emailAddresses;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String mailto = String.format("mailto:%s", emailAddresses[which]);
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto)));
    }
}
