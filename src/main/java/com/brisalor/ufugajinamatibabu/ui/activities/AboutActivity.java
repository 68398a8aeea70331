/*
 * Sets up the toolbar with an up button and title, then shows the app name and the installed
 * package's version name.
 */
package com.brisalor.ufugajinamatibabu.ui.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.brisalor.ufugajinamatibabu.R;

/**
 * Shows the app's name and version name.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        q().p(findViewById(R.id.toolbar));
        r().m(true);
        r().t(getString(R.string.nav_drawer_info));
        ((TextView) findViewById(R.id.about_app_name)).setText(R.string.app_name);
        try {
            // Flags 0 asks only for basic package info, which includes versionName. If the package
            // is not found, the version view keeps its layout default.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
