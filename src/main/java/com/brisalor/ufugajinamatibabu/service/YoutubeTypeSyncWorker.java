/*
 * Loads one page of videos for a YouTube playlist or channel and hands them to the repository.
 * Input data gives the type id, the id to query, whether it is a channel, and whether this is a
 * load-more. The worker builds a YouTube Data API URL, fetches and parses the JSON, and turns each
 * usable item into a VideoItem. It then saves the next page token and inserts the videos, passing
 * !isLoadMore along. The type's syncing flag is cleared on every exit path.
 */
package com.brisalor.ufugajinamatibabu.service;

import android.content.Context;
import android.net.Uri;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.ads.AdUtils;
import app.config.AppConfig;
import app.feeds.AdsFeedHelper;
import app.reader.core.feeds.model.VideoItem;

import com.brisalor.ufugajinamatibabu.MyApplication;
import com.newsfeed.app.parser.FeedParser;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one page (20) of a YouTube type's videos from the YouTube Data API: a channel's latest
 * uploads (search) or a playlist's items. Stores them, keeps the next page token and always clears
 * the type's syncing flag.
 */
public class YoutubeTypeSyncWorker extends Worker {

    public YoutubeTypeSyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Read before the try so the finally can clear the flag even when later steps fail; a
        // missing id becomes 0.
        int typeId = getInputData().getInt("id", 0);
        try {
            String uniqueId = Uri.encode(getInputData().getString("unique_id"));
            boolean isChannel = getInputData().getBoolean("is_channel", false);
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);
            // For a playlist PL1 this gives base, then version, then
            // "/playlistItems?part=snippet&playlistId=PL1&maxResults=20&key=…". A channel uses the
            // search endpoint, ordered by date and limited to videos.
            String url = c.e.d.j.a_2.d().f("youtube_api_url") + AppConfig.getYoutubeDataApiVersion()
                    + (isChannel ? "/search?part=snippet&channelId=" + uniqueId + "&order=date&type=video"
                    : "/playlistItems?part=snippet&playlistId=" + uniqueId)
                    + "&maxResults=20&key=" + Uri.encode(AppConfig.getAndroidDeveloperApiKey());
            if (isLoadMore) {
                url += "&pageToken=" + Uri.encode(AdUtils.getPageToken(context, typeId));
            }
            Request.Builder builder = new Request.Builder();
            builder.url(HttpUrl.get(url));
            // execute blocks until the response arrives, which is acceptable because WorkManager
            // runs doWork off the main thread.
            Response response = AdsFeedHelper.buildHttpClient(false, 15L, 20L).newCall(builder.build()).execute();
            JSONObject json;
            try {
                if (!response.isSuccessful()) {
                    // A non-success status returns failure before the stored page token is
                    // touched; the finally below still closes the body.
                    return Result.failure();
                }
                json = new JSONObject(IOUtils.toString(response.body().byteStream(), Charset.forName("UTF-8")));
            } finally {
                // Closing in finally covers both the early return and a failed read or JSON parse.
                response.body().close();
            }

            List<VideoItem> videos = new ArrayList<>();
            JSONArray items = json.optJSONArray("items");
            // A missing items array gives an empty list. Items without a snippet or videoId are
            // skipped, so a page can store fewer than 20.
            for (int n = 0; items != null && n < items.length(); n++) {
                JSONObject snippet = items.getJSONObject(n).optJSONObject("snippet");
                if (snippet == null) continue;
                // a search result names the video in "id", a playlist item in snippet.resourceId
                JSONObject ref = isChannel ? items.getJSONObject(n).optJSONObject("id") : snippet.optJSONObject("resourceId");
                if (ref == null || ref.optString("videoId").isEmpty()) continue;
                VideoItem video = new VideoItem();
                video.typeId = typeId;
                video.videoId = ref.optString("videoId");
                video.title = snippet.optString("title");
                video.dateMillis = FeedParser.parseDate(snippet.optString("publishedAt"));
                video.thumbUrl = "";
                JSONObject thumbs = snippet.optJSONObject("thumbnails");
                // Takes the first size present, in the order high, medium, default; if none is
                // present the thumbnail stays an empty string.
                for (String size : new String[]{"high", "medium", "default"}) {
                    if (thumbs != null && thumbs.has(size)) {
                        video.thumbUrl = thumbs.getJSONObject(size).optString("url");
                        break;
                    }
                }
                videos.add(video);
            }
            // Token and flag are set before the videos are stored, so the list their storing renews can load more.
            AdUtils.setPageToken(context, typeId, json.optString("nextPageToken", ""));
            AdUtils.setTypeSyncing(context, typeId, false);
            ((MyApplication) context).getRepository().insertVideos(typeId, videos, !isLoadMore);
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        } finally {
            // Runs after success, after the early HTTP failure return and after exceptions, so no
            // exit leaves the type marked as syncing.
            AdUtils.setTypeSyncing(context, typeId, false);
        }
    }
}
