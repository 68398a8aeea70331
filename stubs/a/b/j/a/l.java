// Stand-in for the support library's AppCompatDelegate: the calls an activity hands to its delegate.
package a.b.j.a;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class l {

    public abstract void c(View view, ViewGroup.LayoutParams params);

    public abstract MenuInflater e();

    public abstract void f();

    public abstract void g();

    public abstract void h(Configuration config);

    public abstract void i(Bundle savedInstanceState);

    public abstract void j();

    public abstract void k();

    public abstract void m(int layoutResId);

    public abstract void n(View view);

    public abstract void o(View view, ViewGroup.LayoutParams params);

    public abstract void p(Toolbar toolbar);

    public abstract void q(CharSequence title);
}
