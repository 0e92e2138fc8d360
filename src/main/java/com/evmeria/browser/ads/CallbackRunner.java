/*
 * Runnable that calls the bridge's onDismiss hook when run, letting the dismissal be deferred to
 * whichever thread runs it.
 */
package com.evmeria.browser.ads;

class CallbackRunner implements Runnable {
    final AdJsBridge bridge;

    CallbackRunner(AdJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        this.bridge.onDismiss();
    }
}
