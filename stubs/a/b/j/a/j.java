// Stand-in for the support library's AppCompatActivity: a FragmentActivity with a delegate for the toolbar action bar.
package a.b.j.a;

public class j extends a.b.i.a.f_2 {

    private m delegate;

    public l q() {
        if (delegate == null) {
            delegate = new m(this, getWindow(), null);
        }
        return delegate;
    }

    public a_2 r() {
        return ((m) q()).j_2;
    }
}
