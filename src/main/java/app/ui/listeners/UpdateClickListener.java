/*
 * Opens the store page from a dialog button click and ignores which button it was.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.ads.AppHelper;
import app.config.AppConfig;
import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

/**
 * Opens the app's store page: the configured Google store address, else the market link.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public UpdateClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String url = AppConfig.getGoogleStoreUrl();
        AppHelper.openUrl(activity, !TextUtils.isEmpty(url) ? url : "market://details?id=" + activity.getPackageName());
    }
}
