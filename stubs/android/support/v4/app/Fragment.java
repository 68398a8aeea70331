// Stand-in for the support library's Fragment: a platform android.app.Fragment with the support names.
package android.support.v4.app;

import android.content.res.Resources;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    // True once the fragment is being removed (view destroyed or detached).
    public boolean o;
    // True while hidden.
    public boolean E;

    public a.b.i.a.f_2 n() {
        return (a.b.i.a.f_2) getActivity();
    }

    public Resources B() {
        return getResources();
    }

    public String G(int resId) {
        return getString(resId);
    }

    public void B0(Bundle args) {
        setArguments(args);
    }

    public boolean J() {
        return isAdded();
    }

    public a.b.i.a.j q() {
        return new a.b.i.a.k(getFragmentManager());
    }

    public a.b.i.a.j childManager() {
        return new a.b.i.a.k(getChildFragmentManager());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        E = hidden;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        o = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        o = true;
    }
}
