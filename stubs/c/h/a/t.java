// Stand-in for Picasso: the shared loader instance.
package c.h.a;

public class t {
    private static final t instance = new t();

    public static t d() {
        return instance;
    }
}
