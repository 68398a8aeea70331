/*
 * Runnable that writes the adapter's current item order back to the repository. For each row i, it
 * takes the id from adapter.b(i), uses it as an index into the repository's YoutubeVideo list, and
 * saves position i for that video's id.
 */
package app.ui.listeners2;

import com.brisalor.ufugajinamatibabu.MyApplication;
import com.brisalor.ufugajinamatibabu.ui.fragments.YoutubeTypeOrderListener;

import app.feeds.RemoteConfigListener;
import app.reader.core.feeds.model.YoutubeVideo;

import java.util.List;

public final class OrderSaver implements Runnable {

    public final YoutubeTypeOrderListener listener;

    public OrderSaver(YoutubeTypeOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // Without an attached activity there is no application context to reach the
            // repository, so nothing is saved.
            if (listener.fragment.n() != null) {
                RemoteConfigListener repo = ((MyApplication) listener.fragment.n().getApplicationContext()).getRepository();
                List<YoutubeVideo> items = repo.getYoutubeVideos();
                int count = listener.fragment.adapter.getItemCount();
                // Store the position each item now has in the adapter
                for (int i = 0; i < count; i++) {
                    // The row id doubles as a list index. For example, if row 0 returns 2, the
                    // video at index 2 is given position 0.
                    int id = (int) listener.fragment.adapter.b(i);
                    repo.updatePosition(i, items.get(id).id);
                }
            }
        } catch (Exception e) {
            // Any exception, such as an id outside the list, is printed and stops the remaining
            // updates. Rows already written stay written.
            e.printStackTrace();
        }
    }

}
