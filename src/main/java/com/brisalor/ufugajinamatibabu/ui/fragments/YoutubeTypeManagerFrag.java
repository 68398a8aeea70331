/*
 * A dialog lists the YouTube types, one row per type with up and down buttons. A move swaps two
 * rows, redraws the list and hands off to YoutubeTypeOrderListener, which stores the order on the
 * disk executor and reloads the types. The rows are fed through an observer that is added when the
 * dialog is built and removed in onDestroy.
 */
package com.brisalor.ufugajinamatibabu.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.listeners2.TypeListObserver;
import com.brisalor.ufugajinamatibabu.R;
import com.brisalor.ufugajinamatibabu.viewmodel.YoutubeViewModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the YouTube types by title, each row with move up / down. The videos screen hands over
 * its viewModel before showing it, so its pages follow the stored order.
 */
public class YoutubeTypeManagerFrag extends DialogFragment {

    public YoutubeViewModel viewModel;
    public final TypeAdapter adapter = new TypeAdapter(this);
    public final TypeListObserver observer = new TypeListObserver(this);
    public final YoutubeTypeOrderListener orderListener = new YoutubeTypeOrderListener(this);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When no screen handed over a view model, the dialog builds its own so the code below
        // always has one, but that one is shared with no other screen.
        if (viewModel == null) {
            viewModel = new YoutubeViewModel(getActivity().getApplication());
        }
        RecyclerView list = new RecyclerView(getActivity(), null);
        list.setAdapter(adapter);
        // observeForever isn't tied to a lifecycle, so the matching removeObserver in onDestroy is
        // what stops updates once the dialog is gone.
        viewModel.youtubeTypes.observeForever(observer);
        viewModel.syncYoutubeTypes();
        // OK has no listener of its own and only closes the dialog, because each move is already
        // stored when it happens.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.videos_type_order)
                .setView(list)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.youtubeTypes.removeObserver(observer);
    }

    /** Swaps two rows and has the new order stored; a move past either end does nothing. */
    public void move(int from, int to) {
        // Only the target is checked, since from is always a bound row. With three rows, up on row
        // 0 gives to = -1 and down on row 2 gives to = 3, so both return and nothing is stored.
        if (to < 0 || to >= adapter.rows.size()) {
            return;
        }
        Collections.swap(adapter.rows, from, to);
        // Rebinds every row, which also rewrites the position field of each holder that onClick
        // reads.
        adapter.notifyDataSetChanged();
        orderListener.onItemMoved();
    }

    public static class TypeAdapter extends RecyclerView.Adapter<TypeHolder> {

        public final YoutubeTypeManagerFrag fragment;
        // (index in the stored order, title) per row
        public ArrayList<a.b.i.i.i> rows = new ArrayList<>();

        public TypeAdapter(YoutubeTypeManagerFrag fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public long b(int position) {
            return (Long) rows.get(position).a;
        }

        @Override
        public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TypeHolder(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_type, parent, false));
        }

        @Override
        public void onBindViewHolder(TypeHolder holder, int position) {
            // Stored for onClick, which turns it into the source of the move and derives the
            // target from it.
            holder.position = position;
            holder.title.setText((String) rows.get(position).b);
        }
    }

    public static class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final YoutubeTypeManagerFrag fragment;
        public final TextView title;
        public int position;

        public TypeHolder(YoutubeTypeManagerFrag fragment, View view) {
            super(view);
            this.fragment = fragment;
            title = view.findViewById(R.id.type_title);
            view.findViewById(R.id.move_up).setOnClickListener(this);
            view.findViewById(R.id.move_down).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            fragment.move(position, v.getId() == R.id.move_up ? position - 1 : position + 1);
        }
    }
}
