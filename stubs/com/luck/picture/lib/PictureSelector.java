// Stand-in for PictureSelector v2 (not served by any registry): the picker's entry, with the obfuscated
// builder names the app calls: create(context).l(chooseMode) = openGallery, then
// PictureSelectionModel's r0 (maxSelectNum), H (isCamera), B (imageEngine), x (forResult).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return new PictureSelector(c instanceof Activity ? (Activity) c : null);
    }

    /** openGallery(chooseMode). */
    public PictureSelectionModel l(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode);
    }
}
