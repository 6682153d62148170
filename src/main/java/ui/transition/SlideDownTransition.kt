/*
 * Returns one unstarted 400 ms decelerating animator that starts the view one measured height
 * below its place and moves it up; an unmeasured view has height 0 and does not move.
 */
package ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideDownTransition : ViewTransition {

    override fun createAnimators(view: View): Array<Animator> =
        arrayOf(
            ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f).apply {
                duration = 400
                interpolator = DecelerateInterpolator(1.3f)
            }
        )
}
