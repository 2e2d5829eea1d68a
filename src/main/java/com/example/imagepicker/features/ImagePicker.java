package com.example.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.example.imagepicker.model.Image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder of the picker: each call sets an option, start() opens ImagePickerActivity for a result,
 * and the caller reads that result with shouldHandle and getImages. The builder itself travels to
 * the picker's screen as its configuration.
 */
public class ImagePicker implements Serializable {
    public static final int RC_IMAGE_PICKER = 553;
    static final String EXTRA_CONFIG = "ImagePickerConfig";
    static final String EXTRA_SELECTED_IMAGES = "selectedImages";

    private transient Activity activity;
    String language;
    ReturnMode returnMode = ReturnMode.NONE;
    boolean folderMode;
    boolean includeVideo;
    int arrowColor = Color.WHITE;
    String folderTitle = "Folder";
    String imageTitle = "Tap to select";
    boolean multi = true;
    ArrayList<Image> exclude = new ArrayList<>();
    ArrayList<Image> origin = new ArrayList<>();
    boolean showCamera = true;
    String imageDirectory = "Camera";
    String imageFullDirectory;

    public static ImagePicker create(Activity activity) {
        ImagePicker picker = new ImagePicker();
        picker.activity = activity;
        return picker;
    }

    public ImagePicker language(String language) {
        this.language = language;
        return this;
    }

    public ImagePicker returnMode(ReturnMode returnMode) {
        this.returnMode = returnMode;
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        this.folderMode = folderMode;
        return this;
    }

    public ImagePicker includeVideo(boolean includeVideo) {
        this.includeVideo = includeVideo;
        return this;
    }

    public ImagePicker toolbarArrowColor(int color) {
        this.arrowColor = color;
        return this;
    }

    public ImagePicker toolbarFolderTitle(String title) {
        this.folderTitle = title;
        return this;
    }

    public ImagePicker toolbarImageTitle(String title) {
        this.imageTitle = title;
        return this;
    }

    public ImagePicker single() {
        this.multi = false;
        return this;
    }

    public ImagePicker multi() {
        this.multi = true;
        return this;
    }

    /** These photos are not shown. */
    public ImagePicker exclude(List<Image> images) {
        this.exclude = new ArrayList<>(images);
        return this;
    }

    /** These photos start out picked. */
    public ImagePicker origin(List<Image> images) {
        this.origin = new ArrayList<>(images);
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker imageDirectory(String directory) {
        this.imageDirectory = directory;
        return this;
    }

    public ImagePicker imageFullDirectory(String fullPath) {
        this.imageFullDirectory = fullPath;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(EXTRA_CONFIG, this);
        activity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    @SuppressWarnings("unchecked")
    public static List<Image> getImages(Intent intent) {
        return intent == null ? null : (List<Image>) intent.getSerializableExtra(EXTRA_SELECTED_IMAGES);
    }
}
