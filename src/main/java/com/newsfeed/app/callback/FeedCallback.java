package com.newsfeed.app.callback;

import app.feeds.RemoteConfigListener;

import com.brisalor.ufugajinamatibabu.service.FeedSyncWorker;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * Completion of an enqueued feed request: a response is parsed and saved by the worker, a failed
 * request falls back to fetching the page in the background.
 */
public class FeedCallback implements Callback {

    public final FeedSyncWorker worker;
    public final String url;
    public final RemoteConfigListener repository;
    public final int id;

    public FeedCallback(FeedSyncWorker worker, String url, RemoteConfigListener repository, int id) {
        this.worker = worker;
        this.url = url;
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        worker.fetchInBackground(repository, id, url, false, true);
    }

    @Override
    public void onResponse(Call call, Response response) {
        worker.parseResponse(response, repository, id, false);
    }
}
