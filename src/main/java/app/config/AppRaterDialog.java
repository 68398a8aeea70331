/*
 * Shows the rating dialog over the main screen and acts as its own button listener. Answers are
 * stored through AdUtils flags that later calls to show read.
 */
package app.config;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.ads.AdUtils;
import app.ads.AppHelper;
import app.feeds.AdsFeedHelper;
import com.brisalor.ufugajinamatibabu.R;
import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

/**
 * Asks for a store rating: Rate opens the store page, Later asks again on a later visit, Never
 * stops asking.
 */
public class AppRaterDialog implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public AppRaterDialog(MainActivity activity) {
        this.activity = activity;
    }

    public void show(boolean force) {
        // Unless forced, the has-rated flag, set by both Rate and Never, stops the dialog from
        // appearing.
        if (!force && AdUtils.hasRatedApp(activity)) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_app_rater, null);
        // The banner is loaded into the inflated view before that view becomes the dialog's
        // content.
        AdsFeedHelper.loadCenterBannerAd(activity, view, new c.e.b.c.a.e_2(activity));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rater_title)
                .setView(view)
                .setPositiveButton(R.string.rater_rate, this)
                .setNeutralButton(R.string.rater_later, this)
                .setNegativeButton(R.string.rater_never, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Later only sets the later flag. Rate and Never both mark the app rated, and only Rate
        // also opens the store page for this package.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            AdUtils.setRaterFlag(activity, true);
        } else {
            AdUtils.setRatedApp(activity, true);
            if (which == DialogInterface.BUTTON_POSITIVE) {
                AppHelper.openUrl(activity, "market://details?id=" + activity.getPackageName());
            }
        }
    }
}
