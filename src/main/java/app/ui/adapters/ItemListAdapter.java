/*
 * Binds entries from a paged list into rows holding title, date, excerpt and a thumbnail. The
 * compact-layout preference is read on each bind, so a change shows up as rows are bound again. A
 * tap hands entry.id to the repository's markRead on the disk executor and opens
 * EntryDetailActivity with the same id under "entry_id".
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdUtils;
import app.reader.core.feeds.model.Entry;

import com.brisalor.ufugajinamatibabu.MyApplication;
import com.brisalor.ufugajinamatibabu.R;
import com.brisalor.ufugajinamatibabu.ui.activities.EntryDetailActivity;

/**
 * Rows of an entry list page. A tap marks the entry read and opens it.
 */
public class ItemListAdapter extends a.a.c.PagedListAdapter<Entry, ItemListAdapter.EntryHolder> {

    public final Activity activity;

    public ItemListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, as RecyclerView attaches the row itself.
        return new EntryHolder(LayoutInflater.from(activity).inflate(R.layout.item_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        final Entry entry = getItem(position);
        holder.title.setText(entry.title);
        holder.date.setText(entry.date);
        holder.excerpt.setText(entry.excerpt);
        // The compact layout shows only title and date.
        int details = AdUtils.isCompactLayout(activity) ? View.GONE : View.VISIBLE;
        holder.excerpt.setVisibility(details);
        holder.picture.setVisibility(details);
        if (details == View.VISIBLE) {
            // An empty or null thumbUrl gives a null Uri instead of parsing an empty string;
            // otherwise the URL is parsed as is.
            c.h.a.y request = new c.h.a.y(c.h.a.t.d(), TextUtils.isEmpty(entry.thumbUrl) ? null : Uri.parse(entry.thumbUrl), 0);
            request.h(R.color.drawer_header_image_placeholder);
            request.f(holder.picture, null);
        }
        // The listener is set again on every bind, so a recycled row opens the entry it currently
        // shows rather than the one it held earlier.
        holder.itemView.setOnClickListener(v -> open(entry));
    }

    /**
     * The read mark runs on the disk executor and the activity starts right away without waiting,
     * so the detail screen can open before the write has finished.
     */
    public void open(final Entry entry) {
        MyApplication app = (MyApplication) activity.getApplication();
        app.appExecutors.diskIO.execute(() -> app.getRepository().markRead(entry.id));
        Intent intent = new Intent(activity, EntryDetailActivity.class);
        intent.putExtra("entry_id", entry.id);
        activity.startActivity(intent);
    }

    /**
     * Looks its four views up once per inflated row, so binding does no findViewById calls.
     */
    public static class EntryHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView date;
        public final TextView excerpt;
        public final ImageView picture;

        public EntryHolder(View view) {
            super(view);
            title = view.findViewById(R.id.entry_title);
            date = view.findViewById(R.id.entry_date);
            excerpt = view.findViewById(R.id.entry_excerpt);
            picture = view.findViewById(R.id.entry_picture);
        }
    }
}
