package ui.dismiss;

import android.widget.ImageView;

/**
 * How the image viewer scales a picture into its view (set on ImageViewer.Builder, kept by
 * ImageDataSource). Each value stands for the ImageView scale type of the same name.
 */
public enum ImageScaleType {
    FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP),
    CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE),
    FIT_XY(ImageView.ScaleType.FIT_XY);

    private final ImageView.ScaleType scaleType;

    ImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }
}
