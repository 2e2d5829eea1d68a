package com.example.imagepicker.features;

/**
 * Whether a pick (in single mode) or a camera photo returns to the caller at once (ALL), or only
 * when the user taps done (NONE).
 */
public enum ReturnMode {
    NONE,
    ALL
}
