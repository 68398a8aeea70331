// Stand-in for OkHttp's Response: wraps okhttp3.Response.
package d;

public class c0 {
    public final okhttp3.Response response;
    public final ResponseBody h;

    c0(okhttp3.Response response) {
        this.response = response;
        h = new ResponseBody(response.body());
    }

    public boolean e() {
        return response.isSuccessful();
    }

    public int code() {
        return response.code();
    }
}
