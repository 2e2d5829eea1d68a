package com.example.imagepicker.model;

import java.io.Serializable;

/**
 * A photo of the media store. Serializable, as the picked list travels in the result intent; two
 * images are equal when their paths are.
 */
public class Image implements Serializable {
    private final long id;
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Image && ((Image) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
