/*
 * Drives the SMS verification step: a code input that fires once filled, a resend link fed by a
 * countdown, and a loading dialog tied to the view model's events. A filled code either logs in
 * directly or is only validated, depending on mVM.businessType, so one screen serves login and
 * other flows. initObservers launches two coroutines that collect smsCountdown and loginEvent
 * separately, since each collect suspends until its scope ends.
 */
package ui.login.fragment

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.content.ContextCompat
import androidx.core.text.color
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.ui.binding.FragmentLoginSmsCodeBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.impl.LoadingPopupView
import com.qeeyou.apps.android.onlinetreasure.R
import kotlinx.coroutines.launch
import ui.fragments.BaseFragment
import ui.login.BusinessType
import ui.login.LoginEvent
import ui.login.LoginViewModel
import utils.AppUtils
import utils.setOnSingleClick

class SmsCodeFragment : BaseFragment<FragmentLoginSmsCodeBinding, LoginViewModel>() {

    override val mBinding: FragmentLoginSmsCodeBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentLoginSmsCodeBinding.inflate(layoutInflater)
    }

    override val mVM: LoginViewModel by activityViewModels()

    override fun initImmersionBar() {
    }

    override fun initData() {
        super.initData()

        mBinding.resendText.setOnSingleClick {
            // Resends to the number held in smsPhone, passing 60 as the second argument.
            mVM.sendSmsCode(mVM.smsPhone.value, 60)
        }

        mBinding.codeInput.setOnFilled {
            // In the Login business type, the filled code is submitted with an empty third
            // argument; every other type only validates the code.
            if (mVM.businessType == BusinessType.Login) {
                mVM.smsCodeLogin(mVM.smsPhone.value, it, "")
            } else {
                mVM.validateSmsCode(it)
            }
        }

        // Showing the keyboard is delayed 300 ms so the request comes after the view is attached
        // and laid out, when it commonly takes effect.
        mBinding.codeInput.postDelayed({
            KeyboardUtils.showSoftInput(mBinding.codeInput)
        }, 300)
    }

    /**
     * Holds at most one loading popup; it is replaced on each show event and cleared on hide.
     */
    private var loadingDialog: LoadingPopupView? = null
    override fun initObservers() {
        super.initObservers()

        // 在视图生命周期至少处于 CREATED 时收集
        val state = Lifecycle.State.CREATED
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            mVM.smsCountdown.flowWithLifecycle(lifecycle, state).collect {
                // While time remains, the link is disabled and shows the seconds. For example, 42
                // gives "收不到验证码？42s后 重新发送" with the last part in color_A1_50. At 0 or below, the
                // link is re-enabled in color_A1.
                if (it > 0) {
                    mBinding.resendText.isEnabled = false

                    mBinding.resendText.text = SpannedString(
                        SpannableStringBuilder()
                            .append("收不到验证码？${it}s后 ")
                            .color(ContextCompat.getColor(requireContext(), R.color.color_A1_50)) {
                                append("重新发送")
                            }
                    )
                } else {
                    mBinding.resendText.isEnabled = true

                    mBinding.resendText.text = SpannedString(
                        SpannableStringBuilder()
                            .append("收不到验证码？")
                            .color(ContextCompat.getColor(requireContext(), R.color.color_A1)) {
                                append("重新发送")
                            }
                    )
                }
            }
        }

        val eventLifecycle = viewLifecycleOwner.lifecycle
        eventLifecycle.coroutineScope.launch {
            mVM.loginEvent.flowWithLifecycle(eventLifecycle, state).collect {
                when (it) {
                    is LoginEvent.Loading -> {
                        if (it.show) {
                            // Dismisses any earlier popup first so that repeated show events do
                            // not stack dialogs.
                            loadingDialog?.dismiss()

                            loadingDialog = AppUtils.showLoadingDialog(activity = activity)
                        } else {
                            loadingDialog?.dismiss()
                            loadingDialog = null
                        }
                    }

                    is LoginEvent.ClearSmsCode -> {
                        // Empties the code field so a fresh code can be entered; a null text is
                        // skipped.
                        mBinding.codeInput.text?.clear()
                    }

                    else -> {}
                }
            }
        }
    }
}
