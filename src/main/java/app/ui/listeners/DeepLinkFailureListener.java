/*
 * Failure callback that ignores the exception and calls handleMissingLink, the same path
 * DeepLinkSuccessListener takes when it finds no link.
 */
package app.ui.listeners;

import com.brisalor.ufugajinamatibabu.ui.activities.DeepLinkActivity;

public final class DeepLinkFailureListener implements c.e.b.c.o.d_2 {

    public final DeepLinkActivity activity;

    public DeepLinkFailureListener(final DeepLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(Exception e) {
        activity.handleMissingLink();
    }

}
