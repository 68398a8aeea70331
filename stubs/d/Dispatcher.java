// Stand-in for OkHttp's Dispatcher: wraps okhttp3.Dispatcher.
package d;

public class Dispatcher {
    public final okhttp3.Dispatcher dispatcher;

    Dispatcher(okhttp3.Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void e(int maxRequests) {
        dispatcher.setMaxRequests(maxRequests);
    }
}
