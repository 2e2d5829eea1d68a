/*
 * Stand-in for Google Mobile Ads (not served by a registry here): called members only. Every load
 * reports a failure (no fill) on the main thread after the call returns; nothing is ever shown.
 */
package com.google.ads.mediation.admob;

/** Names the AdMob network in AdRequest.Builder.addNetworkExtrasBundle. */
public final class AdMobAdapter {
}
