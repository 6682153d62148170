// Stand-in for PictureSelector v2 (not served by any registry): PictureMimeType (obfuscated b_2): v() =
// ofImage(), the choose mode for images.
package com.luck.picture.lib.config;

public final class b_2 {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private b_2() {
    }

    /** ofImage. */
    public static int v() {
        return TYPE_IMAGE;
    }
}
