/*
 * Observer callback that turns a delivered list of YoutubeVideo into a.b.i.i.i rows. Each row
 * pairs the list index, as a long, with the video's title. The rows replace the manager adapter's
 * rows, and the whole adapter is refreshed.
 */
package app.ui.listeners2;

import app.reader.core.feeds.model.YoutubeVideo;

import com.brisalor.ufugajinamatibabu.ui.fragments.YoutubeTypeManagerFrag;

import java.util.ArrayList;
import java.util.List;

public final class TypeListObserver implements a.a.b.p {

    public final YoutubeTypeManagerFrag fragment;

    public TypeListObserver(YoutubeTypeManagerFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        List<YoutubeVideo> typesList = (List<YoutubeVideo>) o;
        // A null list leaves the adapter's current rows in place.
        if (typesList != null) {
            ArrayList<a.b.i.i.i> videoTypes = new ArrayList<>();
            for (int i = 0; i < typesList.size(); i++) {
                // Row ids are list positions, so the third video gets id 2. Ids therefore follow
                // the order of the delivered list.
                videoTypes.add(new a.b.i.i.i((long) i, typesList.get(i).title));
            }
            fragment.adapter.rows = videoTypes;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
