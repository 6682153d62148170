/*
 * Phone-number entry step of the login flow, which also serves password reset and other business
 * types. The field is checked on every edit, and the number is pushed into the shared
 * LoginViewModel. Next runs the `mVM.startGeeTest` check, then either sends an SMS code or, for
 * ResetPwd, first checks that the account exists. Flow collectors in initObservers finish the
 * work: they switch to the SMS-code page, react to the member check and mirror the agreement
 * checkbox. The agreement gate and its views apply only to BusinessType.Login.
 */
package ui.login.fragment

import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.ui.binding.LoginInputPhoneBinding
import com.qeeyou.apps.android.onlinetreasure.R
import models.BeanAppEventForAction
import ui.fragments.BaseFragment
import ui.login.BusinessType
import ui.login.LoginEvent
import ui.login.LoginViewModel
import ui.login.Page
import utils.AppHelper
import utils.AppUtils
import utils.CommonUtils
import utils.GeeTestTool
import utils.bindSingleClick
import utils.extension.CollectFlowWithLifecycle
import widget.QyButton

class InputPhoneFragment : BaseFragment<LoginInputPhoneBinding, LoginViewModel>() {

    /**
     * Inflated once on first access; the NONE mode assumes the binding is only touched from the
     * main thread.
     */
    override val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoginInputPhoneBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so businessType, smsPhone and protocolAgreed are shared with the
     * other login pages.
     */
    override val mVM by activityViewModels<LoginViewModel>()

    /**
     * 检查协议是否勾选
     */
    private fun checkGoToContinue(next: () -> Unit) {
        // Other business types have no agreement checkbox (hidden in initData), so they skip the
        // gate.
        if (mVM.businessType != BusinessType.Login) {
            next.invoke()
            return
        }
        if (mVM.protocolAgreed.value) {
            next.invoke()
        } else {
            AppUtils.helpers.showAgreementDialog(requireActivity()) { click ->
                if (click) {
                    // Reuses the checkbox's click listener, which flips protocolAgreed from false
                    // to true, so the checkbox and the flow stay in step.
                    mBinding.ivCheck.callOnClick()
                    next.invoke()
                }
            }
        }
    }

    /**
     * 检查下一步按钮是否可点击
     */
    private fun checkNextButtonEnable() {
        val phone = mBinding.inputPhone.text.toString()
        val valid = AppUtils.helpers.isPhoneNumber(phone)
        mBinding.btnNext.setClickAble(valid)
        // Gives alpha 255 when valid and 127 when not (0.5 × 255 = 127.5, truncated).
        mBinding.btnNext.buttonBackground?.alpha = ((if (valid) 1.0F else 0.5F) * 255).toInt()
        mBinding.tvPhoneError.visibility =
            if (phone.length == 11 && !valid) View.VISIBLE else View.GONE
    }

