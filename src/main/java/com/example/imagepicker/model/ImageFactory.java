/*
 * Builds a one-element Image list from a file path, using ID 0 and a name that ImagePickerUtils
 * derives from the path.
 */
package com.example.imagepicker.model;

import com.example.imagepicker.helper.ImagePickerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory class of image
 */

public class ImageFactory {

    public static List<Image> singleListFromPath(String path) {
        List<Image> images = new ArrayList<>();
        Image image = new Image(0L, ImagePickerUtils.getNameFromFilePath(path), path);
        images.add(image);
        return images;
    }

}
