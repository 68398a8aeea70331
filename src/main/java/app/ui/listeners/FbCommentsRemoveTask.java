/*
 * Runnable that removes the activity's popupView from its container and then calls onPopupRemoved,
 * in that order. Both fields are read when run() executes.
 */
package app.ui.listeners;

import com.brisalor.ufugajinamatibabu.ui.activities.FbCommentsActivity;

public final class FbCommentsRemoveTask implements Runnable {

    public final FbCommentsActivity activity;

    public FbCommentsRemoveTask(final FbCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.container.removeView(this.activity.popupView);
        this.activity.onPopupRemoved();
    }
}
