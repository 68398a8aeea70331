package com.brisalor.ufugajinamatibabu.ui.fragments;

import app.ui.listeners2.OrderSaver;

/**
 * After a move: stores the rows' order (OrderSaver) off the main thread, then reloads the types,
 * so the rows' ids are indexes into the stored order again and the videos pages follow it.
 */
public class YoutubeTypeOrderListener implements Runnable {

    public final YoutubeTypeManagerFrag fragment;

    public YoutubeTypeOrderListener(YoutubeTypeManagerFrag fragment) {
        this.fragment = fragment;
    }

    public void onItemMoved() {
        fragment.viewModel.appExecutors.diskIO.execute(this);
    }

    @Override
    public void run() {
        new OrderSaver(this).run();
        fragment.viewModel.syncYoutubeTypes();
    }
}
