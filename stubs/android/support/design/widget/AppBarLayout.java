// Stand-in for the design library's AppBarLayout: a vertical LinearLayout that keeps its expanded state.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public boolean expanded = true;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void d(boolean expanded, boolean animate, boolean force) {
        this.expanded = expanded;
    }
}
