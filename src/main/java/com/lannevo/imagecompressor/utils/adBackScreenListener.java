package com.lannevo.imagecompressor.utils;

/**
 * Told by MainActivity.BackPressedAd when the screen may go on, after the interstitial or at once.
 */
public interface adBackScreenListener {
    void BackScreen();
}
