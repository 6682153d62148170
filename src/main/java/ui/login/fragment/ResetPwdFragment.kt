/*
 * Provides the password-reset step of the login flow: two password fields with screened input, a
 * show/hide toggle for each, and a next button that submits through the shared LoginViewModel.
 * Each edit to either field re-runs setNextButtonEnable, which gates the button on length alone.
 * Whether the two entries match is checked only when the button is tapped. initData wires the
 * inputs and sets the initial button state, and initObservers feeds the view model's loading
 * events into the button.
 */
package ui.login.fragment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import app.ui.binding.FragmentLoginResetPwdBinding
import com.qeeyou.apps.android.onlinetreasure.R
import kotlinx.coroutines.launch
import ui.fragments.BaseFragment
import ui.login.LoginEvent
import ui.login.LoginViewModel
import utils.CommonUtils
import utils.AppUtils
import widget.QyButton

class ResetPwdFragment : BaseFragment<FragmentLoginResetPwdBinding, LoginViewModel>() {

    /**
     * Inflated on first access; LazyThreadSafetyMode.NONE adds no locking, so this must only be
     * read from the main thread.
     */
    override val mBinding: FragmentLoginResetPwdBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentLoginResetPwdBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so this fragment shares one LoginViewModel instance with any
     * other fragment there that uses activityViewModels.
     */
    override val mVM: LoginViewModel by activityViewModels()

    override fun initImmersionBar() {
    }

    override fun initData() {
        super.initData()

        // 设置 EditText 的输入过滤器，防止输入空白字符，并限制最大长度
        val filter: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            for (i in 0 until source.length) {
                if (source[i].isWhitespace()) { // 检查是否为空白字符
                    return@InputFilter "" // 丢弃整段输入
                }
            }
            null
        }
        // Filters apply in array order. The whitespace filter runs before the 18-character
        // LengthFilter, so text containing whitespace is rejected outright rather than truncated.
        mBinding.inputPwd.filters = arrayOf(filter, InputFilter.LengthFilter(18))
        mBinding.inputPwdAgain.filters = arrayOf(filter, InputFilter.LengthFilter(18))

        // Both watchers only refresh the button state after every change, deletions included.
        mBinding.inputPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setNextButtonEnable()
            }

        })
        mBinding.inputPwdAgain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                setNextButtonEnable()
            }

        })

        mBinding.btnEye.setOnClickListener {
            // Only the HideReturnsTransformationMethod singleton counts as visible. Any other
            // method, including one set in the layout, is treated as hidden, so the first tap then
            // reveals the text.
            if (mBinding.inputPwd.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                mBinding.inputPwd.transformationMethod = PasswordTransformationMethod.getInstance();
                // Puts the cursor back at the end of the text after the transformation changes.
                mBinding.inputPwd.setSelection(mBinding.inputPwd.length())
                mBinding.btnEye.setImageResource(R.drawable.icon_eye_no)
            } else {
                mBinding.inputPwd.transformationMethod = HideReturnsTransformationMethod.getInstance();
                mBinding.inputPwd.setSelection(mBinding.inputPwd.length())
                mBinding.btnEye.setImageResource(R.drawable.icon_eye)
            }
        }
        // The same toggle for the confirmation field, updating its own icon.
        mBinding.btnEyeAgain.setOnClickListener {
            if (mBinding.inputPwdAgain.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                mBinding.inputPwdAgain.transformationMethod = PasswordTransformationMethod.getInstance();
                mBinding.inputPwdAgain.setSelection(mBinding.inputPwdAgain.length())
                mBinding.btnEyeAgain.setImageResource(R.drawable.icon_eye_no)
            } else {
                mBinding.inputPwdAgain.transformationMethod = HideReturnsTransformationMethod.getInstance();
                mBinding.inputPwdAgain.setSelection(mBinding.inputPwdAgain.length())
                mBinding.btnEyeAgain.setImageResource(R.drawable.icon_eye)
            }
        }

        mBinding.btnNext.setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                // Returns without action when CommonUtils.isFastClick() reports true, so rapid
                // repeated taps do not send duplicate reset requests.
                if (CommonUtils.isFastClick()) return;

                val password = mBinding.inputPwd.text.toString()
                val passwordAgain = mBinding.inputPwdAgain.text.toString()
                // Uses an exact string comparison; on a mismatch a toast is shown and nothing is
                // sent.
                if (password != passwordAgain) {
                    AppUtils.showToast("两次输入的密码不一致")
                    return
                }
                mVM.resetPwd(password)
            }

        })

        // Applies the initial state: with both fields empty, the button starts unclickable at half
        // opacity.
        setNextButtonEnable()
    }

    override fun initObservers() {
        super.initObservers()

        // 在视图生命周期至少处于 CREATED 时收集登录事件
        val state = Lifecycle.State.CREATED
        val lifecycle = viewLifecycleOwner.lifecycle
        // Collects loginEvent while the view lifecycle is at least CREATED. Only Loading is
        // handled here, setting the button's loading state; other events are ignored.
        lifecycle.coroutineScope.launch {
            mVM.loginEvent.flowWithLifecycle(lifecycle, state).collect {
                when (it) {
                    is LoginEvent.Loading -> {
                        mBinding.btnNext.setLoading(it.show)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Enables the button when both fields hold at least 6 characters; equality is left to the
     * click handler.
     */
    private fun setNextButtonEnable() {
        val password = mBinding.inputPwd.text.toString()
        val passwordAgain = mBinding.inputPwdAgain.text.toString()

        (password.length >= 6 && passwordAgain.length >= 6).apply {
            mBinding.btnNext.setClickAble(this)
            // Alpha is 1f*255 = 255 when enabled. When disabled it is 0.5f*255 = 127.5, truncated
            // to 127. The safe call skips this step if no background is returned.
            mBinding.btnNext.getButtonBackground()?.alpha = (if (this) 1f else 0.5f).times(255).toInt()
        }
    }
}