    override fun initData() {
        super.initData()
        mBinding.inputPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkNextButtonEnable()
                // Keeps mVM.smsPhone current; the page switch and the ResetPwd SMS send read it
                // later instead of the field.
                mVM.updateSmsPhone(mBinding.inputPhone.text.toString())
                mBinding.btnClear.visibility = if ((s?.length ?: 0) > 0) View.VISIBLE else View.GONE
            }
        })

        mBinding.btnClear.setOnClickListener { mBinding.inputPhone.text.clear() }

        mBinding.btnNext.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                // Drops rapid repeat taps so the check and the SMS request are not started twice.
                if (CommonUtils.isFastClick()) return
                val phone = mBinding.inputPhone.text.toString()
                if (!AppUtils.helpers.isPhoneNumber(phone)) {
                    AppUtils.helpers.showToast("手机号输入错误")
                    return
                }
                // 检查协议是否勾选
                checkGoToContinue {
                    mVM.startGeeTest(object : GeeTestTool.ResultCallback {
                        override fun onResult(validate: Boolean, message: String?, detail: String?) {
                            if (validate) {
                                if (mVM.businessType == BusinessType.ResetPwd) {
                                    // Turns on the button spinner through the loginEvent
                                    // collector; it is turned off there if the account is missing.
                                    mVM.emitEvent(LoginEvent.Loading(true))
                                    // 重置密码，检查账号是否存在
                                    mVM.checkMemberExist(phone)
                                } else {
                                    // The 60 passed here must match the value the smsCountdown
                                    // collector waits for, or the page never switches.
                                    mVM.sendSmsCode(phone, 60L)
                                }
                            } else if (message != null) {
                                // Appends the detail in brackets when present, e.g. message "A"
                                // and detail "B" show "A(B)".
                                AppUtils.helpers.showToast(message + if (detail == null) "" else "($detail)")
                            }
                        }
                    })
                }
            }
        })

        mBinding.ivCheck.setOnClickListener {
            mVM.updateProtocolAgreed(!mVM.protocolAgreed.value)
        }

        // Without LinkMovementMethod the ClickableSpans below would not receive taps.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // Hides the tap highlight on the link text.
        mBinding.tvAgreement.highlightColor = Color.TRANSPARENT

        // 设置 TextView 内容添加点击协议 Span
        val clickColor = ContextCompat.getColor(requireContext(), R.color.color_B1)
        val agreedHtml = SpannableStringBuilder().apply {
            append("我已阅读并同意相关")

            // The prefix is 9 characters, so this span covers 9 to 17 and the privacy span covers
            // 17 to 23.
            val userClickStart = length
            append("《用户服务协议》")
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonUtils.openWebPage(
                        requireActivity(),
                        "https://web.example/#/protocol",
                        ""
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = clickColor
                    // Keeps the links in the theme colour with no underline.
                    ds.isUnderlineText = false
                }
            }, userClickStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val priClickStart = length
            append("《隐私政策》")
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonUtils.openWebPage(
                        requireActivity(),
                        "https://web.example/#/privacy",
                        ""
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = clickColor
                    ds.isUnderlineText = false
                }
            }, priClickStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Wraps the builder in an immutable SpannedString before display.
        mBinding.tvAgreement.setText(SpannedString(agreedHtml))

        // 拉起微信小程序登陆
        mBinding.wxMiniAppLoginLyt.bindSingleClick {
            AppHelper.reportAppEvent(
                BeanAppEventForAction(
                    "miniProgram_tap",
                    mapOf("page" to "code")
                )
            )
            checkGoToContinue { mVM.wechatMiniProgramLogin(requireActivity()) }
        }

        // 检查下一步按钮是否可点击
        checkNextButtonEnable()

        // The hidden checkbox matches checkGoToContinue skipping the agreement check for non-Login
        // types.
        if (mVM.businessType != BusinessType.Login) {
            mBinding.wxMiniAppLoginLyt.visibility = View.GONE
            mBinding.ivCheck.visibility = View.GONE
            mBinding.tvAgreement.visibility = View.GONE
            mBinding.inputPhone.hint = "请输入您的手机号码"
        } else {
            mBinding.inputPhone.hint = "请输入11位手机号码"
            mBinding.root.layoutAnimation =
                AnimationUtils.loadLayoutAnimation(
                    requireContext(),
                    R.anim.layout_animation_from_bottom
                )
            AppHelper.reportAppEvent(
                BeanAppEventForAction(
                    "loginPage_show",
                    mapOf("page" to "code")
                )
            )
        }
    }

    override fun initObservers() {
        super.initObservers()

        // The collectors are bound to the view lifecycle, so they stop when the view is destroyed.
        utils.extension.CollectFlowWithLifecycle(mVM.smsCountdown, viewLifecycleOwner.lifecycle) { second ->
            if (second == 60L) {
                // Reacts only to the first tick, 60, of a countdown started with length 60, and
                // opens the code page for the stored phone number.
                mVM.switchPage(Page.SmsCode(mVM.businessType, mVM.smsPhone.value))
            }
        }

        utils.extension.CollectFlowWithLifecycle(mVM.loginEvent, viewLifecycleOwner.lifecycle) { event ->
            if (event is LoginEvent.MemberCheck) {
                if (event.exist) {
                    // Continues the ResetPwd path begun at 110; the spinner is left on while the
                    // SMS is sent.
                    mVM.sendSmsCode(mVM.smsPhone.value, 60L)
                } else {
                    mVM.emitEvent(LoginEvent.Loading(false))
                    AppUtils.helpers.showToast("账号未注册")
                }
            } else if (event is LoginEvent.Loading)
                mBinding.btnNext.setLoading(event.show)
        }

        utils.extension.CollectFlowWithLifecycle(mVM.protocolAgreed, viewLifecycleOwner.lifecycle) {
            // The checkbox's selected state always mirrors the flow, including changes made
            // through the agreement dialog.
            mBinding.ivCheck.isSelected = it
        }
    }

    override fun initImmersionBar() {
    }
}
