// Stand-in for OkHttp's JavaNetCookieJar: wraps okhttp3.JavaNetCookieJar.
package d;

import java.net.CookieManager;

public class u {
    public final okhttp3.JavaNetCookieJar jar;

    public u(CookieManager cookieManager) {
        jar = new okhttp3.JavaNetCookieJar(cookieManager);
    }
}
