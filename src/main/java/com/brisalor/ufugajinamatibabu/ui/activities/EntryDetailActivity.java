/*
 * Shows one article. onCreate registers a preference listener, loads the entry named by the
 * "entry_id" extra on the disk executor, and posts showEntry to the UI thread. showEntry fills
 * title, date and body, then refreshes the menu. Menu actions do nothing until the entry has
 * arrived. Toggling the bookmark changes the in-memory entry at once and saves it on the disk
 * executor. onDestroy unregisters the listener.
 */
package com.brisalor.ufugajinamatibabu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import app.ads.AdUtils;
import app.ads.AppHelper;
import app.reader.core.feeds.dao.EntryDaoImpl;
import app.ui.listeners.AbstractDetailActivity;
import app.ui.listeners.EntryDetailPrefsListener;

import com.brisalor.ufugajinamatibabu.MyApplication;
import com.brisalor.ufugajinamatibabu.R;
import com.newsfeed.app.feeds.model.FeedItem2;


/**
 * One article ("entry_id"): title, date and text in the chosen font size, with share,
 * open-in-browser, bookmark and comments.
 */
public class EntryDetailActivity extends AbstractDetailActivity {

    // Text sizes in sp for the entries of pref_font_size_titles.
    public static final int[] FONT_SIZES = {12, 14, 16, 20, 24};

    /**
     * Null until the background load finishes, which is why every menu action checks it first.
     */
    public FeedItem2 entry;
    public final EntryDetailPrefsListener prefsListener = new EntryDetailPrefsListener(this);

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_entry_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils.registerPreferenceListener(this, prefsListener);
        // A missing extra gives id 0.
        final int id = getIntent().getIntExtra("entry_id", 0);
        final MyApplication app = (MyApplication) getApplication();
        app.appExecutors.diskIO.execute(() -> {
            final FeedItem2 item = app.getRepository().getEntry(id);
            // Views may only be changed on the UI thread, so the result is handed back there.
            runOnUiThread(() -> showEntry(item));
        });
    }

    public void showEntry(FeedItem2 item) {
        entry = item;
        ((TextView) findViewById(R.id.entry_title)).setText(item.title);
        ((TextView) findViewById(R.id.entry_date)).setText(
                EntryDaoImpl.formatDate(item.pubDate));
        TextView body = findViewById(R.id.entry_body);
        // Prefers the full content and falls back to the description when content is null or
        // empty; if both are empty the body is blank.
        String text = TextUtils.isEmpty(item.content) ? item.description : item.content;
        body.setText(TextUtils.isEmpty(text) ? "" : Html.fromHtml(text));
        // The preference stores an index into FONT_SIZES as text: the default "2" gives 16 sp and
        // "4" gives 24 sp.
        int size = Integer.parseInt(AdUtils.prefs(this).getString("entry_detail_font_size", "2"));
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZES[size]);
        // Makes onPrepareOptionsMenu run again, so the bookmark check matches the loaded entry.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Unchecked while the entry is still loading.
        menu.findItem(R.id.menu_bookmark).setChecked(entry != null && entry.favorite);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                if (entry != null) {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_SUBJECT, entry.title);
                    send.putExtra(Intent.EXTRA_TEXT, entry.link);
                    startActivity(Intent.createChooser(send, getString(R.string.menu_share)));
                }
                return true;
            case R.id.menu_open_in_browser:
                if (entry != null) {
                    AppHelper.openUrl(this, entry.link);
                }
                return true;
            case R.id.menu_bookmark:
                if (entry != null) {
                    // Held in a local so the background write uses this entry even if the field is
                    // replaced later.
                    final FeedItem2 shown = entry;
                    shown.favorite = !shown.favorite;
                    item.setChecked(shown.favorite);
                    final MyApplication app = (MyApplication) getApplication();
                    // The check mark and the entry change immediately; the database write follows
                    // on the disk executor without being awaited.
                    app.appExecutors.diskIO.execute(() -> app.getRepository().setBookmarked(shown.id, shown.favorite));
                }
                return true;
            case R.id.menu_comments:
                if (entry != null) {
                    startActivity(new Intent(this, FbCommentsActivity.class).putExtra("url", entry.link));
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        AdUtils.unregisterPreferenceListener(this, prefsListener);
        super.onDestroy();
    }
}
