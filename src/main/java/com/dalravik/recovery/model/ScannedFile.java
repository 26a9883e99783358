package com.dalravik.recovery.model;

import java.io.File;
import java.io.Serializable;

/**
 * Serializable, so every field must stay serializable. File is.
 */
public class ScannedFile implements Serializable {
    private String name;
    private File file;

    public ScannedFile(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
