// Stand-in for OkHttp's ResponseBody: wraps okhttp3.ResponseBody.
package d;

import java.io.InputStream;

public class ResponseBody {
    public final okhttp3.ResponseBody body;
    private InputStream stream;

    ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public InputStream b() {
        if (stream == null) {
            stream = body.byteStream();
        }
        return stream;
    }

    public void close() {
        body.close();
    }
}
