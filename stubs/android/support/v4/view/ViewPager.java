// Stand-in for the support library's ViewPager: a FrameLayout holding the adapter's pages, showing the current one.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private int current;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Pages are added once the pager is attached, as the real pager does at layout.
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        current = 0;
        post(this::populate);
    }

    void populate() {
        if (isAttachedToWindow() && adapter.getCount() > 0) {
            current = Math.min(current, adapter.getCount() - 1);
            adapter.f(this, current);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        current = item;
        if (adapter != null) {
            adapter.f(this, item);
        }
    }
}
