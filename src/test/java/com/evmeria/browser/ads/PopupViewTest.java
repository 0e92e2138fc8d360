/*
 * Robolectric tests of PopupView through its shadowed WebView. finishLoading calls load, fires
 * onPageFinished on the installed WebViewClient by hand, and idles the main looper so posted show
 * tasks run. The tests cover showing after a load unless the unit is preloaded, and clicks on the
 * container loading the click URL only when it is non-empty. They also check that navigation goes
 * to an external browser only after a touch, and that a load error or a PROXY ERROR title resets
 * the popup.
 */
package com.evmeria.browser.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;

import com.evmeria.browser.model.AdUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PopupViewTest {
    PopupView popup;
    ShadowWebView web;
    AdUnit unit;

    @Before
    public void setUp() {
        popup = new PopupView(RuntimeEnvironment.getApplication());
        web = shadowOf(popup.webView);
        unit = new AdUnit();
        unit.url = "http://ads.example/unit";
        unit.clickUrl = "http://ads.example/click";
    }

    void finishLoading(AdUnit adUnit) {
        popup.load(adUnit);
        // The shadow WebView does not load pages by itself, so the page-finished callback is
        // invoked directly.
        web.getWebViewClient().onPageFinished(popup.webView, adUnit.url);
        // Idling runs the task that show posted to the main-looper Handler; without it, visibility
        // would still be GONE.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedPageShowsThePopupUnlessPreloaded() {
        unit.preloaded = true;
        finishLoading(unit);
        assertEquals("http://ads.example/unit", web.getLastLoadedUrl());
        // A preloaded unit loads its URL but stays hidden until a caller calls show.
        assertEquals(View.GONE, popup.container.getVisibility());

        unit.preloaded = false;
        finishLoading(unit);
        // 3 is the value show sets, so this confirms the non-preloaded path went through show.
        assertEquals(3, popup.state);
        assertEquals(View.VISIBLE, popup.container.getVisibility());
    }

    @Test
    public void clickNavigatesToTheClickUrlWhenThereIsOne() {
        finishLoading(unit);
        // With an empty click URL, a click leaves the last loaded URL at the unit's own page.
        unit.clickUrl = "";
        popup.container.performClick();
        assertEquals("http://ads.example/unit", web.getLastLoadedUrl());
        unit.clickUrl = "http://ads.example/click";
        popup.container.performClick();
        assertEquals("http://ads.example/click", web.getLastLoadedUrl());
    }

    @Test
    public void navigationAfterATouchOpensTheBrowserAndDismisses() {
        finishLoading(unit);
        WebViewClient client = web.getWebViewClient();
        // Before any touch the client returns false, so the WebView loads the URL itself.
        assertFalse(client.shouldOverrideUrlLoading(popup.webView, "http://ads.example/next"));

        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN on the WebView counts as a user touch, and navigation is diverted after
        // it.
        popup.webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(client.shouldOverrideUrlLoading(popup.webView, "http://ads.example/next"));
        // The diverted URL is opened with an ACTION_VIEW intent, and the popup is hidden.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://ads.example/next", browser.getDataString());
        assertEquals(View.GONE, popup.container.getVisibility());
    }

    @Test
    public void loadErrorAndProxyErrorTitleReset() {
        finishLoading(unit);
        // A load error on the unit's page resets the popup: the unit is cleared, the container
        // hidden and the WebView blanked.
        web.getWebViewClient().onReceivedError(popup.webView, -2, "failed", unit.url);
        assertNull(popup.currentAd);
        assertEquals(View.GONE, popup.container.getVisibility());
        assertEquals("about:blank", web.getLastLoadedUrl());

        finishLoading(unit);
        // An ordinary title leaves the unit in place; only the PROXY ERROR title triggers the
        // reset.
        web.getWebChromeClient().onReceivedTitle(popup.webView, "Some page");
        assertEquals(unit, popup.currentAd);
        web.getWebChromeClient().onReceivedTitle(popup.webView, "PROXY ERROR");
        assertNull(popup.currentAd);
    }
}
