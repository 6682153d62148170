package transform;

import androidx.annotation.RestrictTo;

/**
 * A transformation that scales a view uniformly in the x and y directions.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class UniformScaleTransform extends ViewTransform {
    /**
     * Uses the same factor on both axes. s equal to 1 gives the identity.
     */
    public UniformScaleTransform(float s) {
        super(s, s, 0f, 0f, 0f);
    }
}
