/*
 * Pulls feed items from network sources into the app's repository as a WorkManager job. doWork
 * reads the category id, search flag and query from the input data and builds one OkHttp client.
 * For a search it fetches a single URL. Otherwise it fetches the first source of the category on
 * the worker thread and hands every later source to FeedCallback. A blocking fetch goes fetchFeed,
 * then parseResponse, then saveItems, with a Jsoup path (fetchInBackground, then fetchPage) after
 * an IOException. The context field is only set inside doWork, and saveItems reads it, so doWork
 * must run first.
 */
package com.brisalor.ufugajinamatibabu.service;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.config.AppConfig;
import app.ads.AdUtils;
import app.ads.AppHelper;
import com.newsfeed.app.callback.FeedCallback;
import app.feeds.AdsFeedHelper;
import app.feeds.RemoteConfigListener;
import com.newsfeed.app.feeds.model.FeedItem;
import com.newsfeed.app.feeds.model.FeedItem2;
import com.newsfeed.app.parser.FeedParser;
import com.newsfeed.app.parser.HtmlFeedParser;

import com.brisalor.ufugajinamatibabu.MyApplication;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class FeedSyncWorker extends Worker {

    /**
     * Null until doWork assigns it; saveItems reads it to look up the maximum number of stored
     * items.
     */
    public Context context;

    public FeedSyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        try {
            context = this.getApplicationContext();
            RemoteConfigListener repository = ((MyApplication) context).getRepository();
            // Category 1 selects every feed; the stored value replaces it only when it is an
            // Integer, so a missing id or a value of another type keeps 1.
            int categoryId = 1;
            Object id = getInputData().getKeyValueMap().get("id");
            if (id instanceof Integer) {
                categoryId = (int) id;
            }
            boolean isSearch = getInputData().getBoolean("is_search", false);
            // Null when the key is absent; it is passed as is to the URL builders.
            String searchKey = getInputData().getString("search_query");

            OkHttpClient client = AdsFeedHelper.buildHttpClient(true, 15L, 20L);
            // Capping the dispatcher bounds how many of the calls enqueued in the loop below run
            // at once.
            if (AppConfig.isLimitOkhttpRequests()) {
                client.dispatcher().setMaxRequests(AppConfig.getOkhttpMaxRequests());
            }

            if (isSearch) {
                String feedUrl = AppConfig.isGoogleJson() ? AppHelper.buildJsonSearchUrl(searchKey) : AppHelper.buildSearchUrl(searchKey);
                // Search results are saved under source id 1, which also makes saveItems take its
                // sourceId == 1 branch.
                fetchFeed(repository, client, 1, feedUrl, true);
                return Result.success();
            }

            List<FeedItem> initialSource = categoryId == 1
                    ? repository.getFeeds()
                    : repository.getFeedsByCategory(categoryId);
            // A category with no sources fails the work without making any request.
            if (initialSource.isEmpty()) {
                return Result.failure();
            }
            // The first source is fetched synchronously, all following ones are enqueued
            boolean isFirstSource = true;
            for (FeedItem item : initialSource) {
                try {
                    int itemId = item.id;
                    // Characters in the allowed set stay as they are, so scheme, query and escape
                    // marks survive while others are percent-encoded, e.g. "a b" becomes "a%20b".
                    String url = Uri.encode(item.url, "@=&*+-_.,:!?()/~'%");
                    if (!TextUtils.isEmpty(url)) {
                        if (!isFirstSource) {
                            Request.Builder builder = new Request.Builder();
                            // HttpUrl.get throws on a malformed URL; the per-item catch logs it so
                            // the remaining sources still run.
                            builder.url(HttpUrl.get(url));
                            Call call = client.newCall(builder.build());
                            call.enqueue(new FeedCallback(this, url, repository, itemId));
                        } else {
                            try {
                                fetchFeed(repository, client, itemId, url, false);
                            } finally {
                                // Set in finally so a throwing first fetch still sends every later
                                // source to the enqueue branch rather than fetching again
                                // synchronously.
                                isFirstSource = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returns as soon as the loop ends, while enqueued calls may still be in flight.
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached when the application object is not a MyApplication and the cast throws.
            return Result.failure();
        }
    }

    /**
     * Runs the request on the calling thread. Only an IOException, such as a timeout or connection
     * failure, retries the same URL through Jsoup on that thread. A non-2xx response is skipped
     * inside parseResponse without any retry.
     */
    public final void fetchFeed(RemoteConfigListener remoteConfigListener, OkHttpClient okHttpClient, int id, String url, boolean isJSON) {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(HttpUrl.get(url));
            Response response = okHttpClient.newCall(builder.build()).execute();
            parseResponse(response, remoteConfigListener, id, isJSON);
        } catch (IOException e) {
            e.printStackTrace();
            fetchInBackground(remoteConfigListener, id, url, isJSON, false);
        }
    }

    /**
     * Loads the page through Jsoup with redirects followed and a 10-second timeout (10 000 ms),
     * then picks a parser by the same rules as parseResponse. For Google JSON the page's body text
     * is read as a JSON object. Any failure is logged and nothing is saved.
     */
    public final void fetchPage(RemoteConfigListener remoteConfigListener, int id, String url, boolean isJSON) {
        List<FeedItem2> list;
        try {
            Connection connection = Jsoup.connect(url);
            connection.followRedirects(true);
            connection.userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.99 Safari/537.36");
            connection.timeout((int) TimeUnit.SECONDS.toMillis(10L));
            Document document = connection.get();
            if (isJSON) {
                FeedParser feedParser = new FeedParser();
                list = AppConfig.isGoogleJson()
                        ? feedParser.parseJson(id, new JSONObject(document.body().text()))
                        : feedParser.parseDocument(id, document);
            } else if (!AppConfig.isJson()) {
                list = new HtmlFeedParser().parseDocument(id, document);
            } else {
                list = new FeedParser().parseDocument(id, document);
            }
            saveItems(remoteConfigListener, list, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With isBackground true, fetchPage runs on a newly created single-thread executor and this
     * method returns at once; with false it runs on the caller's thread, which is the only way
     * this file calls it.
     */
    public final void fetchInBackground(RemoteConfigListener repository, int id, String url, boolean isJSON, boolean isBackground) {
        if (isBackground) {
            Executor executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                fetchPage(repository, id, url, isJSON);
            });
        } else {
            fetchPage(repository, id, url, isJSON);
        }
    }

    /**
     * Splits the parsed items into new rows and updates. An item counts as stored when a row
     * matches its source id and link, or else its source id, title and publication date. If a
     * lookup throws, the item is treated as new.
     */
    public final void saveItems(RemoteConfigListener repository, List<FeedItem2> itemList, int sourceId) {
        boolean exists;
        if (!itemList.isEmpty()) {
            ArrayList entries = new ArrayList();
            ArrayList updateList = new ArrayList();
            for (FeedItem2 item : itemList) {
                try {
                    exists = repository.countItems(item.sourceId, item.link) > 0;
                } catch (Exception e) {
                    exists = false;
                    e.printStackTrace();
                }
                if (!exists) {
                    try {
                        // If this check throws, exists stays false and the item is inserted.
                        exists = repository.countSimilarItems(item.sourceId, item.title, item.pubDate) > 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!exists) {
                        entries.add(item);
                        continue;
                    }
                }

                // Keep the stored identity and state, take the fresh content; an item whose link
                // changed is found by its title and date
                FeedItem2 storedItem = repository.getItem(item.sourceId, item.link);
                // An id of 0 means no row matched the link, so the row matched by title and date
                // is used instead.
                if (storedItem.id == 0) storedItem = repository.getSimilarItem(item.sourceId, item.title, item.pubDate);
                // For example, a stored row whose link changed but whose title and date did not
                // keeps its id, link and read, favorite and notified flags, and takes the fresh
                // title, text, image and author.
                updateList.add(new FeedItem2(storedItem.id, storedItem.sourceId,
                        item.title, item.description, item.image, item.pubDate,
                        storedItem.link, item.author, item.content, item.category,
                        storedItem.read, storedItem.favorite, storedItem.notified));

            }

            if (!entries.isEmpty()) {
                repository.insertItems(entries);
                // Only fetches saved under source id 1, which includes searches, build this map.
                if (sourceId == 1) {
                    try {
                        HashMap<String, Object> outputMap = new HashMap<>();
                        outputMap.put("hasNewEntries", true);
                        new b.b.e_2(outputMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (!updateList.isEmpty()) {
                repository.updateItems(updateList);
            }

            // Drop everything beyond the configured number of stored items
            int maxEntries = Integer.parseInt(AdUtils.getMaxItems(context));
            try {
                List<Integer> allIds = repository.getItemIds();
                // Keeps the first maxEntries ids in the order getItemIds returns and deletes the
                // rest. For example, with maxEntries 3 and ids [9,8,7,6,5], count is 2, indexes 3
                // and 4 pass, and [6,5] are deleted.
                if (!allIds.isEmpty() && allIds.size() > maxEntries) {
                    int count = maxEntries - 1;
                    List<Integer> intList = new ArrayList();
                    for (int i = 0; i < allIds.size(); i++) {
                        if (i > count) {
                            intList.add(allIds.get(i));
                        }
                    }
                    repository.deleteItems(intList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Passes 0 with the stored titles and 1 with the stored URLs. Each update is
                // skipped when its list is empty.
                List<String> titleList = repository.getTitles();
                if (!titleList.isEmpty()) {
                    repository.updateTitles(0, titleList);
                }
                List<String> urlList = repository.getUrls();
                if (!urlList.isEmpty()) {
                    repository.updateUrls(1, urlList);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Parses only successful (2xx) responses. JSON with Google JSON reads the whole body as a
     * UTF-8 string into a JSONObject. JSON otherwise stream-parses it. Non-JSON uses the HTML
     * parser, which is given the request URL, unless AppConfig.isJson() holds. Parse failures are
     * logged and nothing is saved.
     */
    public final void parseResponse(Response response, RemoteConfigListener remoteConfigListener, int id, boolean isJSON) {
        try {
            if (response.isSuccessful()) {
                try {
                    try {
                        List<FeedItem2> feedItems;
                        if (isJSON) {
                            FeedParser feedParser = new FeedParser();
                            if (AppConfig.isGoogleJson()) {
                                JSONObject jsonObject = new JSONObject(IOUtils.toString(response.body().byteStream(), Charset.forName("UTF-8")));
                                feedItems = feedParser.parseJson(id, jsonObject);
                            } else {
                                feedItems = feedParser.parseStream(id, response.body().byteStream());
                            }
                        } else if (!AppConfig.isJson()) {
                            feedItems = new HtmlFeedParser().parseStream(id, response.body().byteStream(), response.request().url().toString());
                        } else {
                            feedItems = new FeedParser().parseStream(id, response.body().byteStream());
                        }
                        saveItems(remoteConfigListener, feedItems, id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                    try {
                        // Runs whether parsing succeeded or threw, so the body stream is closed
                        // before the outer cleanup.
                        response.body().byteStream().close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs for every response, unsuccessful ones included, so the body and its
                // connection are released even when nothing was parsed.
                response.body().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
