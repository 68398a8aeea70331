package app.ui.listeners2;

import android.content.DialogInterface;

import app.feeds.RemoteConfigListener;

/**
 * OK of the mark-all-as-read dialog: runs the page's UPDATE query off the main thread.
 */
public final class MarkAllReadClickListener implements DialogInterface.OnClickListener {

    public final RemoteConfigListener repository;
    public final a.a.d.a.a_2 query;

    public MarkAllReadClickListener(RemoteConfigListener repository, a.a.d.a.a_2 query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(() -> repository.execute(query)).start();
    }
}
