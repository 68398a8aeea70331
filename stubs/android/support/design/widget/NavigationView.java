// Stand-in for the design library's NavigationView: a header plus one clickable row per visible menu item.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends FrameLayout {

    public interface a_2 {
        boolean a(MenuItem item);
    }

    public static class NavigationMenuPresenter {
        // Holds the header view at child 0.
        public LinearLayout c;
    }

    public final NavigationMenuPresenter h = new NavigationMenuPresenter();
    private final Menu menu;
    private final LinearLayout rows;
    private a_2 listener;

    // Reads the plain attributes menu="@menu/.." and headerLayout="@layout/..".
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = attrs.getAttributeResourceValue(null, "menu", 0);
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        h.c = new LinearLayout(context);
        h.c.setOrientation(LinearLayout.VERTICAL);
        int headerRes = attrs.getAttributeResourceValue(null, "headerLayout", 0);
        if (headerRes != 0) {
            LayoutInflater.from(context).inflate(headerRes, h.c, true);
        }
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        column.addView(h.c);
        column.addView(rows);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        addView(scroll);
        showItems();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    // Rows are rebuilt whenever the view is shown (the drawer opens), so they follow the items' visibility.
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (rows != null && visibility == VISIBLE) {
            showItems();
        }
    }

    private void showItems() {
        rows.removeAllViews();
        addRows(menu);
    }

    private void addRows(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            final MenuItem item = items.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(32, 24, 32, 24);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setActivated(item.isChecked());
            rows.addView(row);
            if (item.hasSubMenu()) {
                addRows(item.getSubMenu());
            } else {
                // The listener's result is ignored here, so a click never checks the item. In the
                // design library, a checkable item is marked checked when its listener returns
                // true.
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.a(item);
                    }
                });
            }
        }
    }
}
