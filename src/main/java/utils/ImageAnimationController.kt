/*
 * Runs a looping pulse on three image views: the main image only fades, while two others fade and
 * grow to 1.2x and 1.5x, each animation lasting 1700 ms and restarting forever. start checks that
 * all five views exist, shows the main image, calls setVisible(false) on the round-rect view and
 * posts the animation sequence to runningBg's message queue. finish cancels and clears every
 * animator, sets the three images invisible and shows the round-rect view again. The seven
 * animator fields are the shared state, and each is cancelled before it is replaced, so repeated
 * starts do not stack running animators.
 */
package utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import app.ext.setVisible

/**
 * 三个图片循环渐隐、放大缩小的动画效果
 */
class ImageAnimationController {

    private var accingAlphaAnimator: ObjectAnimator? = null
    private var accingOneAlphaAnimator: ObjectAnimator? = null
    private var accingTwoAlphaAnimator: ObjectAnimator? = null
    private var accingOneScaleXAnimator: ObjectAnimator? = null
    private var accingOneScaleYAnimator: ObjectAnimator? = null
    private var accingTwoScaleXAnimator: ObjectAnimator? = null
    private var accingTwoScaleYAnimator: ObjectAnimator? = null

    fun start(
        runningBg: ImageView?,
        animImageAccing: ImageView?,
        animImageAccingOne: ImageView?,
        animImageAccingTwo: ImageView?,
        roundRectView: View?,
        showFinishCallback: (() -> Unit)? = null
    ) {
        // If any of the five views is null nothing happens at all, including the callback.
        if (runningBg != null && animImageAccing != null && animImageAccingOne != null && animImageAccingTwo != null && roundRectView != null) {
            animImageAccing.setVisible(true)
            // The sequence runs later on runningBg's queue; if finish runs first, the visibility
            // check in runAnimationSequence stops it from starting anything.
            runningBg.post {
                runAnimationSequence(animImageAccing, this, animImageAccingOne, animImageAccingTwo, showFinishCallback)
            }
            // Runs at once, before the posted sequence has started.
            setRoundRectVisible(roundRectView)
        }
    }

    fun finish(
        animImageAccing: ImageView?,
        animImageAccingOne: ImageView?,
        animImageAccingTwo: ImageView?,
        roundRectView: View?
    ) {
        // Animators are cancelled and the images set invisible before the round-rect view is made
        // visible again.
        stopAnimations(animImageAccing, animImageAccingOne, animImageAccingTwo)
        roundRectView?.setVisible(true)
    }

    fun setRoundRectVisible(view: View?) {
        view?.setVisible(false)
    }

    /**
     * Can be called repeatedly; fields that are already null are skipped, and all seven end up
     * null.
     */
    fun stopAnimations(
        animImageAccing: ImageView?,
        animImageAccingOne: ImageView?,
        animImageAccingTwo: ImageView?
    ) {
        accingOneAlphaAnimator?.cancel()
        accingOneAlphaAnimator = null
        accingAlphaAnimator?.cancel()
        accingAlphaAnimator = null
        accingTwoAlphaAnimator?.cancel()
        accingTwoAlphaAnimator = null
        accingOneScaleXAnimator?.cancel()
        accingOneScaleXAnimator = null
        accingOneScaleYAnimator?.cancel()
        accingOneScaleYAnimator = null
        accingTwoScaleXAnimator?.cancel()
        accingTwoScaleXAnimator = null
        accingTwoScaleYAnimator?.cancel()
        accingTwoScaleYAnimator = null
        animImageAccingOne?.setVisible(false)
        animImageAccingTwo?.setVisible(false)
        animImageAccing?.setVisible(false)
    }

    private fun runAnimationSequence(
        animImageAccing: ImageView,
        animationController: ImageAnimationController,
        animImageAccingOne: ImageView,
        animImageAccingTwo: ImageView,
        showFinishCallback: (() -> Unit)?
    ) {
        // Only a visible main image starts the sequence, which is what makes a finish between post
        // and run take effect.
        if (animImageAccing.visibility == View.VISIBLE) {
            animationController.accingAlphaAnimator?.cancel()
            animationController.accingAlphaAnimator =
                ObjectAnimator.ofFloat(animImageAccing, "alpha", 1f, 0f).setDuration(1700).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    start()
                }
            animImageAccingOne.setVisible(true)
            animImageAccingTwo.setVisible(true)
            animationController.accingOneAlphaAnimator?.cancel()
            animationController.accingOneScaleXAnimator?.cancel()
            animationController.accingOneScaleYAnimator?.cancel()
            animationController.accingOneAlphaAnimator =
                ObjectAnimator.ofFloat(animImageAccingOne, "alpha", 1f, 0f).setDuration(1700).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }
            animationController.accingOneScaleXAnimator =
                ObjectAnimator.ofFloat(animImageAccingOne, "scaleX", 1f, 1.2f).setDuration(1700).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }
            animationController.accingOneScaleYAnimator =
                ObjectAnimator.ofFloat(animImageAccingOne, "scaleY", 1f, 1.2f).setDuration(1700).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }
            // The alpha and both scale animators share a 1700 ms duration and start together, so
            // fading and growing stay in step on every cycle.
            animationController.accingOneAlphaAnimator?.start()
            animationController.accingOneScaleXAnimator?.start()
            animationController.accingOneScaleYAnimator?.start()
            animationController.accingTwoAlphaAnimator?.cancel()
            animationController.accingTwoScaleXAnimator?.cancel()
            animationController.accingTwoScaleYAnimator?.cancel()
            animationController.accingTwoAlphaAnimator =
                ObjectAnimator.ofFloat(animImageAccingTwo, "alpha", 1f, 0f).setDuration(1700).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }
            animationController.accingTwoScaleXAnimator =
                ObjectAnimator.ofFloat(animImageAccingTwo, "scaleX", 1f, 1.5f).setDuration(1700).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }
            animationController.accingTwoScaleYAnimator =
                ObjectAnimator.ofFloat(animImageAccingTwo, "scaleY", 1f, 1.5f).setDuration(1700).apply {
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }
            animationController.accingTwoAlphaAnimator?.start()
            animationController.accingTwoScaleXAnimator?.start()
            animationController.accingTwoScaleYAnimator?.start()
            // Called right after the animators start, not when they end, since they repeat
            // forever.
            showFinishCallback?.invoke()
        }
    }

}
