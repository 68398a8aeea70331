// Stand-in for jsoup's HttpConnection: wraps org.jsoup.Connection.
package f.b.f;

import java.io.IOException;

public class c_2 {
    public final org.jsoup.Connection connection;

    public c_2(String url) {
        connection = org.jsoup.Jsoup.connect(url);
    }

    public void c(boolean followRedirects) {
        connection.followRedirects(followRedirects);
    }

    public void e(String userAgent) {
        connection.userAgent(userAgent);
    }

    public void d(int timeoutMillis) {
        connection.timeout(timeoutMillis);
    }

    public f.b.h.g_2 b() throws IOException {
        return new f.b.h.g_2(connection.get());
    }
}
