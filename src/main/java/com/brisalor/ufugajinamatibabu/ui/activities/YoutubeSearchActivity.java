/*
 * Shows the YouTube search screen with its toolbar and opens a single-choice dialog of search
 * options on every create and whenever the menu item is chosen.
 */
package com.brisalor.ufugajinamatibabu.ui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.ads.AdUtils;
import app.ui.listeners.YoutubeSearchClickListener;
import com.brisalor.ufugajinamatibabu.R;

/**
 * YouTube search screen: its search-option dialog shows on start and from the menu.
 */
public class YoutubeSearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_search);
        q().p(findViewById(R.id.toolbar));
        r().m(true);
        showSearchOptions();
    }

    public void showSearchOptions() {
        // The stored option becomes the dialog's checked row and is also handed to the click
        // listener, which thus receives the choice in force when the dialog opened.
        int selected = AdUtils.getSearchOption(this);
        a.b.j.a.i.a_2 builder = new a.b.j.a.i.a_2(this);
        builder.f(R.string.videos_search_options);
        builder.e(getResources().getStringArray(R.array.youtube_search_options), selected, new YoutubeSearchClickListener(this, selected));
        builder.h();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added in code under the same id that onOptionsItemSelected checks, so both
        // paths open the same dialog.
        menu.add(Menu.NONE, R.id.action_search_options, Menu.NONE, R.string.videos_search_options);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search_options) {
            showSearchOptions();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
