// Stand-in for the support library's Pair: two public final values.
package a.b.i.i;

public class i<F, S> {

    public final F a;
    public final S b;

    public i(F a, S b) {
        this.a = a;
        this.b = b;
    }
}
