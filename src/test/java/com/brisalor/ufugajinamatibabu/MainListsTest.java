/*
 * Exercises the main screen's entry lists under Robolectric. open() drives the splash screen to
 * capture the intent it starts, seeds five entries and optional fillers through the repository,
 * sets the category page and saved list position, then builds MainActivity from that intent.
 * rows() reads titles by asking the current page's adapter for each row view, and expect() polls
 * until they match. Tests then use the options menu, search box, view pager, drawer navigation and
 * detail screen. They check the visible list or the unread count from the entries table.
 */
package com.brisalor.ufugajinamatibabu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import app.ads.AdUtils;
import app.feeds.RemoteConfigListener;
import app.reader.core.feeds.dao.QueryFactory;
import app.ui.listeners2.SearchableFragment;

import com.brisalor.ufugajinamatibabu.ui.activities.EntryDetailActivity;
import com.brisalor.ufugajinamatibabu.ui.activities.FbCommentsActivity;
import com.brisalor.ufugajinamatibabu.ui.activities.MainActivity;
import com.newsfeed.app.feeds.model.FeedItem2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen's lists, search and mark all read over stored entries. */
public class MainListsTest extends AppTestBase {
    MainActivity main;
    RemoteConfigListener repo;
    /**
     * Thumbnail url for items built after it is set; null until a test assigns it.
     */
    String thumb;

    FeedItem2 item(int feed, String title, String content, int day, String url, boolean read, boolean bookmark) {
        // The long literal keeps day * 86400000 from overflowing int: the filler day 78 gives
        // 6739200000, which is beyond Integer.MAX_VALUE. A larger day sorts as newer.
        return new FeedItem2(0, feed, title, "About", thumb, day * 86400000L, url, null, content, null, read, bookmark, false);
    }

    /** Splash, then entries (feeds 1, 2 in category 1, feed 3 in 2; the first two share a url), then MainActivity. */
    void open(boolean categoryPage, int fillers) {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent[] started = new Intent[1];
        // nextStarted returns null until the splash starts its next activity; the one-element
        // array lets the lambda hand the intent out.
        waitFor(() -> (started[0] = nextStarted(splash)) != null);
        b.b.m.b().awaitIdle(10000);
        repo = app().getRepository();
        // Three rows are unread, with Calf vaccines twice under url /a, yet the expectations show
        // it only once in each list.
        repo.insertItems(Arrays.asList(
                item(1, "Calf vaccines", "goat vaccine dose", 5, "/a", false, false),
                item(3, "Calf vaccines", null, 4, "/a", false, false),
                item(3, "Goat fever", null, 3, "/b", false, true),
                item(1, "Old news", "goat milk", 2, "/c", true, true),
                item(2, "Hay prices", null, 1, "/e", true, false)));
        // Fillers go to feed 2 with days from 9 up, so they are newer than every seeded entry and
        // list above them.
        for (int i = 0; i < fillers; i++) repo.insertItems(Arrays.asList(item(2, "F" + i, null, 9 + i, "/f" + i, false, false)));
        AdUtils.setItemChecked(app(), 2, categoryPage);
        c.e.d.j.a_2.d().setValue("is_restore_list_state", "true");
        // Saved position 3 under key 1001 is restored when the list opens; the last test checks
        // this and the reset to 0.
        AdUtils.saveListPosition(app(), 1001, 3);
        main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
    }

    SearchableFragment page() {
        return main.getCurrentSearchFragment();
    }

