/*
 * Builds the animators that bring a given view into place.
 */
package ui.transition

import android.animation.Animator
import android.view.View

interface ViewTransition {
    fun createAnimators(view: View): Array<Animator>
}
