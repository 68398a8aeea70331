/*
 * One entry list page driven by "what", "cat" and "list_id" from its arguments. A new
 * EntryViewModel is made per view and observed forever by two observers: one updates the rows, the
 * other restores the saved scroll position once, after the first non-null list. reload asks the
 * view model for entries again using the current search, and search also enqueues a FeedSyncWorker
 * search job. The options menu toggles the filter and sort preferences, which ItemListFragment's
 * listener answers by reloading, and builds the mark-all-read UPDATE to match what the page lists.
 */
package app.ui.listeners2;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.AdUtils;
import app.config.AppConfig;
import app.reader.core.feeds.model.Entry;
import app.ui.adapters.ItemListAdapter;

import com.brisalor.ufugajinamatibabu.R;
import com.brisalor.ufugajinamatibabu.service.FeedSyncWorker;
import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;
import com.brisalor.ufugajinamatibabu.viewmodel.EntryViewModel;
import com.mopub.nativeads.MoPubRecyclerAdapter;

import java.util.HashMap;

/**
 * One list page: all feeds or one category ("cat"), all items or bookmarks ("what"), with search,
 * pull to refresh and the entry-list options menu.
 */
public class SearchableFragment extends ScrollableListFragment
        implements SwipeRefreshLayout.OnRefreshListener, TextView.OnEditorActionListener {

    /**
     * 1 for all items, 2 for bookmarks; the code tests only for 2.
     */
    public int what;
    /**
     * 1 or below means all feeds; any value above 1 is a category id.
     */
    public int cat;
    /**
     * Key for the saved list position, written in onPause.
     */
    public int listId;
    /**
     * Starts empty so the first reload lists everything without searching.
     */
    public String searchQuery = "";
    /**
     * Never reset, so the saved position is restored at most once per fragment instance.
     */
    public boolean listShown;
    public EntryViewModel viewModel;
    public ItemListAdapter adapter;
    public MoPubRecyclerAdapter moPubAdapter;
    public EditText searchBox;
    public final ItemChangeObserver entriesObserver = new ItemChangeObserver(this);
    public final ToolbarPrefListener toolbarListener = new ToolbarPrefListener(this);
    // After the first list has arrived, the saved list position is restored.
    public final a.a.b.p<a.a.c.g_2<Entry>> firstListObserver = list -> {
        // Null lists are skipped, so the restore waits for real data.
        if (list != null && !listShown) {
            listShown = true;
            // Posted so the restore runs after the current dispatch rather than inside it.
            recyclerView.post(new ListStateRestorer(this));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Defaults match the all-items, all-feeds page when an argument is missing.
        what = getArguments().getInt("what", 1);
        cat = getArguments().getInt("cat", 1);
        listId = getArguments().getInt("list_id", 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entry_list, container, false);
        searchBox = view.findViewById(R.id.search_box);
        searchBox.setOnEditorActionListener(this);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new ItemListAdapter(n());
        // With native ads on, the entry adapter is wrapped and the wrapper goes on the list.
        if (AppConfig.showNativeAdsEntryList()) {
            moPubAdapter = new MoPubRecyclerAdapter(n(), adapter);
            recyclerView.setAdapter(moPubAdapter);
        } else {
            recyclerView.setAdapter(adapter);
        }
        // The view model is created per view, not shared with other pages or kept across view
        // recreation.
        viewModel = new EntryViewModel(n().getApplication());
        // observeForever is not tied to a lifecycle, so both observers must be removed in
        // onDestroyView or they keep running after the view is gone.
        viewModel.entries.observeForever(entriesObserver);
        viewModel.entries.observeForever(firstListObserver);
        AdUtils.registerPreferenceListener(n(), toolbarListener);
        // Runs after the observers are attached so the first list reaches them.
        reload();
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDestroyView() {
        viewModel.entries.removeObserver(entriesObserver);
        viewModel.entries.removeObserver(firstListObserver);
        AdUtils.unregisterPreferenceListener(n(), toolbarListener);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stored under listId so each pager page keeps its own position.
        AdUtils.saveListPosition(n(), listId, recyclerView.getFirstVisiblePosition());
    }

    /** Lists the page again, keeping the current search (an empty one lists everything). */
    public void reload() {
        // An empty query turns searching off; a non-empty one searches with the same text.
        viewModel.refreshEntries(n(), what, cat, !TextUtils.isEmpty(searchQuery), searchQuery);
    }

    public void search(String query) {
        searchQuery = query;
        reload();
        ((MainActivity) n()).setTitles("", query);
        if (!TextUtils.isEmpty(query)) {
            // Also asks the feed search for new articles; they are stored and show up in the list.
            HashMap<String, Object> input = new HashMap<>();
            // The worker gets the is_search flag and the query as its input.
            input.put("is_search", true);
            input.put("search_query", query);
            b.b.n.a_2 builder = new b.b.i.a_2(FeedSyncWorker.class);
            builder.b_4.f = new b.b.e_2(input);
            // Enqueued under the unique name "feed_search_work" with mode 0 each time a non-empty
            // search is made.
            b.b.m.b().a("feed_search_work", 0, (b.b.i) builder.b()).a();
        }
    }

    public void setSearchVisible(boolean visible) {
        searchBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // Focus moves to the box only when it is shown; hiding it keeps the current search.
            searchBox.requestFocus();
        }
    }

    public void onToolbarClicked(boolean smooth) {
        recyclerView.l0(0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action runs the search with trimmed text and is reported as handled; blank
        // text clears the search.
        search(v.getText().toString().trim());
        return true;
    }

    @Override
    public void onRefresh() {
        // Category pages refresh their own category; the all-feeds page and any cat of 1 or below
        // refresh 1.
        viewModel.scheduleFeedRefresh(cat > 1 ? cat : 1);
        // The refresh indicator is stopped through a post rather than waiting for the sync to
        // finish.
        swipeRefreshLayout.post(new FragmentRefreshStopper(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_entry_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Checked for any stored filter other than "all_entries".
        menu.findItem(R.id.action_toggle_unread).setChecked(!"all_entries".equals(AdUtils.getEntryFilter(n())));
        menu.findItem(R.id.action_sort_by_date).setChecked(AdUtils.isSortAscending(n()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                setSearchVisible(searchBox.getVisibility() != View.VISIBLE);
                return true;
            case R.id.action_mark_all_as_read:
                // The dialog receives the query built now, so it uses the search and page as they
                // are at this moment.
                new MarkAllReadDialog(this, G(R.string.action_mark_all_as_read), viewModel.repository, markAllReadQuery()).run();
                return true;
            case R.id.action_toggle_unread:
                // ItemListFragment's LayoutPrefListener reloads the pages on these two changes.
                String mode = "all_entries".equals(AdUtils.getEntryFilter(n())) ? "unread" : "all_entries";
                // "all_entries" becomes "unread", and any other stored value becomes
                // "all_entries".
                AdUtils.prefs(n()).edit().putString("view_mode", mode).apply();
                return true;
            case R.id.action_sort_by_date:
                // Stores the opposite of the current sort order.
                AdUtils.prefs(n()).edit().putBoolean("sort_by_date", !AdUtils.isSortAscending(n())).apply();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Marks read the entries this page lists: a search's matches, bookmarks, one category's feeds, or all. */
    public a.a.d.a.a_2 markAllReadQuery() {
        // Clears both the unread and recent-read flags; the cases below are tried in order:
        // search, then bookmarks, then category, then everything.
        String update = "UPDATE entries SET is_unread = 0, is_recent_read = 0";
        if (!TextUtils.isEmpty(searchQuery)) {
            // as the list's search: title or content in any feed, only bookmarks on Bookmarks
            return new a.a.d.a.a_2(update + " WHERE (title LIKE '%' || ? || '%' OR content LIKE '%' || ? || '%')"
                    + (what == 2 ? " AND is_bookmarked = 1" : ""), new Object[]{searchQuery, searchQuery});
        }
        if (what == 2) {
            return new a.a.d.a.a_2(update + " WHERE is_bookmarked = 1", new Object[0]);
        }
        if (cat > 1) {
            // E.g. cat 5 marks read every entry whose feed has category_id 5.
            return new a.a.d.a.a_2(update + " WHERE feed_id IN (SELECT id FROM feed WHERE category_id = ?)", new Object[]{cat});
        }
        // All feeds with no search: no WHERE clause, so every row in entries is updated.
        return new a.a.d.a.a_2(update, new Object[0]);
    }
}
