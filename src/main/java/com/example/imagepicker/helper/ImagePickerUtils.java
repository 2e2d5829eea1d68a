package com.example.imagepicker.helper;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePickerUtils {

    public static String getNameFromFilePath(String path) {
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    /**
     * A new file for the camera's photo, in fullDirectory or else in Pictures/directory, which is
     * created if missing; null when it cannot be.
     */
    public static File createImageFile(String fullDirectory, String directory) {
        File folder = fullDirectory != null ? new File(fullDirectory)
                : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directory);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            IpLogger.getInstance().e("Cannot create the folder " + folder);
            return null;
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(folder, "IMG_" + time + ".jpg");
    }
}
