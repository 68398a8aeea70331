/*
 * Opens the dialer with the picked number: phoneNumbers[which] loses any of the listed suffixes,
 * gets a tel: prefix and is sent as ACTION_DIAL. ACTION_DIAL fills in the dialer without placing a
 * call.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

public final class PhoneDialListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String[] phoneNumbers;

    public PhoneDialListener(final MainActivity activity, final String[] phoneNumbers) {
        this.activity = activity;
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Strip the carrier suffix before dialing
        String tel = String.format("tel:%s",
                phoneNumbers[which].replace(" - TTCL", "").replace(" - Airtel", "").replace(" - Halotel", "").replace(" - Tigo", ""));
        // Only the exact " - Name" forms listed are removed; any other suffix stays in the dialed
        // text.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(tel)));
    }
}
