/*
 * Subclasses androidx FileProvider unchanged, so it inherits all content-URI serving for shared
 * files.
 */
package com.example.imagepicker.helper;

import androidx.core.content.FileProvider;

public class ImagePickerFileProvider extends FileProvider { }
