// Stand-in for OkHttp's RealCall: wraps an okhttp3.Call.
package d;

import java.io.IOException;

public class y implements e_2 {
    public final okhttp3.Call call;

    y(okhttp3.Call call) {
        this.call = call;
    }

    public void a(final Callback cb) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                cb.onFailure(y.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
                cb.onResponse(y.this, new c0(response));
            }
        });
    }

    public c0 b() throws IOException {
        return new c0(call.execute());
    }
}
