// Stand-in for OkHttp's Request: wraps okhttp3.Request.
package d;

public class z {
    public final okhttp3.Request request;

    z(okhttp3.Request request) {
        this.request = request;
    }

    public static class a_2 {
        public s a;

        public z a() {
            return new z(new okhttp3.Request.Builder().url(a.url).build());
        }
    }
}
