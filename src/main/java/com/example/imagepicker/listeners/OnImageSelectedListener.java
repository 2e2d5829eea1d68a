/*
 * Single-method callback that passes a List of Image objects on each selection update.
 */
package com.example.imagepicker.listeners;

import com.example.imagepicker.model.Image;

import java.util.List;

/**
 * Interface for select image
 */

public interface OnImageSelectedListener {

    void onSelectionUpdate(List<Image> images);

}
