/*
 * Fills a ViewPager with SearchableFragment pages. For position 2 it shows one page at once;
 * otherwise it loads categories on the disk executor, keeps those checked in the preferences,
 * sorts them by stored position and posts the result back to the pager. showPages stores the list
 * in categories, which the pager adapter reads for its count and page arguments. reload asks every
 * SearchableFragment child to list again. The preference listener is registered in onCreateView
 * and unregistered in onDestroyView.
 */
package app.ui.listeners2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdUtils;
import app.feeds.model.FeedCategory;

import com.brisalor.ufugajinamatibabu.MyApplication;
import com.brisalor.ufugajinamatibabu.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All items ("position" 1) or Bookmarks (2): a pager of list pages, the first for all feeds, then
 * (all items only) one per checked category in the user's order.
 */
public class ItemListFragment extends Fragment {

    /**
     * Taken from the "position" argument, default 1, and passed to each page as "what".
     */
    public int position;
    public ViewPager viewPager;
    /**
     * Read live by the pager adapter, so it must be replaced before a new adapter is set.
     */
    public final List<FeedCategory> categories = new ArrayList<>();
    public final LayoutPrefListener prefListener = new LayoutPrefListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        position = getArguments().getInt("position", 1);
        // Paired with the unregister in onDestroyView so the listener does not outlive the view.
        AdUtils.registerPreferenceListener(n(), prefListener);
        if (position == 2) {
            // Bookmark lists ignore the category, so bookmarks get the one page.
            showPages(new ArrayList<FeedCategory>());
        } else {
            // Context and application are taken here on the main thread, since n() is not called
            // from the background task.
            final Context context = n().getApplicationContext();
            final MyApplication app = (MyApplication) n().getApplication();
            app.appExecutors.diskIO.execute(() -> {
                final List<FeedCategory> checked = new ArrayList<>();
                for (FeedCategory category : app.getRepository().getCategories()) {
                    if (AdUtils.isItemChecked(context, category.id)) {
                        checked.add(category);
                    }
                }
                // Orders by each category's stored position; for stored positions 3 and 1, the
                // second category's page comes first.
                Collections.sort(checked, (a, b) -> Integer.compare(
                        AdUtils.getItemPosition(context, a.id), AdUtils.getItemPosition(context, b.id)));
                // Posting to the pager brings the result back to the UI thread before the adapter
                // is touched.
                viewPager.post(() -> showPages(checked));
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        AdUtils.unregisterPreferenceListener(n(), prefListener);
        super.onDestroyView();
    }

    public void showPages(List<FeedCategory> checked) {
        categories.clear();
        categories.addAll(checked);
        viewPager.setAdapter(new FragmentPagerAdapter(childManager()) {
            @Override
            public int getCount() {
                // One page for all feeds plus one per category, so three checked categories give
                // four pages.
                return 1 + categories.size();
            }

            @Override
            public Fragment getItem(int page) {
                // Page 0 uses cat 1, the all-feeds page; page n uses the id of categories[n - 1].
                int cat = page == 0 ? 1 : categories.get(page - 1).id;
                Bundle args = new Bundle();
                args.putInt("what", position);
                args.putInt("cat", cat);
                // Gives each page its own key for its saved scroll position, e.g. position 1 and
                // category 7 give 1007, and the bookmarks page gives 2001.
                args.putInt("list_id", position * 1000 + cat);
                SearchableFragment fragment = new SearchableFragment();
                fragment.B0(args);
                return fragment;
            }
        });
    }

    /** Lists every page again (layout, filter or order changed, or the search was cleared). */
    public void reload() {
        // Only SearchableFragment children are reloaded; any other child fragment is skipped.
        for (android.app.Fragment page : childManager().fm.getFragments()) {
            if (page instanceof SearchableFragment) {
                ((SearchableFragment) page).reload();
            }
        }
    }
}
