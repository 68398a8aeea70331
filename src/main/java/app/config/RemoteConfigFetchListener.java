package app.config;

import app.feeds.RemoteConfigListener;

import c.e.b.c.o.OnCompleteListener;
import c.e.b.c.o.Task;

/**
 * Completion of the remote-config fetch: on success the fetched values are activated and the
 * feeds refreshed, so the sync uses them.
 */
public class RemoteConfigFetchListener implements OnCompleteListener<Void> {

    public final c.e.d.j.a_2 remoteConfig;
    public final RemoteConfigListener repository;

    public RemoteConfigFetchListener(c.e.d.j.a_2 remoteConfig, RemoteConfigListener repository) {
        this.remoteConfig = remoteConfig;
        this.repository = repository;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            remoteConfig.activate();
            repository.refreshFeeds();
        }
    }
}
