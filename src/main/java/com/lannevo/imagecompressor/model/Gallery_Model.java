package com.lannevo.imagecompressor.model;

import java.io.Serializable;

/**
 * One file of the gallery folder. Serializable, as the list travels to Full_screen as an extra.
 */
public class Gallery_Model implements Serializable {
    private final String fileName;
    private final String filePath;
    private final long lastModify;

    public Gallery_Model(String fileName, String filePath, long lastModify) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.lastModify = lastModify;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getLastModify() {
        return lastModify;
    }
}
