/*
 * Returns two unstarted animators, one for scaleX and one for scaleY, each growing the view from
 * `from` (default 0.5, half size) to full size over 300 ms while decelerating; the caller must run
 * both together for uniform scaling.
 */
package ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleTransition @JvmOverloads constructor(
    private val from: Float = defaultFrom
) : ViewTransition {

    companion object {
        private const val defaultFrom = 0.5f
    }

    override fun createAnimators(view: View): Array<Animator> =
        arrayOf(
            ObjectAnimator.ofFloat(view, "scaleX", from, 1f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            },
            ObjectAnimator.ofFloat(view, "scaleY", from, 1f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            }
        )
}
