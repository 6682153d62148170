package widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView

class LoopPauseLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr) {
    /**
     * Set by pauseAnimation() and cleared by resumeAnimation(); the delayed replay checks it.
     */
    private var paused = false

    @Suppress("MemberVisibilityCanBePrivate")
    var loopDelay = 500L

    init {
        // Replay after the loop delay unless playback was stopped in the meantime
        addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                postDelayed({
                    if (paused.not()) {
                        resumeAnimation()
                    }
                }, loopDelay)
            }
        })
    }

    override fun pauseAnimation() {
        paused = true
        super.pauseAnimation()
    }

    override fun resumeAnimation() {
        paused = false
        super.resumeAnimation()
    }

    /** Starts the looping animation (with its pause between loops). */
    fun startAnim() {
        paused = false
        playAnimation()
    }

    /** Stops it; no delayed replay follows. */
    fun stopAnim() {
        pauseAnimation()
    }

}
