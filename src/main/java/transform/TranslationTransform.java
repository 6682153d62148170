package transform;

import androidx.annotation.RestrictTo;

/**
 * A transformation that translates a view along one or more axes by a set amount.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class TranslationTransform extends ViewTransform {
    /**
     * Scales stay 1 and rotation stays 0, so only the offsets change.
     */
    public TranslationTransform(float dx, float dy) {
        super(1f, 1f, dx, dy, 0f);
    }
}
