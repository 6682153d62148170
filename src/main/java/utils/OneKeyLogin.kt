/*
 * Runs the phone-number login flow on top of PhoneNumberAuthHelper and reports its outcome through
 * an (Int, String?) callback that uses the RESULT_ constants. startOneKeyLogin styles the auth
 * page, resets the per-attempt flags and asks the SDK to check the environment. The SDK's answers
 * reach n, which opens the custom auth page through requestLoginToken and, once a token arrives,
 * exchanges it over the network through TokenRequestProvider and LoginResultCallback. SDK page
 * clicks go to handleUiClick, which tracks the agreement checkbox and, while it is unticked, shows
 * an agreement popup before replaying the login tap. oneKeyMode, protocolChecked and autoClicking
 * are mutable state shared by the single instance, and releaseHelper detaches the SDK listeners
 * after each success or failure.
 */
package utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.core.BasePopupView
import com.mobile.auth.R as AuthR
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.app.secguard.NativeUtil
import com.qy.net.requester.QyNetRequester
import models.BeanAppEventForAction
import net.NetService
import widget.LightTitleBar

/**
 * 一键登录
 */
class OneKeyLogin {
    /**
     * Assigned by startOneKeyLogin. It is null until then, so every use goes through ?. and does
     * nothing before the first start.
     */
    private var helper: PhoneNumberAuthHelper? = null
    /**
     * Guards setAuthSDKInfo so it runs only on the first startOneKeyLogin of this instance. It is
     * never reset.
     */
    private var authInfoSet = false
    /**
     * Becomes true once the login button event arrives. The failure paths use it to choose between
     * a user-facing message and an empty string, and startOneKeyLogin resets it to false.
     */
    private var oneKeyMode = false
    /**
     * Mirrors the SDK page's agreement checkbox through 700003 events. showProtocolDialog and the
     * mini-program button use it to skip the agreement popup.
     */
    private var protocolChecked = false
    /**
     * Set just before the login button is clicked in code after the popup is confirmed, so the
     * resulting 700002 event is not reported as a second user click.
     */
    private var autoClicking = false
    /**
     * Assigned by callers, not by this class. It is dismissed when the token request fails or when
     * a token arrives.
     */
    var popupView: BasePopupView? = null

    /**
     * Calls back true at once when the agreement is already ticked. Otherwise it rewrites the
     * page's agreement text into a question and shows it in the agreement popup. On confirmation
     * it clicks the original protocol view and calls back false. If the user declines, the
     * callback is never invoked.
     */
    private fun showProtocolDialog(callback: (Boolean) -> Unit) {
        if (this.protocolChecked) {
            callback(true)
            return
        }
        val currentActivity = App.getInstance().getCurrentActivity()
        val protocolViewGroup: RelativeLayout = currentActivity.findViewById<RelativeLayout>(AuthR.id.authsdk_protocol_view)
        // Depends on the SDK protocol container holding its text at child 1. If that child is not
        // a TextView, as? yields null and finalText stays null.
        val customProtocolView = protocolViewGroup.getChildAt(1) as? TextView
        val verticalAnimatorDisplayText: CharSequence? = customProtocolView?.text
        // The agreeing phrase at the start of the line becomes the read-carefully prompt. Because
        // TextUtils.replace works on the CharSequence, the link spans in the rest of the text
        // survive.
        val displayText = verticalAnimatorDisplayText?.let {
            TextUtils.replace(it, arrayOf("我已阅读并同意"), arrayOf("请仔细阅读"))
        }
        var finalText: CharSequence? = null
        if (displayText != null) {
            // fixSpanFlags runs before the question suffix is appended, so a span that ends the
            // text does not stretch over the suffix.
            finalText = TextUtils.concat(this.fixSpanFlags(displayText), "，确认是否同意")
        }
        // Null-safe chain: if child 0 is not a FrameLayout or is empty, confirmation skips the
        // click but still calls back false.
        val oriProtocolView = (protocolViewGroup.getChildAt(0) as? FrameLayout)?.getChildAt(0)

        AppUtils.helpers.showAgreementPopup(currentActivity, finalText) { isConfirmed ->
            if (isConfirmed) {
                oriProtocolView?.performClick()
                callback(false)
            }
        }
    }

