/*
 * Wraps android.util.Log in a lazily created singleton. Every message is tagged "ImagePicker", and
 * nothing is written once logging is disabled.
 */
package com.example.imagepicker.helper;

import android.util.Log;

/**
 * Logger of image picker
 *
 */

public class IpLogger {
    private static final String TAG = "ImagePicker";

    private static IpLogger INSTANCE;

    /**
     * Starts true, so messages are written until setEnable(false) is called.
     */
    private boolean isEnable = true;

    private IpLogger() {
    }

    public static IpLogger getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IpLogger();
        }
        return INSTANCE;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void d(String msg) {
        if (isEnable) {
            Log.d(TAG, msg);
        }
    }

    public void e(String msg) {
        if (isEnable) {
            Log.e(TAG, msg);
        }
    }

    public void w(String msg) {
        if (isEnable) {
            Log.w(TAG, msg);
        }
    }

}
