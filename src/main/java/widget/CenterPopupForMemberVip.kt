/*
 * A centered popup that inflates dialog_member_vip_guide, pulses a finger image and records two
 * tracked events: one when its content is created and one when the bottom button is tapped. The
 * close icon and the bottom button both dismiss it.
 */
package widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import utils.AppUtils
import utils.ViewClickUtils

/**
 * @Description 会员到期后弹窗
 */
class CenterPopupForMemberVip(val context: Activity) :
    CenterPopupView(context) {

    override fun onCreate() {

        ViewClickUtils.bindSingleClick<ImageView>(
            findViewById<ImageView>(R.id.image_close),
            callback = { dismiss() }
        );

        // The two animators share the same target, keyframes and 5000 ms duration and are started
        // back to back, so the finger shrinks to 70% and grows back in step on both axes. For
        // example, both sit near 0.7 at 2500 ms, and then each cycle restarts forever.
        val imageFinger =  findViewById<ImageView>(R.id.imageFinger)
        val scaleXAnimation = ObjectAnimator.ofFloat(imageFinger, "scaleX", 1f, 0.7f, 1f).setDuration(5000)
        scaleXAnimation.repeatCount = ObjectAnimator.INFINITE
        scaleXAnimation.repeatMode = ValueAnimator.RESTART
        val scaleYAnimation = ObjectAnimator.ofFloat(imageFinger, "scaleY", 1f, 0.7f, 1f).setDuration(5000)
        scaleYAnimation.repeatCount = ObjectAnimator.INFINITE
        scaleYAnimation.repeatMode = ValueAnimator.RESTART
        scaleXAnimation.start()
        scaleYAnimation.start()

        ViewClickUtils.bindSingleClick<TextView>(
            findViewById<TextView>(R.id.bottomBtn),
            callback = {
                AppUtils.reportClick()
                AppUtils.trackEvent(context, "popexpire_buybtn_click")
                dismiss()
            }
        );

        AppUtils.trackEvent(context, "popexpire_uv")
    }

    override fun getImplLayoutId() = R.layout.dialog_member_vip_guide

}
