package customs;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Image engine handed to the picture picker: pictures are loaded with Glide.
 */
public final class PictureImageEngine implements ImageEngine {

    private static volatile PictureImageEngine instance;

    private PictureImageEngine() {
    }

    public static PictureImageEngine createEngine() {
        if (instance == null) {
            synchronized (PictureImageEngine.class) {
                if (instance == null) {
                    instance = new PictureImageEngine();
                }
            }
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) return;
        Glide.with(context).load(url).into(imageView);
    }
}