    List<String> rows() {
        List<String> titles = new ArrayList<>();
        // With no page or list, the result is empty, so expect() with no titles matches an empty
        // page.
        ListView list = page() == null ? null : page().recyclerView;
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for each index.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.entry_title)).getText().toString());
        }
        return titles;
    }

    void expect(String... titles) {
        List<String> want = Arrays.asList(titles);
        try {
            waitFor(() -> rows().equals(want));
        } catch (AssertionError e) {
            // waitFor throws AssertionError on timeout; comparing once more reports the actual
            // titles in the failure.
            assertEquals(want, rows());
        }
    }

    void menu(int id) {
        page().onOptionsItemSelected(new RoboMenuItem(id));
    }

    int unread() {
        // Counts rows, not titles, so both unread Calf vaccines copies are counted: the start
        // value is 3.
        return QueryFactory.readInt(repo.database.query("SELECT COUNT(*) FROM entries WHERE is_unread = 1"));
    }

    @Test
    public void listsFollowFilterOrderSectionAndCategory() {
        open(true, 0);
        // The default list shows unread entries only, newest first.
        expect("Calf vaccines", "Goat fever");
        menu(R.id.action_toggle_unread);
        // After the toggle, read entries show too: days 5, 3, 2 and 1.
        expect("Calf vaccines", "Goat fever", "Old news", "Hay prices");
        menu(R.id.action_sort_by_date);
        // Sorting by date gives oldest first: days 1, 2, 3 and 5.
        expect("Hay prices", "Old news", "Goat fever", "Calf vaccines");
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 holds only feed 3, still oldest first: Goat fever (day 3), then Calf vaccines
        // (day 4).
        expect("Goat fever", "Calf vaccines");
        main.selectNavItem(R.id.nav_bookmarks);
        // The bookmarks keep the oldest-first order and include the read Old news.
        expect("Old news", "Goat fever");
    }

    @Test
    public void searchMatchesTitleOrContentAndBackClearsIt() {
        open(false, 0);
        expect("Calf vaccines", "Goat fever");
        menu(R.id.action_search);
        // The padded query is trimmed, as the subtitle goat asserted below shows.
        page().searchBox.setText(" goat ");
        page().searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // goat matches the title of Goat fever and the content of Calf vaccines and Old news, and
        // the read Old news is included.
        expect("Calf vaccines", "Goat fever", "Old news");
        assertEquals("goat", main.getActionBar().getSubtitle());
        // Back clears the search; the list returns to the unread rows and searchQuery becomes
        // empty.
        main.onBackPressed();
        expect("Calf vaccines", "Goat fever");
        assertEquals("", page().searchQuery);
        // dose appears only in Calf vaccines' content, so content alone is enough to match.
        page().search("dose");
        expect("Calf vaccines");
        page().search("");
        expect("Calf vaccines", "Goat fever");
        main.selectNavItem(R.id.nav_bookmarks);
        // Waits for the page's what field to reach 2 before searching, so the search applies to
        // the bookmarks page.
        waitFor(() -> page().what == 2);
        page().search("goat");
        // On the bookmarks page, Goat fever matches by title and Old news by content.
        expect("Goat fever", "Old news");
    }

    @Test
    public void rowPicturesAreFetchedAndA404KeepsThePlaceholder() throws Exception {
        // The five seeded entries get a PNG that loads; only Broken, inserted below, gets the 404
        // url.
        thumb = serve("/p.png", 200, "image/png", PNG);
        open(false, 0);
        thumb = serve("/none.png", 404, "image/png", "");
        repo.insertItems(Arrays.asList(item(1, "Broken", null, 6, "/g", false, false)));
        // Broken is day 6, newest of the unread entries, so it is row 0.
        expect("Broken", "Calf vaccines", "Goat fever");
        ListView list = page().recyclerView;
        ImageView missing = list.getAdapter().getView(0, null, list).findViewById(R.id.entry_picture);
        ImageView fetched = list.getAdapter().getView(1, null, list).findViewById(R.id.entry_picture);
        waitForPicture(fetched);
        // The failed load leaves the ColorDrawable placeholder in place.
        assertTrue(missing.getDrawable() instanceof ColorDrawable);
    }

    /** Opens a row's detail screen and returns its menu. */
    android.view.Menu detail(int row) {
        ListView list = page().recyclerView;
        // Clicking a row starts EntryDetailActivity; its intent is taken from main and built into
        // the activity.
        list.getAdapter().getView(row, null, list).performClick();
        EntryDetailActivity d = Robolectric.buildActivity(EntryDetailActivity.class, nextStarted(main)).setup().get();
        // The entry loads in the background; the menu state is read only once it is present.
        waitFor(() -> d.entry != null);
        return ((Toolbar) d.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void detailScreenBookmarksAndOpensComments() {
        open(false, 0);
        menu(R.id.action_toggle_unread);
        expect("Calf vaccines", "Goat fever", "Old news", "Hay prices");
        for (int row = 0; row < 4; row++) {
            android.view.Menu menu = detail(row);
            // Rows 1 and 2 (Goat fever and Old news) start bookmarked. Each tap toggles, so
            // afterwards only Calf vaccines and Hay prices are bookmarked.
            assertEquals(row == 1 || row == 2, menu.findItem(R.id.menu_bookmark).isChecked());
            menu.performIdentifierAction(R.id.menu_bookmark, 0);
        }
        main.selectNavItem(R.id.nav_bookmarks);
        // Newest first, Calf vaccines (day 5) comes before Hay prices (day 1).
        expect("Calf vaccines", "Hay prices");
        android.view.Menu menu = detail(0);
        // A second tap un-bookmarks Calf vaccines, leaving only Hay prices.
        menu.performIdentifierAction(R.id.menu_bookmark, 0);
        expect("Hay prices");
        menu.performIdentifierAction(R.id.menu_comments, 0);
        Intent comments = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(FbCommentsActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen receives the entry's own url, /a.
        assertEquals("/a", comments.getStringExtra("url"));
    }

    @Test
    public void markAllReadMarksThePageOrTheSearchOnlyOnOk() {
        open(true, 0);
        page().search("fever");
        expect("Goat fever");
        menu(R.id.action_mark_all_as_read);
        // Cancelling leaves all three unread rows unchanged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(3, unread());
        menu(R.id.action_mark_all_as_read);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK marks only the search result Goat fever, so the count goes from 3 to 2.
        waitFor(() -> unread() == 2);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Feed 3 now has only its Calf vaccines left unread.
        expect("Calf vaccines");
        menu(R.id.action_mark_all_as_read);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        expect();
        // Marking page 1 reads feed 3's Calf vaccines, leaving feed 1's copy as the single unread
        // row.
        assertEquals(1, unread());
    }

    @Test
    public void pagesSavedPositionToolbarTapAndLayoutChange() {
        open(false, 70);
        // 70 fillers plus the two unread seeded titles give 72 rows.
        waitFor(() -> rows().size() == 72);
        // Fillers run newest first from F69 at row 0, so row 60 is F9.
        assertEquals("F9", rows().get(60));
        ListView list = page().recyclerView;
        assertEquals(3, list.getFirstVisiblePosition());
        // Restoring consumes the saved position, which is reset to 0.
        assertEquals(0, AdUtils.prefs(app()).getInt("current_list_position1001", -1));
        // Tapping the toolbar scrolls the list back to the top.
        main.findViewById(R.id.toolbar).performClick();
        idle();
        assertEquals(0, list.getFirstVisiblePosition());
        // This list object is compared by identity below; changing compact_layout should replace
        // it.
        Object before = page().adapter.d.getCurrentList();
        AdUtils.prefs(app()).edit().putBoolean("compact_layout", true).apply();
        waitFor(() -> page().adapter.d.getCurrentList() != before);
        // The compact layout hides each row's excerpt.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.entry_excerpt).getVisibility());
    }
}
