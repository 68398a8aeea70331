/*
 * When run, reads the item limit from preferences and the newest-first ids from the repository,
 * then deletes the surplus.
 */
package app.config;

import android.content.Context;

import app.ads.AdUtils;
import app.feeds.RemoteConfigListener;

import java.util.List;

/** Start-up housekeeping: keeps the stored entries within the maximum (the oldest go). */
public class AppInitializer implements Runnable {
    public final Context context;
    public final RemoteConfigListener repository;

    public AppInitializer(Context context, RemoteConfigListener repository) {
        this.context = context;
        this.repository = repository;
    }

    @Override
    public void run() {
        int max = Integer.parseInt(AdUtils.getMaxItems(context));
        List<Integer> ids = repository.getItemIds();
        // With max 100 and 130 ids, subList(100, 130) deletes the 30 oldest; at or under the limit
        // nothing is deleted.
        if (ids.size() > max)
            repository.deleteItems(ids.subList(max, ids.size()));
    }
}
