// Stand-in for PictureSelector v2 (not served by any registry): PictureSelector under its obfuscated name
// x_2: a(context) = PictureSelector.create(context).
package com.luck.picture.lib;

import android.content.Context;

public final class x_2 {

    private x_2() {
    }

    public static PictureSelector a(Context context) {
        return PictureSelector.create(context);
    }
}
