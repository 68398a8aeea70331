package com.brisalor.ufugajinamatibabu.ui.activities;

/**
 * Common base of the app's screens: an AppCompat-style activity (toolbar as action bar,
 * wrapped fragment manager).
 */
public class BaseActivity extends a.b.j.a.j {
}
