/*
 * Runs a multi-page login flow: SMS code login, password login behind a GeeTest captcha check,
 * password reset by SMS code, and WeChat mini program login. Page history is kept in the pages
 * deque. One-shot UI instructions go out through loginEvent, while the phone number, protocol
 * consent and SMS countdown are exposed as StateFlows. SMS and password logins end in
 * loginSuccess, which sets the user token and then fetches the member password. WeChat login
 * fetches the login status and then that same password request. Both paths finish in
 * completeCredentialLogin. init(activity) has to run before any captcha check, because it creates
 * the captcha client.
 */
package ui.login

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.app.secguard.NativeUtil
import com.qy.net.requester.QyNetRequester
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import models.PwdLoginSuccessV2Model
import models.UserMemberV2Model
import net.NetService
import utils.AppHelper
import utils.AppUtils
import utils.CommonUtils
import utils.GeeTestTool
import utils.JsonUtil
import utils.MemberManager
import viewmodel.BaseViewModel

/**
 * Holds the navigation stack, the business type, the captcha client and the SMS state that the
 * login pages share for as long as this ViewModel lives.
 */
class LoginViewModel : BaseViewModel() {

    companion object {
        const val SMS_SEND_INTERVAL = 60L //短信发送间隔时间60秒

        /**
         * Runs once, when the companion object is initialised together with the class, before any
         * LoginViewModel instance exists.
         */
        init {
            NativeUtil.classes6Init0(9)
        }
    }

    /**
     * Kept so that starting a new countdown cancels the one already running, and so that onCleared
     * can stop it.
     */
    private var smsCodeCountdownJob: Job? = null
    /**
     * Seconds left before another SMS may be sent. It starts at 0 and is written only by
     * startSmsCountdown.
     */
    private val _smsCountdown = MutableStateFlow(0L)
    val smsCountdown: StateFlow<Long> = _smsCountdown.asStateFlow()

    /**
     * Default MutableSharedFlow with no replay: an event emitted while no collector is subscribed
     * is lost, and a late subscriber never sees earlier events.
     */
    private val _loginEvent = MutableSharedFlow<LoginEvent>()
    val loginEvent = _loginEvent.asSharedFlow()

    /**
     * Read from the activity intent in init and defaults to false. It is only exposed here and is
     * not acted on in this class.
     */
    var gotoMineWhenDone: Boolean = false
        private set

    private var gt4GeeTestTool: GeeTestTool? = null

    /**
     * True only when the system config value is exactly "1". In that case startGeeTest reports
     * success without showing a captcha.
     */
    var isCloseGeeTest: Boolean = false
        private set

    /**
     * Back stack of visited pages. switchPage pushes onto the end, and backPage pops the end but
     * never removes the last remaining page.
     */
    val pages = ArrayDeque<Page>()

    /**
     * ArrayDeque.last() throws NoSuchElementException while the stack is empty, so at least one
     * switchPage call must come before any read.
     */
    val currentPage: Page
        get() = pages.last()

    /**
     * Changes only when switchPage moves to InputPhone or SmsCode. Any other page keeps the last
     * value.
     */
    var businessType: BusinessType = BusinessType.Login
        private set

    /**
     * Phone number used by validateSmsCode and resetPwd. Those two read it from here rather than
     * taking it as a parameter.
     */
    private val _smsPhone = MutableStateFlow("")
    val smsPhone = _smsPhone.asStateFlow()

    private val _protocolAgreed = MutableStateFlow(false)
    val protocolAgreed = _protocolAgreed.asStateFlow()

    /**
     * A missing intent or a missing extra gives false. This must be called before startGeeTest.
     * Otherwise, with the captcha on, the tool is null and a captcha callback never fires.
     */
    fun init(activity: Activity) {
        gotoMineWhenDone = activity.intent?.getBooleanExtra("KeyGotoMineWhenDone", false) ?: false

        // Any other value, including null from the config, leaves the captcha turned on.
        isCloseGeeTest = "1" == AppUtils.helpers.getSystemConfig("IS_OPEN_OFFLINE_GEE_VERIFY")
        if (!isCloseGeeTest) {
            // Stores the new tool in the field and keeps a local reference, so initClient runs on
            // a non-null instance.
            val gt4GeeTestTool = GeeTestTool().also { gt4GeeTestTool = it }
            gt4GeeTestTool.initClient(activity)
        }
    }

