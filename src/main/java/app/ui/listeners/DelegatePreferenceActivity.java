/*
 * Creates one delegate on the first getDelegate call and reuses it; every content, menu and
 * lifecycle override forwards to it. In onCreate, the delegate's f and i run before
 * super.onCreate, and then the settings layout and the toolbar go to the delegate. Because the
 * setContentView overloads are overridden, the settings layout also lands in the delegate.
 */
package app.ui.listeners;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisalor.ufugajinamatibabu.R;

/**
 * PreferenceActivity that hands its content, menu and lifecycle handling to a
 * support-library delegate so that a toolbar can serve as its action bar.
 */
public abstract class DelegatePreferenceActivity extends PreferenceActivity {

    /**
     * Null until the first getDelegate call, so all code reads it through getDelegate rather than
     * directly.
     */
    public a.b.j.a.l delegate;

    public final a.b.j.a.l getDelegate() {
        if (delegate == null) {
            // Built with this activity's window and a null third argument.
            delegate = new a.b.j.a.m(this, getWindow(), null);
        }

        return delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These two delegate calls must come before super.onCreate.
        getDelegate().f();
        getDelegate().i(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (null != toolbar) {
            getDelegate().p(toolbar);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((a.b.j.a.m) getDelegate()).y();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The cast holds because getDelegate only ever creates an a.b.j.a.m.
        a.b.j.a.m delegateImpl = (a.b.j.a.m) getDelegate();
        delegateImpl.D();
        a.b.j.a.a_2 bar = delegateImpl.j_2;
        // j_2 can be null, so it is checked before r(true) is called.
        if (null != bar) {
            bar.r(true);
        }
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().c(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().e();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().g();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().h(newConfig);
    }

    @Override
    public void onDestroy() {
        // For destroy and stop, the delegate is told after the superclass.
        super.onDestroy();
        getDelegate().j();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().k();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().q(title);
    }

    @Override
    public void setContentView(int layoutResId) {
        // All three setContentView overloads forward to the delegate, including the call in
        // onCreate.
        getDelegate().m(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().n(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().o(view, params);
    }

}
