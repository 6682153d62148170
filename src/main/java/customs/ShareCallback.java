package customs;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * Picker set-up used by the web page's file chooser.
 */
public final class ShareCallback {

    private ShareCallback() {
    }

    /**
     * The same Glide engine as PictureImageEngine.createEngine().
     */
    public static ImageEngine createImageEngine() {
        return PictureImageEngine.createEngine();
    }
}
