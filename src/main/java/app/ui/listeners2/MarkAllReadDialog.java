package app.ui.listeners2;

import android.support.v4.app.Fragment;

import com.brisalor.ufugajinamatibabu.R;

import app.feeds.RemoteConfigListener;

/**
 * Builds a confirm dialog whose OK button passes the repository and listener on to
 * MarkAllReadClickListener.
 */
public final class MarkAllReadDialog implements Runnable {

    public final SearchableFragment fragment;
    public final String title;
    public final RemoteConfigListener repository;
    public final a.a.d.a.a_2 listener;

    public MarkAllReadDialog(SearchableFragment fragment, String title, RemoteConfigListener repository, a.a.d.a.a_2 listener) {
        this.fragment = fragment;
        this.title = title;
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Fragment frag = fragment;
        String title = this.title;
        RemoteConfigListener repository = this.repository;
        a.a.d.a.a_2 listener = this.listener;
        a.b.j.a.i.a_2 builder = new a.b.j.a.i.a_2(frag.n());
        builder.a_5.d = title;
        // The question text takes the mark-all-as-read action label as its format argument.
        builder.a_5.f = frag.B().getString(R.string.message_mark_all_as_read_question, frag.G(R.string.action_mark_all_as_read));
        builder.d(R.string.ok, new MarkAllReadClickListener(repository, listener));
        // Cancel gets no listener, so no work runs on cancel.
        builder.b(R.string.cancel, null);
        builder.h();
    }

}
