package com.brisalor.ufugajinamatibabu.ui.activities;

import android.view.MenuItem;

/**
 * Common base of the app's screens: an AppCompat-style activity (toolbar as action bar, wrapped
 * fragment manager) whose up button goes back.
 */
public class BaseActivity extends a.b.j.a.j {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
