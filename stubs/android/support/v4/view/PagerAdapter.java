// Stand-in for the support library's PagerAdapter: the pages a ViewPager shows.
package android.support.v4.view;

public abstract class PagerAdapter {

    ViewPager pager;

    public abstract int getCount();

    public abstract Object f(ViewPager pager, int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.populate();
        }
    }
}
