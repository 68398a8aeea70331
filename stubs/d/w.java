// Stand-in for OkHttp's OkHttpClient: wraps okhttp3.OkHttpClient.
package d;

import java.util.concurrent.TimeUnit;

public class w {
    public final okhttp3.OkHttpClient client;
    public final Dispatcher d_4;

    public w(b_2 builder) {
        builder.builder.cookieJar(builder.i != null ? builder.i.jar : okhttp3.CookieJar.NO_COOKIES);
        client = builder.builder.build();
        d_4 = new Dispatcher(client.dispatcher());
    }

    public e_2 a(z request) {
        return new y(client.newCall(request.request));
    }

    public static class b_2 {
        final okhttp3.OkHttpClient.Builder builder;
        public u i;

        public b_2() {
            builder = new okhttp3.OkHttpClient.Builder();
        }

        public b_2(w client) {
            builder = client.client.newBuilder();
        }

        public void a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
        }

        public void b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
        }
    }
}
