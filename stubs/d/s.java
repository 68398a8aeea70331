// Stand-in for OkHttp's HttpUrl: wraps okhttp3.HttpUrl.
package d;

public class s {
    public final okhttp3.HttpUrl url;

    s(okhttp3.HttpUrl url) {
        this.url = url;
    }

    public static s j(String url) {
        return new s(okhttp3.HttpUrl.get(url));
    }
}
