/*
 * Runnable that builds and shows a confirmation dialog with the given title and a mark-all-as-read
 * question. OK is wired to a MarkAllReadClickListener that carries the repository and the
 * a.a.d.a.a_2 callback. Cancel gets no handler.
 */
package app.ui.listeners2;

import com.brisalor.ufugajinamatibabu.R;

import app.feeds.RemoteConfigListener;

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
        a.b.j.a.i.a_2 builder = new a.b.j.a.i.a_2(fragment.n());
        builder.a_5.d = title;
        // The question string is formatted with the localized action label as its argument, so the
        // message names the action.
        builder.a_5.f = fragment.B().getString(R.string.message_mark_all_as_read_question, fragment.G(R.string.action_mark_all_as_read));
        builder.d(R.string.ok, new MarkAllReadClickListener(repository, listener));
        builder.b(R.string.cancel, null);
        builder.h();
    }

}
