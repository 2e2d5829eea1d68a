package com.lannevo.imagecompressor.utils;

import java.util.Locale;

public class File_Size {
    /**
     * The gallery folder's name under external storage, where compressed photos are written.
     */
    public static final String app_name = "Image Compressor";

    /**
     * The size as a short text: bytes below 1 KB, then KB below 1 MB, then MB.
     */
    public static String getFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2f KB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2f MB", size / (1024.0 * 1024.0));
    }
}
