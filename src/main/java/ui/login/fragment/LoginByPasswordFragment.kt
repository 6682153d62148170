/*
 * Drives the password login screen: it filters and checks the account and password fields, enables
 * the next button only for valid input, and sends the login request to the view model. That view
 * model is scoped to the activity, so it is shared with the other login pages. The fragment uses
 * it to read the phone number entered elsewhere and to switch to the SMS or password-reset pages.
 * It also collects the model's login events for the whole view lifecycle and shows their loading
 * flag on the next button.
 */
package ui.login.fragment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.qeeyou.apps.android.onlinetreasure.R
import app.ui.binding.LoginByPasswordBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import models.BeanAppEventForAction
import ui.fragments.BaseFragment
import ui.login.BusinessType
import ui.login.LoginEvent
import ui.login.LoginViewModel
import ui.login.Page
import utils.AppHelper
import utils.AppUtils
import utils.CommonUtils
import utils.bindSingleClick
import widget.QyButton

class LoginByPasswordFragment : BaseFragment<LoginByPasswordBinding, LoginViewModel>() {
    override val mBinding by lazy(LazyThreadSafetyMode.NONE) { LoginByPasswordBinding.inflate(layoutInflater) }
    /**
     * Because it is scoped to the activity, every fragment on the login flow gets this same
     * instance, so switchPage and smsPhone act on shared state.
     */
    override val mVM: LoginViewModel by activityViewModels()

    override fun initObservers() {
        super.initObservers()

        val loginEvent = mVM.loginEvent
        val viewLifecycle = viewLifecycleOwner.lifecycle
        viewLifecycle.coroutineScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed; any event other than Loading is ignored here.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                loginEvent.collect(FlowCollector {
                    if (it is LoginEvent.Loading) {
                        mBinding.btnNext.setLoading(it.show)
                    }
                })
            }
        }
    }

    override fun initData() {
        super.initData()

        AppUtils.reportEvent(context, "messpage_uv")

        // Rejects the whole inserted chunk if any character in it is whitespace, so pasting "ab c"
        // inserts nothing; returning null keeps the input unchanged.
        val mNoWhitespaceFilter = InputFilter { source, _, _, _, _, _ ->
            for (i in 0 until source.length) {
                if (source[i].isWhitespace()) return@InputFilter ""
            }
            null
        }

        // Whitespace is filtered before the length cap, which limits the account to 50 characters
        // and the password to 18.
        mBinding.inputAccount.filters = arrayOf(mNoWhitespaceFilter, InputFilter.LengthFilter(50))
        mBinding.inputPassword.filters = arrayOf(mNoWhitespaceFilter, InputFilter.LengthFilter(18))

        // Each edit to either field re-runs the enable check, so the button follows the current
        // contents of both fields.
        mBinding.inputAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setNextButtonEnable()
            }

        })

        mBinding.inputPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setNextButtonEnable()
            }

        })

        mBinding.btnForgotPwd.bindSingleClick {
            mVM.switchPage(Page.InputPhone(BusinessType.ResetPwd))
        }

        mBinding.btnSmsLogin.bindSingleClick {
            mVM.switchPage(Page.InputPhone(BusinessType.Login)) // 切换-验证码登陆
        }

        // 设置密码可见性切换按钮点击事件
        mBinding.btnEye.setOnClickListener {
            // 根据当前密码可见性状态，改变眼睛图标和密码可见性
            if (mBinding.inputPassword.transformationMethod ==
                HideReturnsTransformationMethod.getInstance()
            ) {
                mBinding.inputPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                // Puts the cursor after the last character so typing continues at the end after
                // the switch.
                mBinding.inputPassword.setSelection(mBinding.inputPassword.length())
                mBinding.btnEye.setImageResource(R.drawable.icon_eye_no)
            } else {
                mBinding.inputPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                mBinding.inputPassword.setSelection(mBinding.inputPassword.length())
                mBinding.btnEye.setImageResource(R.drawable.icon_eye)
            }
        }

        // 监听输入框的文本变化
        mBinding.inputAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // 判断输入框是否有内容，控制清除按钮的显示和隐藏
                mBinding.btnClear.visibility =
                    if ((s?.isNotEmpty() == true)) View.VISIBLE else View.GONE
            }
        })

        // Prefills the account with the phone number held in the shared model; setText fires the
        // account watchers, so the clear button state updates at once.
        mBinding.inputAccount.setText(mVM.smsPhone.value)

        mBinding.btnClear.setOnClickListener {
            mBinding.inputAccount.text.clear()
        }

        // 登录
        mBinding.btnNext.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                // A second guard on top of the button's own click handling, dropping rapid
                // repeated taps before the event is reported.
                if (CommonUtils.isFastClick()) return
                AppUtils.reportEvent(context, "messpage_signbtn_uv")
                // Text is sent exactly as typed; the filters have already kept whitespace out of
                // both fields.
                mBinding.inputAccount.text.toString().apply {
                    mVM.pwdLogin(
                        this,
                        mBinding.inputPassword.text.toString()
                    )
                }
            }
        })

        mBinding.wxMiniAppLoginLyt.bindSingleClick {
            AppHelper.reportAppEvent(BeanAppEventForAction("miniProgram_tap", mapOf("page" to "account")))

            mVM.wechatMiniProgramLogin(requireActivity())
        }

        mBinding.root.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(
                requireContext(),
                R.anim.layout_animation_from_bottom
            )

        // Applies the enable rule once before any edit, so with an empty password the button
        // starts disabled.
        setNextButtonEnable()


        AppHelper.reportAppEvent(BeanAppEventForAction("loginPage_show", mapOf("page" to "account")))
    }

    override fun initImmersionBar() {
    }

    private fun setNextButtonEnable() {
        val mAccount = mBinding.inputAccount.text.toString()
        val mPassword = mBinding.inputPassword.text.toString()
        // Needs a non-empty account and a password of at least 6 characters; with the 18-character
        // cap, valid lengths are 6 to 18. For example, "abc" with "12345" stays disabled, and
        // "abc" with "123456" is enabled.
        val isEnable = (mAccount.isNotEmpty() && (mPassword.length >= 6))
        mBinding.btnNext.setClickAble(isEnable)
        // Full opacity is 255; disabled gives 0.5 × 255 = 127.5, truncated to 127.
        mBinding.btnNext.buttonBackground?.alpha = ((if (isEnable) 1.0f else 0.5f) * 255).toInt()
    }
}
