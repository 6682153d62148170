/*
 * Runs the login screen as a host activity whose content is one fragment at a time, picked by the
 * LoginEvent stream from LoginViewModel, which also keeps the page list (pages, currentPage). Page
 * changes and back presses both go through the view model: the activity only reacts to SwitchPage
 * and BackPage events by replacing or popping fragments and refreshing the title bar. A finished
 * login arrives as an RxBus LoginSuccessEvent, and a WeChat mini-program code arrives through an
 * EventBus subscriber. The RxBus registration, its subscription and the one-key login helper are
 * all released in onDestroy.
 */
package ui.login

import android.annotation.SuppressLint
import android.os.Build
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.puy.puymvpjava.event.RxBus
import com.qeeyou.apps.android.onlinetreasure.R
import events.LoginSuccessEvent
import events.WeChatMiniProgramEvent
import app.ui.binding.LoginBinding
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.BaseActivity
import ui.login.fragment.InputPhoneFragment
import ui.login.fragment.LoginByPasswordFragment
import ui.login.fragment.ResetPwdFragment
import ui.login.fragment.SmsCodeFragment
import utils.AppUtils
import utils.JsonUtil
import utils.OneKeyLogin
import models.PwdLoginSuccessV2Model

class LoginActivity : BaseActivity<LoginBinding, LoginViewModel>() {

    companion object {
        /**
         * 登录成功后是否直接跳转个人中心页面
         */
        const val KEY_GOTO_MINE_WHEN_DONE = "KeyGotoMineWhenDone"
    }


    /**
     * Thread-unsafe lazy mode is used because the binding is only touched from main-thread
     * activity callbacks.
     */
    override val mBinding: LoginBinding by lazy(LazyThreadSafetyMode.NONE) { LoginBinding.inflate(layoutInflater) }
    override val mVM: LoginViewModel by viewModels()

    /**
     * Kept so the RxBus subscription made in initObservers can be disposed in onDestroy.
     */
    private var loginSuccessEventDisposable: Disposable? = null

    /**
     * Hides the keyboard before finishing so it does not stay open over the previous screen.
     */
    private fun loginBackPage() {
        AppUtils.helpers.hideSoftKeyboard(this@LoginActivity)
        finish()
    }

    override var useEventBus: Boolean = true

