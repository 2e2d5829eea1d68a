package com.example.imagepicker.model;

import java.util.ArrayList;

/**
 * A folder of photos, for folder mode.
 */
public class Folder {
    private final String folderName;
    private final ArrayList<Image> images = new ArrayList<>();

    public Folder(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
