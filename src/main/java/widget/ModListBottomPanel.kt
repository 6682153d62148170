/*
 * Bottom panel that slides itself in and out by animating translationY between its own height and
 * zero, and reports the settled state to an optional menu-visibility listener. show() and hide()
 * share the showing flag and one animator: each cancels the previous animation, flips the flag at
 * once, and notifies only when its own animation ends.
 */
package widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PanelModListBottomBinding

   class ModListBottomPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context,attrs,defStyleAttr) {

    val binding: PanelModListBottomBinding

    var showing = false
        private set

     private var animator: Animator? = null
    private val animDuration = 200L
    private var visibilityListener: ActionBar.OnMenuVisibilityListener? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding  = PanelModListBottomBinding.inflate(layoutInflater, this)

        // Starts hidden to match showing being false; show() makes it visible before it slides in.
        visibility = INVISIBLE
    }

    fun hide() {
        if (!showing) return


        animator?.cancel()

        showing = false
        // Slides down by its own height. For example, a 300 px tall panel moves translationY from
        // 0 to 300; if the panel is not yet laid out, the height is 0 and nothing moves.
        val y = height.toFloat()

        val animator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0f, y ).apply {
            duration = animDuration
        }
        animator.start()
        this.animator = animator
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Invisibility is applied only after the slide finishes, so the panel stays drawn
                // while it moves.
                this@ModListBottomPanel.visibility = INVISIBLE
                visibilityListener?.onMenuVisibilityChanged(false)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    fun show() {
        if (showing) return

        animator?.cancel()

        showing = true
        visibility = VISIBLE

        val y = height.toFloat()

        val animator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, y, 0f).apply {
            duration = animDuration
        }
        animator.start()
        this.animator = animator
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                visibilityListener?.onMenuVisibilityChanged(true)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }
    fun setOnVisibilityChangedListener(listener: ActionBar.OnMenuVisibilityListener?) {
        visibilityListener = listener
    }

    override fun onDetachedFromWindow() {

        val wasShowing = showing
        // With listeners removed, cancelling a show animation cannot fire its end callback, so the
        // false report below is the only one. When not showing, a running hide animation's own end
        // callback does the hiding and reporting instead.
        if (wasShowing) animator?.removeAllListeners()
        showing = false
        animator?.cancel()
        if (wasShowing) {
            visibility = INVISIBLE
            visibilityListener?.onMenuVisibilityChanged(false)
        }
        super.onDetachedFromWindow()
    }
}
