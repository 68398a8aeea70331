// Stand-in for the support library's FragmentPagerAdapter: pages are fragments added into the pager, only the current one shown.
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final a.b.i.a.j manager;

    public FragmentPagerAdapter(a.b.i.a.j manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object f(ViewPager pager, int position) {
        String prefix = "android:switcher:" + pager.getId() + ":";
        FragmentTransaction transaction = manager.fm.beginTransaction();
        Fragment fragment = manager.a(prefix + position);
        if (fragment == null) {
            fragment = getItem(position);
            transaction.add(pager.getId(), fragment, prefix + position);
        }
        // Only the current page is shown.
        for (int i = 0; i < getCount(); i++) {
            Fragment page = i == position ? fragment : manager.a(prefix + i);
            if (page != null && i == pager.getCurrentItem()) {
                transaction.show(page);
            } else if (page != null) {
                transaction.hide(page);
            }
        }
        // Commits at once. The support library waits until finishUpdate to commit, and it detaches
        // pages rather than hiding them.
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }
}
