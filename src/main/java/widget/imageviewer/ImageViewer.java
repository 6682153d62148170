/*
 * Shows a list of images in an ImageDialog driven by an ImageDataSource, which the nested Builder
 * fills with display options before creating the viewer. Every Builder setter writes into the one
 * data source the builder owns, and build hands that same instance to the dialog, so viewers built
 * from one builder share it. Showing is skipped while the source holds no images, and setting an
 * empty list dismisses the dialog.
 */
package widget.imageviewer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Px;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.dismiss.DismissListener;
import ui.dismiss.ImageScaleType;
import imagedata.ImageDataSource;
import imageloading.ImageLoadListener;
import widget.imageviewer.viewer.dialog.ImageDialog;

/**
 * Class for managing the basic image viewer dialog
 */
public class ImageViewer<T> {
    /**
     * Created once in the constructor and never replaced, so methods call it without null checks.
     */
    private ImageDialog<T> dialog;
    private Context context;
    /**
     * Same instance the Builder configured; showDialog reads its image list to decide whether to
     * show.
     */
    private ImageDataSource<T> dataSource;


    /**
     * Protected, so code outside the package and subclasses gets instances through Builder.build;
     * the dialog is created right away.
     */
    protected ImageViewer(@NonNull Context context, @NonNull ImageDataSource<T> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        dialog = new ImageDialog<>(this.context, this.dataSource);
    }

    /**
     * Returns current position of the images in the list
     *
     * @return Int - current position
     */
    public int getCurrentPosition() {
        return dialog.getCurrentPosition();
    }

    /**
     * Shortcut for hiding the dialog
     */
    public void hide() {
        dialog.dismiss();
    }

    /**
     * Shortcut for showing the dialog
     */
    public void show() {
        showDialog(true);
    }

    /**
     * Shows the dialog if there are images
     *
     * @param animated Boolean - animate the transition
     */
    public void showDialog(boolean animated) {
        // An empty list makes this a no-op; a Builder made from an empty array shows nothing, yet
        // show() still returns the viewer.
        if (!dataSource.getImages().isEmpty()) {
            dialog.show(animated);
        }
    }

    /**
     * Sets images list, an empty list hides the dialog
     *
     * @param list List - list of images
     */
    public void setImages(List<T> list) {
        // A null list throws NullPointerException here; an empty list dismisses the dialog instead
        // of being passed to updateImages.
        if (!list.isEmpty()) {
            dialog.updateImages(list);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Sets image array
     *
     * @param array T[] - array of images
     */
    public void setImageArray(T[] array) {
        // Copying Arrays.asList into a new ArrayList gives a resizable list that no longer tracks
        // later writes to the array.
        setImages(new ArrayList<>(Arrays.asList(array)));
    }

    /**
     * Passes an image view to the dialog
     *
     * @param iv ImageView - image view
     */
    public void attachImageView(ImageView iv) {
        dialog.updateTransitionImage(iv);
    }

    /**
     * Image dialog builder class
     */
    public static class Builder<T> {

        private Context context;
        private ImageDataSource<T> dataSource;

        public Builder(Context context, T[] images, ImageLoadListener<T> imageLoader) {
            // Copies the array into a new ArrayList, as setImageArray does, then delegates to the
            // list constructor.
            this(context, new ArrayList<T>(Arrays.asList(images)), imageLoader);
        }

        public Builder(Context context, List<T> images, ImageLoadListener<T> imageLoader) {
            this.context = context;
            // Every setter below mutates this one object and returns the builder for chaining.
            this.dataSource = new ImageDataSource<>(images, imageLoader);
        }

        public Builder<T> setShowIndicator(boolean show) {
            dataSource.setShowIndicator(show);
            return this;
        }

        public Builder<T> setZoomable(boolean zoomable) {
            dataSource.setZoomable(zoomable);
            return this;
        }

        public ImageViewer<T> build() {
            return new ImageViewer<>(context, dataSource);
        }

        public ImageViewer<T> show() {
            return showWithAnimation(true);
        }

        public ImageViewer<T> showWithAnimation(boolean animate) {
            // Builds a fresh viewer on each call and shows it only if it has images; the viewer is
            // returned either way.
            ImageViewer<T> viewer = build();
            viewer.showDialog(animate);
            return viewer;
        }

        public Builder<T> setBackgroundColor(@ColorInt int color) {
            dataSource.setBackgroundColor(color);
            return this;
        }

        public Builder<T> setBackgroundColorRes(@ColorRes int color) {
            // The color resource is resolved with the builder's context before being stored as an
            // int.
            return setBackgroundColor(ContextCompat.getColor(context, color));
        }

        public Builder<T> setPaddingRes(@DimenRes int paddingRes) {
            // getDimension gives pixels as a float; Math.round turns, for example, 12.5 into 13,
            // which is used on all four sides.
            int px = Math.round(context.getResources().getDimension(paddingRes));
            return setPadding(px, px, px, px);
        }

        public Builder<T> setPaddingResEach(@DimenRes int topPadding, @DimenRes int rightPadding, @DimenRes int bottomPadding, @DimenRes int leftPadding) {
            // Resources are resolved in left, right, top, bottom order but passed on in top,
            // right, bottom, left order, matching setPadding.
            int left = Math.round(context.getResources().getDimension(leftPadding));
            int right = Math.round(context.getResources().getDimension(rightPadding));
            int top = Math.round(context.getResources().getDimension(topPadding));
            int bottom = Math.round(context.getResources().getDimension(bottomPadding));
            return setPadding(top, right, bottom, left);
        }

        public Builder<T> setPaddingAll(@Px int at) {
            // The raw pixel value fills all four slots of the top, right, bottom, left array.
            dataSource.setPadding(new int[] {at, at, at, at});
            return this;
        }

        public Builder<T> setPadding(int top, int right, int bottom, int left) {
            // The array always holds four entries in top, right, bottom, left order.
            dataSource.setPadding(new int[] {top, right, bottom, left});
            return this;
        }

        public Builder<T> setDismissListener(DismissListener dismissListener) {
            dataSource.setDismissListener(dismissListener);
            return this;
        }

        public Builder<T> setFullScreen(boolean fullscreen) {
            dataSource.setFullScreen(fullscreen);
            return this;
        }

        public Builder<T> setScaleType(ImageScaleType type) {
            dataSource.setScaleType(type);
            return this;
        }

        public Builder<T> setSpacing(int spacing) {
            dataSource.setSpacing(spacing);
            return this;
        }

        public Builder<T> setSpacingRes(@DimenRes int spacingRes) {
            // Rounded to whole pixels the same way as setPaddingRes.
            dataSource.setSpacing(Math.round(context.getResources().getDimension(spacingRes)));
            return this;
        }

        public Builder<T> setOverlayView(View overlayView) {
            dataSource.setOverlayView(overlayView);
            return this;
        }

        public Builder<T> setTransitionDuration(int transitionDuration) {
            dataSource.setTransitionDuration(transitionDuration);
            return this;
        }

        public Builder<T> setTargetView(ImageView imageView) {
            dataSource.setTargetView(imageView);
            return this;
        }
    }
}
