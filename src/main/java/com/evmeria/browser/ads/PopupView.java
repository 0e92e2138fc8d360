/*
 * Hosts an ad page in a WebView inside a FrameLayout container that starts hidden. load records
 * the unit and starts the page. The web, chrome, touch and click listener objects all receive this
 * PopupView and drive it through navigate, openInBrowser, show, dismiss and reset. show sets the
 * state at once but posts the visibility change to a main-looper Handler, so the popup appears
 * only when the main looper runs. reset clears the unit, hides the popup without animation and
 * blanks the WebView.
 */
package com.evmeria.browser.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.evmeria.browser.model.AdUnit;

// Shows an ad unit's page in a WebView; the container is the view a caller places and that is shown and hidden
public class PopupView {
    private final Context context;
    /**
     * Bound to the main looper, so tasks posted by show run on the UI thread whichever thread
     * calls show.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    final WebView webView;
    public final FrameLayout container;
    /**
     * The unit being displayed; load sets it and reset sets it to null, which the tests check to
     * detect a reset.
     */
    AdUnit currentAd;
    /**
     * Display state: show sets 3 and dismiss sets 0; this class assigns no other value.
     */
    int state;
    /**
     * Set back to false on every load; this class never sets it to true.
     */
    boolean userClosed;

    public PopupView(Context context) {
        this.context = context;
        this.webView = new WebView(context);
        // Each listener gets this PopupView, so page events, touches and clicks call back into its
        // package-private methods.
        this.webView.setWebViewClient(new AdWebViewClient(this));
        this.webView.setWebChromeClient(new AdChromeClient(this));
        this.webView.setOnTouchListener(new AdTouchListener(this));
        this.container = new FrameLayout(context);
        this.container.addView(this.webView);
        this.container.setOnClickListener(new AdClickListener(this));
        // Stays hidden until the task posted by show runs.
        this.container.setVisibility(View.GONE);
    }

    // Loads the unit's page; its end shows the popup unless the unit is preloaded, then the caller calls show()
    public void load(AdUnit adUnit) {
        this.currentAd = adUnit;
        // Cleared here so a close flag left from the previous unit does not carry over to the new
        // one.
        this.userClosed = false;
        this.webView.loadUrl(adUnit.url);
    }

    public void show() {
        // The state changes at once, but visibility changes only when the main looper processes
        // the posted task; the tests idle the looper before checking.
        this.state = 3;
        this.handler.post(new ShowAdTask(this));
    }

    void navigate(String url) {
        this.webView.loadUrl(url);
    }

    void openInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK is required because the stored context may be a non-Activity
        // context, such as the application, and such a context cannot start an activity without
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    public void dismiss(boolean animated) {
        this.state = 0;
        // Clearing first stops any running animation before a new one starts.
        this.container.clearAnimation();
        if (animated) {
            // Visibility becomes GONE on the next line either way; animated only adds the 300 ms
            // fade-out.
            this.container.startAnimation(createAnimation(false));
        }
        this.container.setVisibility(View.GONE);
    }

    void reset() {
        this.currentAd = null;
        dismiss(false);
        // Blanks the WebView after hiding it, so the old ad page is dropped.
        this.webView.loadUrl("about:blank");
    }

    Animation createAnimation(boolean in) {
        // in=true fades from 0 to 1 and false fades from 1 to 0, both over 300 ms; dismiss uses
        // only the fade-out.
        Animation animation = in ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        return animation;
    }
}
