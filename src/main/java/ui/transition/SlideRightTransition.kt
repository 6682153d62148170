/*
 * Returns one unstarted 400 ms decelerating animator that starts the view one root-view width to
 * the right and slides it left into place; a zero root width gives no movement.
 */
package ui.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideRightTransition : ViewTransition {

    override fun createAnimators(view: View): Array<Animator> =
        arrayOf(
            ObjectAnimator.ofFloat(view, "translationX", view.rootView.width.toFloat(), 0f).apply {
                duration = 400
                interpolator = DecelerateInterpolator(1.8f)
            }
        )
}
