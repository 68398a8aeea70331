/*
 * Runnable that calls d(true, true, true) on the activity's appBar when it is not null, and
 * swallows any exception. The appBar is read when run() executes, not at construction.
 */
package app.ui.listeners;

import android.support.design.widget.AppBarLayout;

import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;

public final class AppBarExpandTask implements Runnable {

    public final MainActivity activity;

    public AppBarExpandTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            AppBarLayout appBarLayout = activity.appBar;
            if (appBarLayout != null) {
                appBarLayout.d(true, true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
