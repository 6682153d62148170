package transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * A representation of a series of transformations applied to a view.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ViewTransform {
    /**
     * All fields are final. concat and relativeTo return new instances and never change this one.
     */
    private final float scaleX;
    private final float scaleY;
    private final float translationX;
    private final float translationY;
    private final float rotation;

    /**
     * Create an identity transformation.
     */
    public ViewTransform() {
        this(1f, 1f, 0f, 0f, 0f);
    }

    public ViewTransform(float scaleX, float scaleY, float translationX, float translationY, float rotation) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
        this.rotation = rotation;
    }

    /**
     * Store the current transformation of a view in a ViewTransform object.
     *
     * @param view View to capture
     * @return ViewTransform with view's current transformations
     */
    @NonNull
    public static ViewTransform fromView(@NonNull View view) {
        // Rotation is taken in degrees, as View reports it.
        return new ViewTransform(
                view.getScaleX(),
                view.getScaleY(),
                view.getTranslationX(),
                view.getTranslationY(),
                view.getRotation());
    }

    /**
     * Concat this transformation with another, producing a single transformation with the same
     * behavior as executing this and then other, in order.
     *
     * @param other other transformation to execute after this one
     * @return the concatenation of this and other
     */
    @NonNull
    public ViewTransform concat(@NonNull ViewTransform other) {
        // Each component is combined on its own: scales multiply, while translations and rotation
        // add. For example, scaleX 2 followed by 1.5 gives 3, and translationX 10 followed by 5
        // gives 15.
        return new ViewTransform(
                scaleX * other.scaleX,
                scaleY * other.scaleY,
                translationX + other.translationX,
                translationY + other.translationY,
                rotation + other.rotation);
    }

    public float getRotation() {
        return rotation;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    /**
     * Gets a view transform that represents this view's transform relative to another
     *
     * @param other other view transform
     * @return a new ViewTransform who can be applied to a third view such that it will have
     * the same transform as this one if other is applied.
     */
    @NonNull
    public ViewTransform relativeTo(@NonNull ViewTransform other) {
        // Undoes concat one component at a time, so a.concat(b).relativeTo(b) gives back a's
        // values. For example, scaleX 3 relative to 1.5 gives 2. The other transform's scales must
        // be nonzero, or float division yields infinity or NaN.
        return new ViewTransform(
                scaleX / other.scaleX,
                scaleY / other.scaleY,
                translationX - other.translationX,
                translationY - other.translationY,
                rotation - other.rotation);
    }

}
