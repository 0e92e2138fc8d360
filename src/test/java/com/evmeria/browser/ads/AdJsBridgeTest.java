/*
 * Robolectric test that subclasses AdJsBridge with hooks that log each call and builds it on a
 * main-looper Handler. It checks that redirect, showCloseButton, activate, showPopUnder and
 * dismiss reach their hooks only after the main looper runs. The hooks must also fire in call
 * order and with their arguments.
 */
package com.evmeria.browser.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdJsBridgeTest {
    final List<String> calls = new ArrayList<>();

    /**
     * The anonymous subclass records each hook call as a string, so order and arguments can be
     * compared as one list.
     */
    final AdJsBridge bridge = new AdJsBridge(new Handler(Looper.getMainLooper())) {
        @Override
        protected void onActivate() {
            calls.add("activate");
        }

        @Override
        protected void onCloseButton() {
            calls.add("close");
        }

        @Override
        protected void onDismiss() {
            calls.add("dismiss");
        }

        @Override
        protected void onPopUnder(String url, String target, String title, int duration) {
            calls.add("popunder " + url + " " + target + " " + title + " " + duration);
        }

        @Override
        protected void onRedirect(String url) {
            calls.add("redirect " + url);
        }
    };

    @Test
    public void eachCallReachesItsHookThroughTheHandler() {
        bridge.redirect("http://a.example/");
        bridge.showCloseButton();
        bridge.activate();
        bridge.showPopUnder("http://b.example/", "_blank", "Title", 5);
        bridge.dismiss();
        // Nothing has run yet, which shows each call was posted to the Handler rather than invoked
        // directly.
        assertTrue(calls.isEmpty());
        // Idling the paused main looper runs the posted tasks in the order they were posted.
        shadowOf(Looper.getMainLooper()).idle();
        // popunder shows all four arguments passed through unchanged, including the int duration.
        assertEquals(Arrays.asList("redirect http://a.example/", "close", "activate",
                "popunder http://b.example/ _blank Title 5", "dismiss"), calls);
    }
}
