/*
 * Drives the animations of a boosting popup reached through a view binding. It fades the popup in
 * and out, loops a rotation and a pulsing icon while work is in progress, and then plays a success
 * or a failure sequence. Flags record whether the popup is showing or dismissing and whether the
 * rotation loop runs, and each animator is kept in a field so a later call or cancelAll can cancel
 * it. The expected order is showBoostingPopup, then startBoostingAnim, then showSuccessAnim or
 * showFailureAnim. Success fades the popup out by itself, while failure leaves it up with the
 * buttons slid in until dismissBoostingPopup is called.
 */
package ui.ljbBoxAccDetails

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.graphics.toColorInt
import app.ui.binding.PopupAccBoostBinding as PopupBoostingBinding
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The result methods launch in lifecycleScope, so their waiting and animating stop when that scope
 * is cancelled.
 */
class BoostingAnimationManager(
    private val binding: PopupBoostingBinding,
    private val lifecycleScope: CoroutineScope
) {
    /**
     * Becomes true when the rotation starts and false only when it is cancelled; it keeps
     * startBoostingAnim from restarting a loop that is already spinning.
     */
    private var isBoostingAnimRunning = false
    private var boostingRotateAnim: Animator? = null
    private var boostingIconAnim: Animator? = null
    /**
     * Stays true through an animated dismiss and turns false only when the fade-out ends, so it
     * cannot tell a popup that is closing from one that is open.
     */
    var isBoostingPopupShowing = false
        private set
    /**
     * Separates a closing popup from an open one, so showBoostingPopup can interrupt a fade-out
     * instead of returning early.
     */
    private var isBoostingPopupDismissing = false
    /**
     * Holds whichever fade showBoostingPopup or dismissBoostingPopup last started, so the next
     * call can cancel it before two alpha animators fight over root.
     */
    private var boostingPopupAnim: Animator? = null
    private var boostSuccessAnim: Animator? = null
    private var boostFailureAnim: Animator? = null

    /**
     * Fades root from alpha 1 to 0 over 700 ms, speeding up as it goes. Nothing here filters a
     * cancel, and Android animators report an end after a cancel, so onEnd also runs when this
     * fade is cancelled.
     */
    private fun boostingPopupDismissAnim(onStart: () -> Unit = {}, onEnd: () -> Unit): Animator {
        return ObjectAnimator.ofFloat(binding.root, View.ALPHA, 1f, 0f).apply {
            duration = 700L
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = onStart()
                override fun onAnimationEnd(animation: Animator) = onEnd()
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
    }

    // Suspends until the (repeating) animator finishes its current cycle.
    private suspend fun waitUntilNextRepeat(animator: Animator) {
        // Resumes only on a repeat. If the animator is cancelled or ends first, the coroutine
        // stays suspended until its scope is cancelled, and then the listener is removed.
        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    // The listener detaches before resuming so a later cycle cannot resume the
                    // continuation a second time.
                    animator.removeListener(this)
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }
            animator.addListener(listener)
            continuation.invokeOnCancellation {
                animator.removeListener(listener)
            }
        }
    }

    /**
     * When the popup is not showing, onEnd runs at once. Otherwise, any running fade is cancelled
     * and the popup is hidden either instantly or by the 700 ms fade.
     */
    fun dismissBoostingPopup(immediate: Boolean, onEnd: () -> Unit) {
        // not showing
        if (!isBoostingPopupShowing) {
            onEnd.invoke()
            return
        }
        boostingPopupAnim?.cancel()
        // Forces the view visible so the fade-out branch animates something on screen; the
        // immediate branch hides it again straight away.
        binding.root.visibility = View.VISIBLE
        if (immediate) {
            binding.root.visibility = View.INVISIBLE
            isBoostingPopupShowing = false
            onEnd.invoke()
        } else {
            // Stays true until the fade's end listener runs, which is the window in which
            // showBoostingPopup may take over.
            isBoostingPopupDismissing = true
            boostingPopupAnim = boostingPopupDismissAnim(onEnd = {
                isBoostingPopupDismissing = false
                binding.root.visibility = View.INVISIBLE
                isBoostingPopupShowing = false
                onEnd.invoke()
            }).apply {
                start()
            }
        }
    }

    /**
     * Returns at once with onEnd only when the popup is fully shown; while it is dismissing, the
     * fade-out is cancelled and the popup fades back in.
     */
    fun showBoostingPopup(onEnd: () -> Unit) {
        if (isBoostingPopupShowing && !isBoostingPopupDismissing) {
            onEnd.invoke()
            return
        }
        boostingPopupAnim?.cancel()
        isBoostingPopupShowing = true
        binding.root.visibility = View.VISIBLE
        // Shifting the buttons down by exactly their own height hides them below; if the view has
        // not been laid out yet, the height is 0 and nothing moves.
        binding.bottomButtons.translationY = binding.bottomButtons.height.toFloat()
        binding.tvBoostTitle.text = ""
        binding.tvBoostDesc.text = ""
        // Always starts from alpha 0, so interrupting a fade-out halfway makes the popup jump to
        // transparent before fading in.
        boostingPopupAnim = ObjectAnimator.ofFloat(binding.root, View.ALPHA, 0f, 1f).apply {
            duration = 500L
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Because Android calls onAnimationEnd after onAnimationCancel, this flag stops
                // onEnd from firing when a later dismiss or cancelAll cuts the fade-in short.
                private var cancelled = false

                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) {
                        onEnd.invoke()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

    /**
     * Does nothing while the rotation flag is set. Otherwise it sets the in-progress texts in
     * blue, spins accBoostAnimLayer2 one full turn every 1500 ms at constant speed and starts the
     * icon pulse.
     */
    fun startBoostingAnim() {
        if (isBoostingAnimRunning) {
            return
        }
        binding.tvBoostTitle.text = "\u6b63\u5728\u5f00\u542f\u52a0\u901f..."
        binding.tvBoostDesc.text = "\u667a\u80fd\u4f18\u9009\u7ebf\u8def\u6b63\u5728\u542f\u52a8"
        binding.tvBoostDesc.setTextColor("#FF2B97FC".toColorInt())
        boostingRotateAnim?.cancel()
        binding.bottomButtons.translationY = binding.bottomButtons.height.toFloat()
        boostingRotateAnim = ObjectAnimator.ofFloat(
            binding.accBoostAnimLayer2,
            View.ROTATION,
            0f, 360f
        ).apply {
            duration = 1500L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isBoostingAnimRunning = true
                }

                // The rotation repeats forever, so it ends only through a cancel, which is where
                // the flag is cleared.
                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {
                    isBoostingAnimRunning = false
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }

        // All three pulses last 500 ms and reverse, so scale runs 1 to 0.8 and alpha 1 to 0.36 and
        // back in step, one full pulse per 1000 ms.
        val scaleAnim1 =
            ObjectAnimator.ofFloat(binding.accBoosting, View.SCALE_X, 1f, 0.8f).apply {
                duration = 500L
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }

        val scaleAnim2 =
            ObjectAnimator.ofFloat(binding.accBoosting, View.SCALE_Y, 1f, 0.8f).apply {
                duration = 500L
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }
        val alphaAnim1 = ObjectAnimator.ofFloat(binding.accBoosting, View.ALPHA, 1f, 0.36f).apply {
            duration = 500L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        // Only the working icon is shown, which clears a success or failure icon left over from a
        // previous result.
        binding.accBoosting.visibility = View.VISIBLE
        binding.accBoostSuccess.visibility = View.INVISIBLE
        binding.accBoostFailure.visibility = View.INVISIBLE
        boostingIconAnim?.cancel()
        boostingIconAnim = AnimatorSet().apply {
            playTogether(scaleAnim1, scaleAnim2, alphaAnim1)
            start()
        }
    }

    /**
     * Returns the launched Job. If the rotation is running, it first waits for the current turn to
     * finish, so the layer is cancelled at a full turn rather than mid-spin. It then stops both
     * loops and plays three steps: fade out the working icon, pop in the success icon, then fade
     * out the whole popup.
     */
    fun showSuccessAnim(onPopupDismissed: () -> Unit) = lifecycleScope.launch {
        if (boostingRotateAnim?.isRunning == true) {
            boostingRotateAnim?.let {
                waitUntilNextRepeat(it)
            }
        }
        boostingRotateAnim?.cancel()
        boostingIconAnim?.cancel()
        binding.tvBoostTitle.text = "\u52a0\u901f\u6210\u529f"
        binding.tvBoostDesc.text = ""
        binding.bottomButtons.translationY = binding.bottomButtons.height.toFloat()
        val iconAlpha = binding.accBoosting.alpha
        // The pulse is cut wherever its alpha happens to be. At 0.9, the gap to 1 is 0.1 against
        // 0.54, so the fade takes 500 ms. At 0.5, the gap is 0.5 against 0.14, so it takes 200 ms.
        // A tie at 0.68 also gets 200 ms.
        val duration = if (abs(1f - iconAlpha) < abs(0.36f - iconAlpha)) 500L else 200L
        val hideIcon =
            ObjectAnimator.ofFloat(binding.accBoosting, View.ALPHA, binding.accBoosting.alpha, 0f)
                .apply {
                    this.duration = duration
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            binding.accBoosting.visibility = View.INVISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }
        binding.accBoostSuccess.visibility = View.INVISIBLE
        binding.accBoostFailure.visibility = View.INVISIBLE
        val successIconAlpha =
            ObjectAnimator.ofFloat(binding.accBoostSuccess, View.ALPHA, 0f, 1f)
        val successIconScaleX =
            ObjectAnimator.ofFloat(binding.accBoostSuccess, View.SCALE_X, 0f, 1f)
        val successIconScaleY =
            ObjectAnimator.ofFloat(binding.accBoostSuccess, View.SCALE_Y, 0f, 1f)
        // This fade is not kept in boostingPopupAnim, so dismissBoostingPopup does not cancel it
        // and isBoostingPopupDismissing stays false while it runs; cancelAll reaches it only
        // through boostSuccessAnim.
        val dismissAnim = boostingPopupDismissAnim(onEnd = {
            binding.root.visibility = View.INVISIBLE
            isBoostingPopupShowing = false
            onPopupDismissed.invoke()
        })
        boostSuccessAnim = AnimatorSet().apply {
            playSequentially(
                hideIcon,
                AnimatorSet().apply {
                    // A duration set on an AnimatorSet is applied to all of its children, so the
                    // alpha and both scale animations last 500 ms.
                    this.duration = 500L
                    playTogether(successIconAlpha, successIconScaleX, successIconScaleY)
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // The icon is made visible only when the pop-in begins, after the
                            // working icon has faded, and its alpha and scale start at 0.
                            binding.accBoostSuccess.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                },
                dismissAnim
            )
            start()
        }
    }

    /**
     * Follows the same wait-and-stop steps as showSuccessAnim, but shows red texts, with a default
     * description when errMsg is null. It plays the icon fade and then the failure icon pop-in
     * while the buttons slide up. The popup stays shown, and onEnd runs when the pop-in ends.
     */
    fun showFailureAnim(errMsg: String?, onEnd: () -> Unit) = lifecycleScope.launch {
        if (boostingRotateAnim?.isRunning == true) {
            boostingRotateAnim?.let {
                waitUntilNextRepeat(it)
            }
        }
        boostingRotateAnim?.cancel()
        boostingIconAnim?.cancel()
        binding.tvBoostTitle.text = "\u52a0\u901f\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
        binding.tvBoostDesc.text = errMsg ?: "\u56fa\u4ef6\u52a0\u901f\u5931\u8d25"
        binding.tvBoostDesc.setTextColor("#FFF55C5C".toColorInt())
        binding.bottomButtons.translationY = binding.bottomButtons.height.toFloat()
        val iconAlpha = binding.accBoosting.alpha
        val duration = if (abs(1f - iconAlpha) < abs(0.36f - iconAlpha)) 500L else 200L
        val hideIcon =
            ObjectAnimator.ofFloat(binding.accBoosting, View.ALPHA, binding.accBoosting.alpha, 0f)
                .apply {
                    this.duration = duration
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            binding.accBoosting.visibility = View.INVISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }
        binding.accBoostSuccess.visibility = View.INVISIBLE
        binding.accBoostFailure.visibility = View.INVISIBLE
        val failureIconAlpha =
            ObjectAnimator.ofFloat(binding.accBoostFailure, View.ALPHA, 0f, 1f)
        val failureIconScaleX =
            ObjectAnimator.ofFloat(binding.accBoostFailure, View.SCALE_X, 0f, 1f)
        val failureIconScaleY =
            ObjectAnimator.ofFloat(binding.accBoostFailure, View.SCALE_Y, 0f, 1f)
        // Slides the buttons from one height below back to their resting place over the inner
        // set's 500 ms.
        val slideUpButtons = ObjectAnimator.ofFloat(
            binding.bottomButtons, View.TRANSLATION_Y,
            binding.bottomButtons.height.toFloat(), 0f
        )
        boostFailureAnim = AnimatorSet().apply {
            // play followed by before orders the sets the same way playSequentially does: the icon
            // fade finishes before the pop-in starts.
            play(hideIcon).before(
                AnimatorSet().apply {
                    this.duration = 500L
                    playTogether(
                        failureIconAlpha,
                        failureIconScaleX,
                        failureIconScaleY,
                        slideUpButtons
                    )
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            binding.accBoostFailure.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            onEnd.invoke()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }
            )
            start()
        }
    }

    /**
     * Cancels every stored animator, but changes flags and visibility only through their
     * listeners. The rotation cancel clears isBoostingAnimRunning, and a cancelled dismiss fade
     * still runs its end callback. A result coroutine waiting for a repeat stays suspended,
     * because a cancelled rotation never repeats.
     */
    fun cancelAll() {
        boostingPopupAnim?.cancel()
        boostingRotateAnim?.cancel()
        boostingIconAnim?.cancel()
        boostSuccessAnim?.cancel()
        boostFailureAnim?.cancel()
    }
}
