package app.ads;

import d.w;

/**
 * Holds the one shared HTTP client; AdsFeedHelper.buildHttpClient creates the holder lazily and
 * derives its clients from this one.
 */
public class HttpClientHolder {

    public static volatile HttpClientHolder instance;

    public final w client = new w(new w.b_2());
}
