/*
 * Serializable pair of a duration string and a file, both set once by the constructor.
 */
package com.dalravik.recovery.model;

import java.io.File;
import java.io.Serializable;

public class ScannedFile implements Serializable {
    private String duration;
    private File file;

    public ScannedFile(String duration, File file) {
        this.duration = duration;
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