    /**
     * The SMS code the server accepted in validateSmsCode. resetPwd sends it later with the new
     * password.
     */
    private var resetPwdSmsCode: String = ""

    /** 验证短信验证码，并跳转修改密码页面 */
    fun validateSmsCode(code: String) {
        // Sends smsPhone.value rather than a parameter, so updateSmsPhone must already hold the
        // number the code was sent to.
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            qyNetRequesterProvideMethod = object :
                QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.postForm(
                        "/api/common_bll/v1/sms_captcha/action/valid", mapOf(
                            "mobile" to smsPhone.value,
                            "sms_code" to code,
                        )
                    )
                }

            },
            loadingMsgStr = "验证码校验中",
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    resetPwdSmsCode = code// 保存正确的验证码
                    // Pushes ResetPwd onto the stack, so backPage from that page returns to the
                    // SMS code page.
                    switchPage(Page.ResetPwd)
                }

                override fun onFailure(
                    errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?
                ): Boolean {
                    // Clearing the code means a later resetPwd cannot send a code the server has
                    // rejected.
                    resetPwdSmsCode = ""
                    // Tells the UI to empty the code input so the user can type it again.
                    emitEvent(LoginEvent.ClearSmsCode)
                    return true
                }

            }

        )
    }

    /** 后台短信登录 */
    fun smsCodeLogin(phone: String, code: String, recommendCode: String) {
        // Sends an empty access_code and the channel code. The referral code is passed through
        // exactly as entered.
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            qyNetRequesterProvideMethod = object :
                QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.postForm(
                        "/api/common_bll/v2/action/captcha_login", mapOf(
                            "mobile" to phone,
                            "sms_code" to code,
                            "referral_code" to recommendCode,
                            "access_code" to "",
                            "channel_id" to CommonUtils.getChannelCode(App.getContext()).toString()
                        )
                    )
                }

            },
            loadingMsgStr = "登录中",
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    // If parsing yields null, loginSuccess ends the loading state and asks the
                    // user to log in again.
                    loginSuccess(JsonUtil.fromJson(data, PwdLoginSuccessV2Model::class.java))
                }

                override fun onFailure(
                    errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?
                ): Boolean {
                    emitEvent(LoginEvent.ClearSmsCode)
                    return true
                }

            }

        )
    }

    /** 密码登录成功：记下输入的密码，再走登录完成流程 */
    private fun completePasswordLogin(data: String?, password: String) {
        // Setting userPwdStr to the typed password makes completeCredentialLogin skip decrypting
        // crypto_pwd, because it only decrypts when userPwdStr is null or empty.
        val loginSuccessModel = JsonUtil.fromJson(data, PwdLoginSuccessV2Model::class.java)
        loginSuccessModel?.userPwdStr = password
        loginSuccess(loginSuccessModel)
    }

    /**
     * The account goes out as username whether it is a phone number or an email address.
     */
    private fun requestPasswordLogin(
        retrofitService: NetService,
        phone: String,
        password: String
    ): Any {
        return retrofitService.postForm(
            "/api/common_bll/v2/action/login", mapOf(
                "username" to phone,
                "pwd" to password,
                "channel_id" to CommonUtils.getChannelCode(App.getContext()).toString()
            )
        )
    }


    /** 账号密码登录，需先通过极验验证 */
    fun pwdLogin(account: String, password: String) {
        val helpers = AppUtils.helpers

        // An account is rejected only when it is neither a phone number nor an email address. A
        // rejected account never reaches the captcha.
        if (!helpers.isPhoneNumber(account) && !helpers.isValidEmail(account)) {
            helpers.showMessage("奇游账号错误")
            return
        }

        // A failed captcha shows its message with the error code in parentheses, for example
        // "fail" with code "7" shows "fail(7)". A null message shows nothing at all.
        startGeeTest(object : GeeTestTool.ResultCallback {
            override fun onResult(status: Boolean, message: String?, errorCode: String?) {
                if (!status) {
                    if (message != null) {
                        helpers.showMessage(
                            message +
                                    if (errorCode == null) "" else "(${errorCode})"
                        )
                    }
                    return
                } else {
                    pwdLoginReal(account, password)
                }
            }

        })
    }


    /**
     * Sends the request without a loading message, and a failure triggers no extra handling here.
     */
    private fun pwdLoginReal(phone: String, password: String) {
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            qyNetRequesterProvideMethod = object :
                QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                   return requestPasswordLogin(retrofitService, phone, password)
                }

            },
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    completePasswordLogin(data, password)
                }

                override fun onFailure(
                    errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?
                ): Boolean {
                    return true
                }

            }
        )
    }

    /**
     * data 为会员密码应答（crypto_pwd，3DES-ECB，密钥为会员 id 的 MD5 前 16 位）；解出的密码在没有输入密码时记入
     * userPwdStr，然后保存登录信息并通知登录完成。
     */
    private fun completeCredentialLogin(
        data: String?,
        loginSuccessModel: PwdLoginSuccessV2Model
    ) {
        // Decryption runs only when no password is known yet, as after SMS or WeChat login.
        // Password login already filled this value in.
        if (loginSuccessModel.userPwdStr.isNullOrEmpty()) {
            // If the body does not parse or has no crypto_pwd, cryptoPwd is null or blank, and
            // userPwdStr stays as it was.
            val cryptoPwd = JsonUtil.parseJsonObject(data)?.optString("crypto_pwd")
            if (!cryptoPwd.isNullOrBlank()) {
                // The key is the lowercase hex MD5 of member_id in UTF-8, cut to 16 hex
                // characters, which is the first 8 digest bytes written as text. A null member_id
                // is hashed as empty.
                val keyString = java.security.MessageDigest.getInstance("MD5")
                    .digest((loginSuccessModel.member_id ?: "").toByteArray(Charsets.UTF_8))
                    .joinToString("") { "%02x".format(it) }.take(16)
                // Decodes the hex text two characters at a time, for example "0aff" becomes bytes
                // 10 and -1. A character that is not hex throws NumberFormatException.
                val cipherBytes = cryptoPwd.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
                // A null result leaves userPwdStr null. Otherwise NUL padding characters are
                // removed and surrounding whitespace is trimmed.
                loginSuccessModel.userPwdStr = unnamed.DesCipherUtil.cipherLazy.value
                    .decrypt(keyString, cipherBytes)?.replace("\u0000", "")?.trim()
            }
        }
        MemberManager.n0(loginSuccessModel)
        // The loading indicator is cleared only after the member data has been handed over.
        emitEvent(LoginEvent.Loading(false))
    }

    /**
     * A null model stops here, so no token is set and no password request is sent.
     */
    fun loginSuccess(loginSuccessModel: PwdLoginSuccessV2Model?) {
        AppUtils.helpers.logLongMessage("=====登录完成====>loginSuccessModel: $loginSuccessModel")
        if (loginSuccessModel == null) {
            emitEvent(LoginEvent.Loading(false))
            AppUtils.helpers.showMessage("登录返回信息为空，请重新登录")
            return
        }
        // The token is updated before the password request for this member is issued.
        QyNetRequester.getInstance()
            .updateQyUserToken(loginSuccessModel.login_credential)

        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            qyNetRequesterProvideMethod = object :
                QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    // 会员PASSWORD解密的必要请求
                    return retrofitService.get(
                        "/api/common_bll/v1/members/${loginSuccessModel.member_id}/pwd",
                        mapOf("method" to "3DES-ECB")
                    )
                }

            },
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    completeCredentialLogin(data, loginSuccessModel)
                }

                override fun onFailure(
                    errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?
                ): Boolean {
                    // A failed password request only ends loading, so the member data is never
                    // handed over and the login does not complete.
                    emitEvent(LoginEvent.Loading(false))
                    return true
                }

            }
        )
    }

    private suspend fun emitEventX(event: LoginEvent) {
        _loginEvent.emit(event)
    }

    /** 极验验证，关闭时直接视为通过 */
    fun startGeeTest(callback: GeeTestTool.ResultCallback) {
        // When the captcha is closed, the callback runs at once on the caller's thread with status
        // true and an empty message and code.
        if (isCloseGeeTest) {
            callback.onResult(true, "", "")
        } else {
            gt4GeeTestTool?.verify(callback)
        }
    }

    /**
     * Mutates pages right away, while the event itself is emitted later by a coroutine. For
     * example, a stack of LoginByPassword, InputPhone, SmsCode and ResetPwd, followed by
     * switchPage(LoginByPassword, true), leaves only LoginByPassword.
     */
    fun switchPage(page: Page, forceClearBackStack: Boolean = false, anim: Boolean = true) {//页面跳转

        val switchPageEvent = LoginEvent.SwitchPage(page, forceClearBackStack, anim)
        if (switchPageEvent.clearBackStack) {
            pages.clear()
        }
        pages.addLast(page) //保存历史堆栈

        // Both page types carry a type, and it becomes the current businessType.
        if (page is Page.InputPhone) {
            businessType = page.type
        } else if (page is Page.SmsCode) {
            businessType = page.type
        }

        emitEvent(switchPageEvent)
    }

    /**重置密码*/
    fun resetPwd(password: String): Job {
        // The returned Job covers only starting the request. The result arrives later through the
        // callbacks.
        return viewModelScope.launch {
            QyNetRequester.getInstance().execNetApiRequest(
                NetService::class.java,
                qyNetRequesterProvideMethod = object :
                    QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.postForm(
                            "/api/common_bll/v1/action/reset_pwd",
                            mapOf(
                                "mobile" to smsPhone.value,
                                "sms_code" to resetPwdSmsCode,
                                "pwd" to password,
                            )
                        )
                    }
                },
                curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        AppUtils.helpers.showMessage("密码修改成功")
                        // Clearing the stack means back navigation cannot return to the SMS code
                        // or reset pages.
                        switchPage(Page.LoginByPassword, true)
                    }

                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        httpCode: Int,
                        reqFlagParam: Any?
                    ): Boolean {
                        return true
                    }
                }
            )
        }
    }

    fun updateSmsPhone(phone: String) {
        _smsPhone.value = phone
    }

    /**
     * Emits MemberCheck(false) for every failure, which covers network errors as well as an
     * account that does not exist.
     */
    fun checkMemberExist(userName: String) {
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            qyNetRequesterProvideMethod = object :
                QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.postForm(
                        "/api/common_bll/v1/action/exist",
                        mapOf("username" to userName)
                    )
                }

            },
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    emitEvent(LoginEvent.MemberCheck(true))
                }

                override fun onFailure(
                    errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?
                ): Boolean {
                    emitEvent(LoginEvent.MemberCheck(false))
                    return false
                }

            }
        )
    }

    /**
     * time is the countdown start in seconds. The loading state is turned on before the request
     * and turned off on every outcome.
     */
    @SuppressLint("CheckResult")
    fun sendSmsCode(phone: String, time: Long) {
        emitEvent(LoginEvent.Loading(true))

        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            qyNetRequesterProvideMethod = object :
                QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.postForm(
                        "/api/common_bll/v1/sms_captcha",
                        mapOf("mobile" to phone)
                    )
                }
            },
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    emitEvent(LoginEvent.Loading(false))
                    startSmsCountdown(time)
                }

                override fun onFailure(
                    errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?
                ): Boolean {
                    // An error message containing the human-check phrase starts the captcha.
                    // Passing it calls sendSmsCode again from the start, so Loading(true) is
                    // emitted again and a further human-check error asks for another captcha.
                    if ((errMsg ?: "").contains("人机验证")) {
                        startGeeTest(object : GeeTestTool.ResultCallback {
                            override fun onResult(
                                status: Boolean,
                                message: String?,
                                errorCode: String?
                            ) {
                                if (status) {
                                     sendSmsCode(phone, time)
                                } else {
                                    emitEvent(LoginEvent.Loading(false))
                                    message?.let {
                                        AppUtils.helpers.showMessage(
                                            message + if (errorCode == null) {
                                                ""
                                            } else {
                                                "($errorCode)"
                                            }
                                        )
                                    }

                                }
                            }
                        })
                    } else {
                        emitEvent(LoginEvent.Loading(false))
                        // Falls back to a generic send-failure text when the server sends no
                        // message.
                        AppUtils.helpers.showMessage(errMsg ?: "发送失败")
                    }

                    return false
                }

            }

        )
    }

    /**
     * With time = 60, the values 60, 59 and so on down to 0 are published about one second apart,
     * 61 values in all. A negative time gives an empty range and leaves the value unchanged.
     */
    private fun startSmsCountdown(time: Long) {//倒计时
        smsCodeCountdownJob?.cancel()
        smsCodeCountdownJob = viewModelScope.launch {
            for (x in (time downTo 0)) {
                _smsCountdown.value = x
                delay(1000)
            }
        }
    }

    /**
     * Wraps emit in a coroutine so that non-suspending network and captcha callbacks can send
     * events. The returned Job completes once the emit call returns.
     */
    fun emitEvent(event: LoginEvent): Job {
        return viewModelScope.launch {
            _loginEvent.emit(event)
        }
    }

    /** 用户协议 */
    fun updateProtocolAgreed(agreed: Boolean) {
        _protocolAgreed.value = agreed
    }

    /** 微信快速登录 */
    fun onWechatLoginSuccess(loginCredential: String) {
        // The credential is applied before the status call. A blank member id shows a message and
        // stops without emitting any loading event.
        QyNetRequester.getInstance().updateQyUserToken(loginCredential)
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            qyNetRequesterProvideMethod = object :
                QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService.get(
                        "/api/common_bll/v3/member/login_status",
                        emptyMap()
                    )
                }

            },
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterCallback<String> {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    // A body that does not parse gives a null model, and therefore a null
                    // memberId, which takes the failure branch above.
                    val model = JsonUtil.fromJson(data, UserMemberV2Model::class.java)
                    val memberId = model?.member?.member_id
                    if (memberId.isNullOrBlank()) {
                        AppUtils.helpers.showMessage("微信小程序登录失败，请重试")
                        return
                    }
                    //获取密码信息
                    QyNetRequester.getInstance().execNetApiRequest(
                        NetService::class.java,
                        qyNetRequesterProvideMethod = object :
                            QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                            override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                                return retrofitService.get(
                                    "/api/common_bll/v1/members/${memberId}/pwd",
                                    mapOf("method" to "3DES-ECB")
                                )
                            }

                        },
                        curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterCallback<String> {
                            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                                // The member from the status reply and the credential from WeChat
                                // become the login result, and the password reply provides
                                // crypto_pwd.
                                completeWechatCredentialLogin(data,model.member,memberId,loginCredential)
                            }
                        }
                    )

                }

            }
        )


    }

    /** 微信小程序登录：以登录状态里的会员信息组成登录结果，再走与其它登录相同的完成流程 */
    private fun completeWechatCredentialLogin(
        data: String?,
        member: UserMemberV2Model.MemberBean?,
        memberId: String,
        loginCredential: String
    ) {
        // Builds the login model from the member fields and the WeChat credential without passing
        // a password to the constructor.
        completeCredentialLogin(
            data, PwdLoginSuccessV2Model(
                email = member?.email,
                login_credential = loginCredential,
                member_id = memberId,
                member_name = member?.member_name,
                mobile = member?.mobile,
                user_type = member?.user_type
            )
        )
    }


    /**
     * Releases the captcha client, if init created one, and stops any running SMS countdown.
     */
    override fun onCleared() {
        gt4GeeTestTool?.destroyClient()
        smsCodeCountdownJob?.cancel()
    }


    /**
     * With one page or none, nothing is removed and no BackPage event is emitted.
     */
    fun backPage() {
        if (pages.size > 1) {
            pages.removeLast()
            emitEvent(LoginEvent.BackPage)
        }
    }

    /** 唤起微信小程序登录 */
    fun wechatMiniProgramLogin(activity: Activity) {
        // Checks for the WeChat package first, so the mini program launch is attempted only when
        // WeChat is installed.
        val isWxInstalled = AppHelper.arePackagesInstalled("com.tencent.mm")
        if (!isWxInstalled) {
            AppUtils.helpers.showMessage("未安装微信，请先安装微信")
            return
        }

        // A null user agent is sent as an empty string, together with the channel code, in the
        // mini program launch data.
        val appUa = QyNetRequester.getInstance().getCommonUserAgent()
        AppUtils.helpers.launchWxMiniProgram(
            activity = activity, appId = "WX_MINI_PROGRAM_ID",
            path = "pages/authorized-login/index",
            data = mapOf(
                "app_ua" to (appUa ?: ""),
                "channel_id" to CommonUtils.getChannelCode(App.getContext()).toString(),
            )
        )
    }

}
