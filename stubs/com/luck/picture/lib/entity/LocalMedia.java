// Stand-in for PictureSelector's LocalMedia: one picked file and, when compressed, its smaller copy.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() { return path; }

    public String getCompressPath() { return compressPath; }
}
