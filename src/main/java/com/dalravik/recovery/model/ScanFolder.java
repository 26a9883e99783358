/*
 * Serializable pair of a folder name and its scanned-file list; getFiles returns the stored list
 * itself, so callers share it and can change it.
 */
package com.dalravik.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ScanFolder implements Serializable {
    private String folderName;
    private ArrayList<ScannedFile> files;
    private boolean selected = false;

    public ScanFolder(String folderName, ArrayList<ScannedFile> files) {
        this.folderName = folderName;
        this.files = files;
    }

    public String getFolderName() {
        return folderName;
    }

    public ArrayList<ScannedFile> getFiles() {
        return files;
    }
}
