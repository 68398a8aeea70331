/*
 * On creation, asks the dynamic-link service to resolve the launching intent and passes the
 * outcome to success and failure listener objects, each given this activity. handleMissingLink is
 * the fallback: it opens the splash screen and closes this one.
 */
package com.brisalor.ufugajinamatibabu.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import app.ui.listeners.DeepLinkFailureListener;
import app.ui.listeners.DeepLinkSuccessListener;
import com.brisalor.ufugajinamatibabu.SplashScreen;

/**
 * Resolves the dynamic link it was opened with; without a usable link it opens the splash.
 */
public class DeepLinkActivity extends BaseActivity {

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c.e.d.f.DynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new DeepLinkSuccessListener(this))
                .addOnFailureListener(this, new DeepLinkFailureListener(this));
    }

    public void handleMissingLink() {
        startActivity(new Intent(this, SplashScreen.class));
        // Finishing removes this screen, so going back from the splash does not return to it.
        finish();
    }
}
