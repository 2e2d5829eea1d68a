/*
 * Stand-in for Google Mobile Ads (not served by a registry here): called members only. Every load
 * reports a failure (no fill) on the main thread after the call returns; nothing is ever shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