    /**
     * Returns non-Spanned text unchanged. Spanned input is copied into a new builder, leaving the
     * input untouched, and only spans that reach the end and would grow on insertion there are
     * rewritten.
     */
    private fun fixSpanFlags(text: CharSequence): CharSequence {
        if (text !is Spanned) {
            return text
        }
        val spannableString = SpannableStringBuilder(text)
        val spans = spannableString.getSpans(
            0,
            spannableString.length,
            Any::class.java
        )
        for (span in spans) {
            val spanStart = spannableString.getSpanStart(span)
            val spanEnd = spannableString.getSpanEnd(span)
            val spanFlags = spannableString.getSpanFlags(span)

            // 结尾处包含型的span改为不包含，使后续拼接的文本不继承其样式
            val flag = spanFlags and Spanned.SPAN_POINT_MARK_MASK
            // SPAN_MARK_POINT and SPAN_POINT_POINT both end in a point, and a point end expands
            // when text is inserted at the span's end.
            val markFlag = (flag) == (Spanned.SPAN_MARK_POINT) ||
                    (flag) == (Spanned.SPAN_POINT_POINT)
            if (spanEnd == spannableString.length && markFlag) {
                // 先移除，再修复标志位
                spannableString.removeSpan(span)
                // Example: flags 18 (SPAN_INCLUSIVE_INCLUSIVE) masked with 51 give 18, a match.
                // Clearing the mask bits from 18 leaves 0, and OR 33 gives 33, which is
                // SPAN_EXCLUSIVE_EXCLUSIVE. Bits outside the mask, such as priority, are kept.
                spannableString.setSpan(
                    span,
                    spanStart,
                    spanEnd,
                    (spanFlags and Spanned.SPAN_POINT_MARK_MASK.inv()) or Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableString
    }

    companion object {
        /**
         * Runs once, when the companion is first loaded, before any static member here is used.
         */
        init {
            NativeUtil.classes7Init0(9)
        }

        /**
         * Result codes passed as the first callback argument. Success carries the response data,
         * failed carries a message that may be empty, and the mini-program result carries a fixed
         * label.
         */
        const val RESULT_SUCCESS = 0
        const val RESULT_FAILED = 1
        const val RESULT_OTHER = 2
        const val RESULT_WX_MINI_PROGRAM = 3

        /**
         * Adapts the token to QyNetRequester: the requester hands it the NetService, and it
         * returns whatever the external q produces for that token.
         */
        class TokenRequestProvider(
            private val oneKeyLogin: OneKeyLogin,
            private val token: String
        ) : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
            override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                return oneKeyLogin.q(retrofitService, token)
            }
        }

        /**
         * Turns the token-exchange response into the caller's result and reports analytics. In
         * both outcomes it releases the SDK helper.
         */
        class LoginResultCallback(
            private val callback: (Int, String?) -> Unit,
            private val oneKeyLogin: OneKeyLogin,
            private val context: Context
        ) : QyNetRequester.QyNetRequesterAllCallback<String?> {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                // A null response body is passed on as an empty string, never as null.
                callback(RESULT_SUCCESS, data ?: "")
                AppUtils.helpers.reportEvent(context, "instantlogin_login_success")
                AppHelper.reportAppEvent(BeanAppEventForAction("cur_phone_login_succ"))
                oneKeyLogin.releaseHelper()
            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                httpCode: Int,
                reqFlagParam: Any?
            ): Boolean {
                // Follows the same rule as onTokenFailed: a message, server-given or default, is
                // passed on only after the login button was tapped. Otherwise the message is
                // empty.
                val loginFailTips = if (oneKeyLogin.oneKeyMode) {
                    errMsg ?: "一键登录失败，请选择其他方式登录"
                } else {
                    ""
                }
                callback(RESULT_FAILED, loginFailTips)
                AppHelper.reportAppEvent(BeanAppEventForAction("cur_phone_login_fail"))
                oneKeyLogin.releaseHelper()
                return false
            }
        }

        /**
         * Dispatches SDK UI events by code string, and other codes are only logged. Any exception,
         * such as from malformed JSON, is printed and swallowed so it does not escape the SDK
         * callback.
         */
        private fun handleUiClick(
            oneKeyLogin: OneKeyLogin,
            context: Context,
            code: String?,
            jsonString: String?
        ) {
            try {
                AppUtils.helpers.logLongMessage("=====PhoneNumberAuthHelper====setUIClickListener====>code:$code;jsonString:$jsonString")
                when (code) {
                    "700003" -> {
                        // 用户点击CHECKBOX
                        val jsonObj = JsonUtil.parseJsonObject(jsonString)
                        // A missing JSON object or a missing key counts as unticked.
                        val isProtocolChecked = if (jsonObj != null && jsonObj.has("isChecked")) {
                            jsonObj.getBoolean("isChecked")
                        } else {
                            false
                        }
                        oneKeyLogin.protocolChecked = isProtocolChecked
                        AppUtils.helpers.logLongMessage("=====PhoneNumberAuthHelper====用户点击CHECKBOX====>isProtocolChecked:${oneKeyLogin.protocolChecked}")
                    }
                    "700002" -> {
                        // 点击登录按钮
                        AppUtils.helpers.logLongMessage("=====PhoneNumberAuthHelper====点击登录按钮事件====>")
                        // A replayed click must not be counted as a user click.
                        if (!oneKeyLogin.autoClicking) {
                            AppUtils.helpers.reportEvent(context, "instantlogin_login_click")
                            AppHelper.reportAppEvent(BeanAppEventForAction("click_cur_phone_login_btn"))
                        }
                        // Cleared right away so that only the one replayed event is skipped.
                        oneKeyLogin.autoClicking = false
                        // 未勾选协议时先显示协议弹窗
                        oneKeyLogin.showProtocolDialog { isConfirmed ->
                            if (!isConfirmed) {
                                // 通过弹窗确认协议后，自动再次点击登录按钮
                                val currentActivity = App.getInstance().getCurrentActivity()
                                // The button is looked up in the current activity. If it is not
                                // found, no replay happens, but autoClicking stays true until the
                                // next 700002 event.
                                val loginBtnV = currentActivity.findViewById<View?>(AuthR.id.authsdk_login_view)
                                AppUtils.helpers.logLongMessage("=====PhoneNumberAuthHelper====tryGetThirdPartyView====>loginBtnV:$loginBtnV")
                                oneKeyLogin.autoClicking = true
                                loginBtnV?.run {
                                    this.performClick()
                                }
                            }
                        }
                        // Set right after the dialog request, not after confirmation. From here
                        // on, failures produce a user-facing message.
                        oneKeyLogin.oneKeyMode = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @SuppressLint("StaticFieldLeak")
        private var instance: OneKeyLogin? = null

        /**
         * 获取单例
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): OneKeyLogin {
            // @Synchronized makes the null check and the creation one step, so concurrent callers
            // get the same instance.
            if (instance == null) {
                instance = OneKeyLogin()
            }
            return instance!!
        }
    }

    /**
     * 配置自定义授权页并拉起，获取登录Token，超时时间5000毫秒
     */
    @SuppressLint("ResourceAsColor")
    private fun requestLoginToken(context: Context, callback: (Int, String?) -> Unit) {
        // Removing first keeps a previous attempt's layout from being registered twice.
        helper?.removeAuthRegisterXmlConfig()
        helper?.addAuthRegisterXmlConfig(
            // 配置自定义授权页布局
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_ali_auth_page, object : AbstractPnsViewDelegate() {
                    // Called when the custom layout is ready. It shows the top background only on
                    // Android 10 and above, reports page views, and wires the mini-program, back
                    // and close controls.
                    override fun onViewCreated(view: View) {
                        val imgTopBg: View = findViewById(R.id.topBg)
                        imgTopBg.setVisibility(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) View.VISIBLE else View.GONE)
                        AppUtils.helpers.reportEvent(context, "onekeypage_uv")
                        AppHelper.reportAppEvent(
                            BeanAppEventForAction(
                                "loginPage_show",
                                mapOf("page" to "phone")
                            )
                        )
                        AppHelper.reportAppEvent(BeanAppEventForAction("cur_phone_login_show"))

                        findViewById(R.id.aliAuthWxMiniAppLyt).bindSingleClick {
                            AppHelper.reportAppEvent(
                                BeanAppEventForAction(
                                    "miniProgram_tap",
                                    mapOf("page" to "phone")
                                )
                            )
                            AppHelper.reportAppEvent(BeanAppEventForAction("click_cur_phone_miniprogram_login_btn"))
                            // With the agreement ticked, the mini-program choice goes straight to
                            // the caller. Otherwise the popup must be confirmed first, and nothing
                            // happens if there is no current activity or the user declines.
                            if (protocolChecked) {
                                callback(RESULT_WX_MINI_PROGRAM, "选择微信小程序秒登")
                                helper?.quitLoginPage()
                            } else {
                                val curAct = App.globals.currentActivity
                                if (null != curAct) {
                                    AppUtils.helpers.showAgreementPopup(curAct) { isConfirmed ->
                                        if (isConfirmed) {
                                            callback(RESULT_WX_MINI_PROGRAM, "选择微信小程序秒登")
                                            helper?.quitLoginPage()
                                        }
                                    }
                                }
                            }
                        }

                        val titleBar: View? = findViewById(R.id.titleBar)
                        (titleBar as LightTitleBar).setOnBackClickListener {
                            helper?.quitLoginPage()
                        }
                        val imgClose = findViewById(R.id.text_jump_close)
                        imgClose.bindSingleClick {
                            helper?.quitLoginPage()
                        }
                    }
                })
                .build()
        )
        // Requests the token with a 5000 ms timeout. The outcome returns through the
        // TokenResultListener set in startOneKeyLogin.
        helper?.getLoginToken(context, 5000)
    }

    /**
     * Quits the auth page and removes the custom layout and both listeners. The helper reference
     * is kept until startOneKeyLogin assigns a new one.
     */
    fun releaseHelper() {
        helper?.quitLoginPage()
        helper?.removeAuthRegisterXmlConfig()
        helper?.setAuthListener(null)
        helper?.setUIClickListener(null)
    }

    /**
     * 认证SDK密钥，由原生代码提供（这里没有密钥：为空，号码认证无法开通时 SDK 回报失败）
     */
    fun l(): String = ""

    /**
     * Entry point. Token success answers go to n. A token failure dismisses popupView, reports
     * RESULT_FAILED, with a message only when oneKeyMode is set, and releases the helper.
     */
    @SuppressLint("CheckResult", "ResourceAsColor")
    fun startOneKeyLogin(context: Context, callback: (Int, String?) -> Unit) {
        helper = PhoneNumberAuthHelper.getInstance(
            context, object : TokenResultListener {
                override fun onTokenSuccess(msg: String) {
                    n(context, msg, callback)
                }

                override fun onTokenFailed(msg: String) {
                    AppUtils.helpers.logLongMessage("=====PhoneNumberAuthHelper====获取token失败====>msg:$msg")
                    popupView?.dismiss()
                    val loginFailTips = if (oneKeyMode) {
                        "一键登录失败，请选择其他方式登录"
                    } else {
                        ""
                    }
                    callback(RESULT_FAILED, loginFailTips)
                    AppHelper.reportAppEvent(BeanAppEventForAction("cur_phone_login_fail"))
                    releaseHelper()
                }
            })

        // l() is read only on the first start of this instance.
        if (!authInfoSet) {
            helper?.reporter?.setLoggerEnable(false)
            helper?.setAuthSDKInfo(l())
            authInfoSet = true
        }

        // Styles the auth page: the agreement starts unticked with its checkbox visible,
        // navigation, logo and account switching are hidden, two app agreements are listed, and
        // the login button uses a named drawable background.
        helper?.let {
            val authUI = AuthUIConfig.Builder()
                .setSloganTextColor(ContextCompat.getColor(context, R.color.color_B5))
                .setSloganTextSizeDp(12)
                .setNumberColor(ContextCompat.getColor(context, R.color.color_B1))
                .setNumberSizeDp(24)
                .setNumberTypeface(Typeface.DEFAULT_BOLD)
                .setPrivacyState(false)
                .setAppPrivacyTwo(
                    "《用户服务协议》",
                    "https://web.example/#/protocol"
                )
                .setAppPrivacyThree(
                    "《隐私政策》",
                    "https://web.example/#/privacy"
                )
                .setAppPrivacyColor(Color.parseColor("#FF9EA5B5"), Color.parseColor("#FF0089FF"))
                .setPrivacyTextSize(10)
                .setPrivacyMargin(32)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setProtocolGravity(Gravity.START)
                .setCheckedImgPath("ic_circle_checkbox_selected")
                .setUncheckedImgPath("ic_circle_checkbox_unselected")
                .setLightColor(true)
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(false)
                .setSwitchAccHidden(true)
                .setCheckboxHidden(false)
                .setWebNavTextSizeDp(20)
                .setWebNavColor(Color.WHITE)
                .setWebViewStatusBarColor(Color.WHITE)
                .setWebNavTextColor(ContextCompat.getColor(context, R.color.color_B1))
                .setWebNavReturnImgDrawable(ContextCompat.getDrawable(context, R.drawable.ic_back))
                .setBottomNavColor(Color.WHITE)
                .setNumberSizeDp(20)
                .setScreenOrientation(7)
                .setLogBtnBackgroundPath("ali_auth_login_btn_normal")
                .setLogBtnHeight(44)
                .setLogBtnMarginLeftAndRight(35)
                .setLogBtnTextSizeDp(15)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnToastHidden(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and above, the same condition that shows topBg, the offsets move
                // down by the status bar height in dp. Example: a 72 px status bar at density 3
                // gives 24 dp, so the slogan is at 217, the number at 261 and the button at 324.
                val topBegin = SizeUtils.px2dp(BarUtils.getStatusBarHeight().toFloat())
                authUI.setSloganOffsetY(193 + topBegin)
                    .setNumFieldOffsetY(237 + topBegin)
                    .setLogBtnOffsetY(300 + topBegin)
            } else {
                authUI.setSloganOffsetY(193)
                    .setNumFieldOffsetY(237)
                    .setLogBtnOffsetY(300)
            }
            it.setAuthUIConfig(authUI.setPrivacyOffsetY_B(10).create())
        }
        helper?.setAuthPageUseDayLight(false)
        // Routes every SDK UI event to handleUiClick with this instance.
        helper?.setUIClickListener { code, _, jsonString ->
            handleUiClick(this, context, code, jsonString)
        }
        // The per-attempt flags are reset before the environment check, so every answer for this
        // attempt starts from a clean state.
        oneKeyMode = false
        protocolChecked = false
        autoClicking = false
        // Starts the flow. The SDK's answer arrives through the TokenResultListener above, either
        // in n or in onTokenFailed.
        helper?.checkEnvAvailable(2)
    }

    /**
     * 由原生代码实现
     */
    private fun n(context: Context, msg: String, callback: (Int, String?) -> Unit) {
        // SDK 应答码：600024 环境可用 → 拉起授权页；600001 授权页已唤起；600000 取得 Token → 换取登录信息
        val json = JsonUtil.parseJsonObject(msg)
        // An unparsable message gives a null json, so no branch matches and nothing happens.
        // Unknown codes are ignored in the same way.
        val token = json?.optString("token")
        // For code 600000, a blank or missing token ends the flow silently, without a callback.
        when (json?.optString("code")) {
            "600024" -> requestLoginToken(context, callback)
            "600001" -> AppUtils.helpers.logLongMessage("=====PhoneNumberAuthHelper====授权页已唤起====>")
            "600000" -> if (!token.isNullOrBlank()) {
                popupView?.dismiss()
                // The token is exchanged through the external q inside TokenRequestProvider, and
                // LoginResultCallback finishes the flow.
                QyNetRequester.getInstance().execNetApiRequest(
                    NetService::class.java, TokenRequestProvider(this, token),
                    curNetRequesterResultCallback = LoginResultCallback(callback, this, context)
                )
            }
        }
    }

    /**
     * 由原生代码实现
     */
    private external fun q(retrofitService: NetService, token: String): Any

}
