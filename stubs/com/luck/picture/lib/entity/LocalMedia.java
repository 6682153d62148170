// Stand-in for PictureSelector v2 (not served by any registry): one picked media item. Its path is the
// content:// (or file) URI string of the item, read as getPath() or, obfuscated, q().
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String mimeType;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    /** getPath. */
    public String q() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
