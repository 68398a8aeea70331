/*
 * Serves paged lists of YouTube videos for one type id from the local database and starts
 * background sync work when a list needs more data. loadLatestVideos and loadVideosById differ
 * only in sort order and in the isLatest flag they pass. Each attaches a callback whose two
 * methods call syncTypeVideos for a first fetch or loadMoreTypeVideos for a further page. Both
 * static methods read the per-type page token and syncing flag kept through AdUtils, set the flag,
 * and enqueue YoutubeTypeSyncWorker with the type's settings. syncYoutubeTypes runs
 * LoadYoutubeTypesTask on the background executor.
 */
package com.brisalor.ufugajinamatibabu.viewmodel;

import a.a.a.a.a_2;
import a.a.c.g_2;
import a.a.d.b.h;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.text.TextUtils;

import app.config.AppExecutors;
import app.ads.AdUtils;
import app.feeds.RemoteConfigListener;
import app.reader.core.feeds.dao.LatestVideosFactory;
import app.reader.core.feeds.dao.VideosByIdFactory;
import app.reader.core.feeds.dao.YoutubeVideoDaoImpl;
import app.reader.core.feeds.model.VideoItem;
import app.reader.core.feeds.model.YoutubeVideo;
import app.reader.core.tasks.LoadYoutubeTypesTask;

import b.b.i;
import b.b.m;
import b.b.n;

import com.brisalor.ufugajinamatibabu.MyApplication;
import com.brisalor.ufugajinamatibabu.service.YoutubeTypeSyncWorker;

import java.util.HashMap;
import java.util.List;

public class YoutubeViewModel extends AndroidViewModel {
    public AppExecutors appExecutors;
    public RemoteConfigListener repository;
    public m workManager;
    public String uniqueId;

    /**
     * Set to null in the constructor; the load methods return their own LiveData instead of
     * writing these.
     */
    public final a.a.b.m<g_2<VideoItem>> latestVideos;
    public final a.a.b.m<g_2<VideoItem>> videosById;
    public final a.a.b.m<List<YoutubeVideo>> youtubeTypes;

    public YoutubeViewModel(Application application) {
        super(application);

        appExecutors = new AppExecutors();
        workManager= m.b();
        repository = ((MyApplication)application).getRepository();

        latestVideos = new a.a.b.m<>();
        videosById = new a.a.b.m<>();
        youtubeTypes = new a.a.b.m<>();

        // set by default null, until we get data from the database.
        latestVideos.j(null);
        videosById.j(null);
        youtubeTypes.j(null);
    }

