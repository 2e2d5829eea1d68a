package com.lannevo.imagecompressor.utils;

import android.content.Context;

/**
 * Image loader held by My_Gallery_Adapter; the thumbnails themselves are loaded by Glide.
 */
public class ImageLoading {
    private final Context context;

    public ImageLoading(Context context) {
        this.context = context;
    }
}
