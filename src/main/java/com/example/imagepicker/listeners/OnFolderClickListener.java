package com.example.imagepicker.listeners;

import com.example.imagepicker.model.Folder;

/**
 * Interface for callback of folder clicking
 */

public interface OnFolderClickListener {

    /**
     * Called with the folder the user tapped.
     */
    void onFolderClick(Folder folder);

}