    /**
     * Starts the first fetch for a type only when no sync is running and no page token is stored;
     * once a token exists, further pages go through loadMoreTypeVideos instead. The syncing flag
     * is set before enqueuing, so a second call for the same type returns at the check.
     */
    public static void syncTypeVideos(YoutubeViewModel youtubeViewModel, int typeId, String uniqueId, boolean isLatest) {
        Context context = youtubeViewModel.getApplication().getApplicationContext();
        String pageToken = AdUtils.getPageToken(context, typeId);
        if (AdUtils.isTypeSyncing(context, typeId) || !TextUtils.isEmpty(pageToken)) {
            return;
        }
        AdUtils.setTypeSyncing(context, typeId, true);

        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", typeId);
            map.put("unique_id", uniqueId);
            // is_channel carries isLatest: true from loadLatestVideos, false from loadVideosById.
            map.put("is_channel", isLatest);
            map.put("is_type_video", true);
            map.put("is_load_more", false);
            b.b.e_2 myData = new b.b.e_2(map);

            n.a_2 myWorkBuilder = new i.a_2(YoutubeTypeSyncWorker.class);
            myWorkBuilder.b_4.f = myData;
            i myRequest = ((i.a_2) myWorkBuilder.a("tag_type_video_refresh_work" + typeId)).b();

            // The unique name and tag embed typeId; for example, type 3 gives
            // "type_video_refresh_work3", distinct from load-more's "type_load_more_work3", so the
            // two kinds of work for one type never share a name.
            m.b().a("type_video_refresh_work" + typeId,
                            1,
                            myRequest)
                    .a();
        } catch (Exception e) {
            // Failures are printed and swallowed; the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * Mirror of syncTypeVideos: runs only when a page token is stored and no sync is running for
     * the type, and it sends is_load_more true.
     */
    public static void loadMoreTypeVideos(YoutubeViewModel youtubeViewModel, int typeId, String uniqueId, boolean isLatest) {
        Context context = youtubeViewModel.getApplication().getApplicationContext();
        String pageToken = AdUtils.getPageToken(context, typeId);
        if (AdUtils.isTypeSyncing(context, typeId) || TextUtils.isEmpty(pageToken)) {
            return;
        }
        AdUtils.setTypeSyncing(context, typeId, true);

        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", typeId);
            map.put("unique_id", uniqueId);
            map.put("is_channel", isLatest);
            map.put("is_type_video", true);
            map.put("is_load_more", true);
            b.b.e_2 myData = new b.b.e_2(map);

            n.a_2 myWorkBuilder = new i.a_2(YoutubeTypeSyncWorker.class);
            myWorkBuilder.b_4.f = myData;
            i myRequest = ((i.a_2) myWorkBuilder.a("tag_type_load_more_work" + typeId)).b();

            m.b().a("type_load_more_work" + typeId,
                            1,
                            myRequest)
                    .a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Newest first by date_millis; each call builds a new factory and LiveData for typeId.
     */
    public final LiveData<g_2<VideoItem>> loadLatestVideos(int typeId, String uniqueId) {
        final int DATABASE_PAGE_SIZE = 20;

        YoutubeVideoDaoImpl youtubeVideoDao = repository.database.youtubeVideoDao();
        // Only youtube_video columns are selected and the filter is on youtube_video.type_id, so
        // the join adds no columns to the result.
        h query = h.f("SELECT youtube_video.* FROM youtube_video LEFT JOIN youtube_type ON (youtube_video.type_id = youtube_type.id) WHERE (youtube_video.type_id = ?) ORDER BY youtube_video.date_millis DESC",
                1);
        query.g(1, typeId);
        LatestVideosFactory dataSource = new LatestVideosFactory(youtubeVideoDao, query);

        // b() routes to syncTypeVideos and a(...) to loadMoreTypeVideos, both with isLatest true,
        // and the argument given to a is ignored; the opposite page-token checks in those two
        // methods mean at most one of them enqueues for a given stored token state.
        final g_2.c_2 mBoundaryCallback = new g_2.c_2() {
            @Override
            public void b() {
                YoutubeViewModel.syncTypeVideos(YoutubeViewModel.this, typeId, uniqueId, true);
            }

            @Override
            public void a(Object youtubeVideo) {
                YoutubeViewModel.loadMoreTypeVideos(YoutubeViewModel.this, typeId, uniqueId, true);
            }
        };


        // DATABASE_PAGE_SIZE / 4 is integer division, 20 / 4 = 5; the fourth argument is 20 here
        // against 60 in EntryViewModel.
        g_2.e_2 pagedListConfig = new g_2.e_2(DATABASE_PAGE_SIZE, DATABASE_PAGE_SIZE / 4, true, DATABASE_PAGE_SIZE, null);

        return new a.a.c.e_2(appExecutors.backgroundExecutor, null, dataSource, pagedListConfig, a_2.b, appExecutors.backgroundExecutor, mBoundaryCallback).b_4;
    }


    /**
     * Same as loadLatestVideos except that rows are ordered by youtube_video.id ascending and the
     * callbacks pass isLatest false, which reaches the worker as is_channel false.
     */
    public final LiveData<g_2<VideoItem>> loadVideosById(int typeId, String uniqueId) {
        final int DATABASE_PAGE_SIZE = 20;

        YoutubeVideoDaoImpl youtubeVideoDao = repository.database.youtubeVideoDao();
        h query = h.f("SELECT youtube_video.* FROM youtube_video LEFT JOIN youtube_type ON (youtube_video.type_id = youtube_type.id) WHERE (youtube_video.type_id = ?) ORDER BY youtube_video.id ASC",
                1);
        query.g(1, typeId);
        VideosByIdFactory dataSource = new VideosByIdFactory(youtubeVideoDao, query);

        final g_2.c_2 mBoundaryCallback = new g_2.c_2() {
            @Override
            public void b() {
                YoutubeViewModel.syncTypeVideos(YoutubeViewModel.this, typeId, uniqueId, false);
            }

            @Override
            public void a(Object youtubeVideo) {
                YoutubeViewModel.loadMoreTypeVideos(YoutubeViewModel.this, typeId, uniqueId, false);
            }
        };

        g_2.e_2 pagedListConfig = new g_2.e_2(DATABASE_PAGE_SIZE, DATABASE_PAGE_SIZE / 4, true, DATABASE_PAGE_SIZE, null);

        return new a.a.c.e_2(appExecutors.backgroundExecutor, null, dataSource, pagedListConfig, a_2.b, appExecutors.backgroundExecutor, mBoundaryCallback).b_4;
    }

    public void syncYoutubeTypes() {
        // Returns at once; LoadYoutubeTypesTask receives this view model and runs on the
        // background executor.
        appExecutors.backgroundExecutor.execute(new LoadYoutubeTypesTask(this));
    }
}
