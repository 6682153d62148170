/*
 * Builds one unstarted alpha animator that fades the view from `from` (default 0, fully
 * transparent) to fully opaque over 300 ms at constant speed; with from 0.4, only the remaining
 * 0.6 is animated.
 */
package ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeTransition @JvmOverloads constructor(
    private val from: Float = defaultFrom
) : ViewTransition {

    companion object {
        private const val defaultFrom = 0f
    }

    override fun createAnimators(view: View): Array<Animator> =
        arrayOf(
            ObjectAnimator.ofFloat(view, "alpha", from, 1f).apply {
                duration = 300
                interpolator = LinearInterpolator()
            }
        )
}
