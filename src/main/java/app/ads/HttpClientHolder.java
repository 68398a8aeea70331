package app.ads;

import okhttp3.OkHttpClient;

/**
 * Holds the one shared HTTP client; AdsFeedHelper.buildHttpClient creates the holder lazily and
 * derives its clients from this one.
 */
public class HttpClientHolder {

    public static volatile HttpClientHolder instance;

    public final OkHttpClient client = new OkHttpClient();
}
