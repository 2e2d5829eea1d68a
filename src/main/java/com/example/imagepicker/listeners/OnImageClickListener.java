package com.example.imagepicker.listeners;

/**
 * Interface for callback of image select
 */

public interface OnImageClickListener {

    /**
     * Given the checked state of the clicked image; returns a boolean result.
     */
    boolean onImageClick(boolean isChecked);

}
