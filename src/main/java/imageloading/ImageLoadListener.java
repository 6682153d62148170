package imageloading;

import android.widget.ImageView;

/**
 * Loads one image of an image viewer into the given view.
 */
public interface ImageLoadListener<T> {

    void loadImage(ImageView imageView, T image);
}
