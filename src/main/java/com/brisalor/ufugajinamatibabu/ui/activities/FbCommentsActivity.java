/*
 * Hosts the Facebook comments plugin for the article URL in a WebView inside a FrameLayout. setup
 * enables JavaScript and multiple windows. When the page opens a window, onCreateWindow builds
 * popupView with the same setup, stacks it over the main view and returns it through the transport
 * message. When the window closes, a removal task is posted, and onPopupRemoved clears the
 * reference.
 */
package com.brisalor.ufugajinamatibabu.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.ui.listeners.FbCommentsRemoveTask;

/**
 * The Facebook comments of an article ("url"). A window the page opens (log-in and the like) is
 * shown as popupView on top, and removed when the page closes it.
 */
public class FbCommentsActivity extends BaseActivity {

    public FrameLayout container;
    public WebView webView;
    public WebView popupView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        webView = new WebView(this);
        setup(webView);
        container.addView(webView);
        setContentView(container);
        // The article URL is encoded so its own ? and & stay inside the href parameter; for
        // example, a/b?x=1 becomes a%2Fb%3Fx%3D1.
        webView.loadUrl("https://www.facebook.com/plugins/comments.php?numposts=10&href="
                + Uri.encode(getIntent().getStringExtra("url")));
    }

    public void setup(WebView view) {
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setSupportMultipleWindows(true);
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        view.setWebViewClient(new WebViewClient());
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                popupView = new WebView(FbCommentsActivity.this);
                // The popup gets the same settings, so it can open further windows too; each new
                // one overwrites popupView.
                setup(popupView);
                container.addView(popupView);
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(popupView);
                // Sending the message completes the handoff, and returning true tells the WebView
                // that a window was created.
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                // Posted to the container rather than done inline, so the view is removed after
                // this callback returns.
                container.post(new FbCommentsRemoveTask(FbCommentsActivity.this));
            }
        });
    }

    public void onPopupRemoved() {
        popupView = null;
    }
}
