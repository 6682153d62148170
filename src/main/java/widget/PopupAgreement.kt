/*
 * Centered consent popup that shows caller-supplied text or, when none is given, builds a default
 * sentence with two tappable links that open web pages. The agree button dismisses, records a
 * tracking event and calls back with true; nothing else in this popup invokes the callback.
 */
package widget

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.lxj.xpopup.core.CenterPopupView
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.PopupAgreementBinding
import utils.AppUtils
import utils.CommonUtils
import utils.singleClick

@SuppressLint("ViewConstructor")
class PopupAgreement(private val activity: Activity, private val content: CharSequence?,private val callBack:(permission:Boolean)->Unit)
  : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_agreement
    }

    override fun onCreate() {
        super.onCreate()
        val agreementColor = ContextCompat.getColor(context, R.color.color_A1)
        var text = content
        if (text == null) {
            val ssb = SpannableStringBuilder()
            ssb.append("请仔细阅读")
            val ssAgreement = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonUtils.openWebPage(activity, "https://agreement.example/#/protocol", "")
                }

                // Drawn in the accent colour without an underline, so the links read as coloured
                // text.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = agreementColor
                    ds.isUnderlineText = false
                }
            }
            // Spans cover exactly the appended titles: the lead text has 5 characters, so the
            // first title spans 5 to 13, and after the one-character joiner the second spans 14 to
            // 20.
            var start = ssb.length
            ssb.append("《用户服务协议》")
            ssb.setSpan(ssAgreement, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.append("和")
            val ssPrivacy = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonUtils.openWebPage(activity, "https://agreement.example/#/privacy", "")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = agreementColor
                    ds.isUnderlineText = false
                }
            }
            start = ssb.length
            ssb.append("《隐私政策》")
            ssb.setSpan(ssPrivacy, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.append("，确认是否同意")
            // Frozen into an immutable copy before it is shown.
            text = SpannedString(ssb)
        }
        val binding = PopupAgreementBinding.bind(popupImplView)
        // Without a link movement method the ClickableSpans would not receive taps; a zero
        // highlight colour keeps the tapped link from being tinted.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.contentText.highlightColor = 0
        binding.contentText.text = text
        binding.agreeButton.singleClick {
            dismiss()
            // The tracking call uses the application context, not the activity.
            AppUtils.trackEvent(App.getContext(), "useragreementpop_click")
            callBack.invoke(true)
        }
    }

}
