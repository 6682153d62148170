/*
 * Builds a view transform that scales and rotates but never translates, passing zero offsets.
 */
package transform;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ScaleRotationTransform extends ViewTransform {
    public ScaleRotationTransform(float scaleX, float scaleY, float rotation) {
        super(scaleX, scaleY, 0f, 0f, rotation);
    }
}
