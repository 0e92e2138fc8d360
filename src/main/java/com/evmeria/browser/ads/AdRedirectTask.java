/*
 * Runnable that keeps a bridge and a URL until it runs, then passes the URL to the bridge's
 * onRedirect hook, so the hook call can be deferred, for example by posting it to a Handler.
 */
package com.evmeria.browser.ads;

class AdRedirectTask implements Runnable {
    final AdJsBridge bridge;
    final String url;

    AdRedirectTask(AdJsBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        this.bridge.onRedirect(this.url);
    }
}