    /**
     * Delivered on the main thread; a null event is ignored, and a null or blank code shows a
     * failure toast instead of reaching the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatMiniProgramEvent(event: WeChatMiniProgramEvent?) {
        if (event == null) {
            return
        }
        val loginCode = event.loginCode
        if (loginCode.isNullOrBlank()) {
            AppUtils.helpers.showToast("微信小程序登录失败，请重试", true)
            return
        }
        mVM.onWechatLoginSuccess(loginCode)
    }

    /**
     * Checks the focused view only on ACTION_DOWN, and always passes the event on so normal touch
     * handling still runs.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null) {
                if (AppUtils.helpers.isTouchOutsideEditText(v, ev)) {
                    // Touch outside the focused view: hide the soft keyboard.
                    AppUtils.helpers.hideSoftKeyboard(this)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        RxBus.getDefault().register(this)
        mVM.init(this)
        mBinding.titleBar.setLeftIcon {
            onBackPressedSupport()
        }
        // Opens the password page without the slide animation.
        mBinding.titleBar.setRightText("密码登录", 14, ContextCompat.getColor(this, R.color.color_B1)) {
            mVM.switchPage(Page.LoginByPassword, anim = false)
        }
        // 延时执行一键登录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Launched in lifecycleScope so the 500 ms wait and the one-key start are cancelled if
            // the activity is destroyed first.
            lifecycleScope.launch {
                delay(500)
                OneKeyLogin.getInstance().startOneKeyLogin(this@LoginActivity) { code, result ->
                    AppUtils.helpers.logLongMessage("onCreate: $code $result")

                    // Code 0 parses the result as a login model, code 1 shows the result as a
                    // toast, code 3 starts mini-program login; any other code is only logged.
                    when (code) {
                        0 -> {
                            mVM.loginSuccess(
                                JsonUtil.fromJson(
                                    result,
                                    PwdLoginSuccessV2Model::class.java
                                )
                            )
                        }
                        1 -> {
                            AppUtils.helpers.showToast(result)
                        }
                        3 -> {
                            mVM.wechatMiniProgramLogin(this@LoginActivity)
                        }
                    }
                }
            }
        }
        // Runs right away, before the delayed one-key login, so the phone input page is the first
        // one shown.
        mVM.switchPage(Page.InputPhone(BusinessType.Login))
        AppUtils.helpers.trackPage(this, "onekeypage_uv")
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        super.initObservers()
        // 确保在onDestroy取消订阅
        loginSuccessEventDisposable = RxBus.getDefault().toObservable(this, LoginSuccessEvent::class.java).subscribe {
            if (mVM.gotoMineWhenDone) {
                AppUtils.helpers.openMainActivity(this)
            } else {
                loginBackPage()
            }
        }

        val loginEvent = mVM.loginEvent
        // Only SwitchPage and BackPage are handled here; other LoginEvent types are ignored by
        // this collector.
        lifecycleScope.launch {
            loginEvent.collect {
                if (it is LoginEvent.SwitchPage || it is LoginEvent.BackPage) {
                    // 页面发送改变时，更新标题
                    val currentPage = mVM.currentPage
                    // Title and hint come from mVM.currentPage, so the view model must already
                    // hold the new page when it emits.
                    mBinding.titleText.text = currentPage.title
                    mBinding.hintText.text = currentPage.hint
                    // 密码登录按钮
                    mBinding.titleBar.configRightText {
                        // The password login shortcut shows only on the phone input page of the
                        // Login flow.
                        visibility = if (currentPage is Page.InputPhone && currentPage.type == BusinessType.Login) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
                if (it is LoginEvent.SwitchPage) {
                    // 切换页面
                    val fragment = when (it.page) {
                        is Page.InputPhone -> InputPhoneFragment()
                        is Page.SmsCode -> SmsCodeFragment()
                        is Page.LoginByPassword -> LoginByPasswordFragment()
                        is Page.ResetPwd -> ResetPwdFragment()
                    }
                    val transaction = supportFragmentManager.beginTransaction()
                    // Replaces without adding to the back stack, so this change cannot be undone
                    // with popBackStack.
                    if (it.clearBackStack) {
                        // 不支持页面回退
                        transaction.replace(com.mobile.auth.R.id.container, fragment)
                    } else {
                        if (it.anim) {
                            // Arguments are enter, exit, pop-enter and pop-exit animations, so
                            // going back slides the other way.
                            transaction.setCustomAnimations(
                                R.anim.fragment_slide_in_right,
                                R.anim.fragment_slide_out_left,
                                R.anim.fragment_slide_in_left,
                                R.anim.fragment_slide_out_right
                            )
                        }
                        transaction.replace(com.mobile.auth.R.id.container, fragment)
                        // 支持页面回退
                        transaction.addToBackStack(null)
                    }
                    // 确保事务最终提交
                    transaction.commit()
                } else if (it is LoginEvent.BackPage) {
                    // 页面回退（切换到上个页面）
                    supportFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * With one page or none left the screen closes; otherwise the view model handles it, and the
     * fragment is popped only once a BackPage event reaches the collector.
     */
    override fun onBackPressedSupport() {
        if (mVM.pages.size <= 1) {
            loginBackPage()
        } else {
            // 回退页面
            mVM.backPage()
        }
    }

    override fun onDestroy() {
        // The RxBus subscription is disposed before unregistering from RxBus.
        loginSuccessEventDisposable?.dispose()
        //当界面销毁的时候需要释放
        OneKeyLogin.getInstance().releaseHelper()
        RxBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
