package imagedata;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import imageloading.ImageLoadListener;
import ui.dismiss.DismissListener;
import ui.dismiss.ImageScaleType;

/**
 * Everything an image viewer shows and how: the images, their loader and the display settings set
 * through ImageViewer.Builder.
 */
public class ImageDataSource<T> {

    private List<T> images;
    private final ImageLoadListener<T> imageLoader;
    private int backgroundColor = Color.BLACK;
    private int[] padding = new int[4];
    private DismissListener dismissListener;
    private boolean fullScreen = true;
    private ImageScaleType scaleType;
    private int spacing;
    private View overlayView;
    private int transitionDuration = 200;
    private ImageView targetView;
    private boolean showIndicator = true;
    private boolean zoomable = true;

    public ImageDataSource(List<T> images, ImageLoadListener<T> imageLoader) {
        this.images = images;
        this.imageLoader = imageLoader;
    }

    public List<T> getImages() {
        return images;
    }

    public void setImages(List<T> images) {
        this.images = images;
    }

    public ImageLoadListener<T> getImageLoader() {
        return imageLoader;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * top, right, bottom, left in pixels.
     */
    public int[] getPadding() {
        return padding;
    }

    public void setPadding(int[] padding) {
        this.padding = padding;
    }

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public ImageScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public View getOverlayView() {
        return overlayView;
    }

    public void setOverlayView(View overlayView) {
        this.overlayView = overlayView;
    }

    public int getTransitionDuration() {
        return transitionDuration;
    }

    public void setTransitionDuration(int transitionDuration) {
        this.transitionDuration = transitionDuration;
    }

    public ImageView getTargetView() {
        return targetView;
    }

    public void setTargetView(ImageView targetView) {
        this.targetView = targetView;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }
}
