/*
 * Runs the screen that binds a router plug-in. It drives the flow through a set of status methods,
 * each of which sets the visible views, the step of the title view and the state of the main
 * button. initData checks location permission and then either jumps to the plug-in-installed state
 * (bindMode 1) or calls initStatus, which starts the router-bind session with callbacks that move
 * the screen between states. The main button's click handler reads the title step back and uses it
 * as the state machine. BindPlugInPresenter's static mRouterType, cachedDownloadUrl and bindMode
 * are shared with the presenter and are cleared on destroy and when the Wi-Fi changes.
 */
package ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.android.puy.puymvpjava.mvp.XActivity
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R

import navigation.ActivityNavigator

import events.MsgOperationEvent
import events.NetworkStatusEvent

import models.BeanAppEventForAction
import models.RouterType
import models.SshStatusModel

import mqtt.DeviceManager
import mqtt.model.DeviceUdpModel
import mqtt.udp.UdpUtils

import network.NetworkUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import presents.BindPlugInPresenter

import elbeTro.ssh.SshManager

import app.settings.AppConstants
import utils.AppHelper
import utils.AppUtils
import utils.CommonUtils
import utils.MemberManager
import utils.RouterWebController

import views.BindStatusView

import widget.BindProcessStatusView
import widget.BindProcessTitleView
import widget.QyButton

/**
 * 绑定插件
 */

class BindLjbPlugInActivity : XActivity<BindPlugInPresenter>(), BindStatusView {

    /**
     * Progress animator for the install panel. It stays null until the first install, is replaced
     * on every startAnim call, and is stopped by cancelAnim in the success, failure and destroy
     * paths.
     */
    private var mProgressAnimation: ValueAnimator? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_ljb_plug_in
    }

    override fun newP(): BindPlugInPresenter {
        return BindPlugInPresenter()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Lets users of BindStatusView read the current step. That step is the same value the main
     * button's click handler switches on.
     */
    override fun getStatus(): BindProcessTitleView.TitleStep {
        return findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).getStatus()
    }

    // 按下时若点在当前焦点输入框以外则收起软键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the down event is checked. The event always goes on to super, so hiding the
        // keyboard never consumes the touch.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            if (focusView != null && CommonUtils.shouldHideKeyboard(focusView, ev)) {
                AppUtils.helpers.hideKeyboard(context)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Safe to call before any install has started, because a null animator is skipped.
     */
    private fun cancelAnim() {
        mProgressAnimation?.cancel()
    }

    /**
     * The button is enabled only when both the account and the password fields hold non-blank
     * text. For example, account "admin" with an empty password gives the gray, unclickable style,
     * and typing one non-space character into the password field switches it to blue and
     * clickable.
     */
    private fun checkInputStatus() {
        if (!(findViewById<EditText>(R.id.editAdmin).text.toString().isBlank() ||
                        findViewById<EditText>(R.id.editPw).text.toString().isBlank())) {
            findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_blue_26_btn_selector)
            findViewById<QyButton>(R.id.sureBtn).setText("下一步")
            findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<QyButton>(R.id.sureBtn).setClickAble(true)
        } else {
            findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_gray_26_bg)
            findViewById<QyButton>(R.id.sureBtn).setText("下一步")
            findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#CCCCCC"))
            findViewById<QyButton>(R.id.sureBtn).setClickAble(false)
        }
    }

    /**
     * Opens the success screen with the router type's type value as the "routerType" extra (null
     * if no type is stored). It then finishes this screen, so going back does not return to the
     * bind flow.
     */
    private fun goToBindDeviceSuccess() {
        ActivityNavigator.from(context).to(BindDeviceSuccessActivity::class.java)
                .withExtra("routerType", BindPlugInPresenter.mRouterType?.type).start()
        // The install event is reported only when the stored router type's config_params begins
        // with the "QYPLUG_SYS_" prefix. A null type or null params skips the report.
        BindPlugInPresenter.mRouterType?.takeIf { it.config_params?.startsWith("QYPLUG_SYS_") == true }?.let {
            AppHelper.reportAppEvent(BeanAppEventForAction("openWRT_plugin_install"))
        }
        finish()
    }

    /**
     * Wires the close button, the main button, the input watchers and the password eye, then
     * chooses the starting state from the permission check and bindMode.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar(R.id.ly_title_bar, true, com.puy.updateapp.R.color.white)

        // Stops every UDP search before finishing, so no search callback runs after the screen
        // closes.
        findViewById<LinearLayout>(R.id.ly_close).setOnClickListener {
            UdpUtils.stopAllUdp()
            finish()
        }
        // What a click does depends entirely on the title view's current step, which the status
        // methods below set. Any step not listed here makes the click do nothing.
        findViewById<QyButton>(R.id.sureBtn).setClickListener(object : QyButton.OnClickListener {
            override fun onClick() {
                when (findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).getStatus()) {
                    BindProcessTitleView.TitleStep.CHECK_ROUTER -> {
                        // While the router check is showing, a click starts the button's loading
                        // timer with the router-failure state as its callback and then runs a
                        // fresh UDP search.
                        findViewById<QyButton>(R.id.sureBtn).startLoadingTimer { checkRouterFailStatus() }
                        //重新检测
                        recheck()
                    }
                    BindProcessTitleView.TitleStep.CHECK_ROUTER_OK -> {
                        // In bindMode 1 a click starts device discovery with the extra true flag.
                        // Otherwise the stored router type decides: plug_support 1 leads to the
                        // credential form and any other value to the router-failure state. If no
                        // router type is stored, nothing happens.
                        if (BindPlugInPresenter.bindMode == 1) {
                            findViewById<QyButton>(R.id.sureBtn).setLoading(true)
                            p?.discoverDevices(context, true)
                        } else {
                            BindPlugInPresenter.mRouterType?.let {
                                if (it.plug_support == 1) {
                                    inputAdminPwStatus()
                                } else {
                                    checkRouterFailStatus()
                                }
                            }
                        }
                    }
                    // 完善路由器账号信息
                    BindProcessTitleView.TitleStep.INPUT_PWD -> {
                        // The order matters here. Loading is turned on and clicks are blocked
                        // before the credentials go to the presenter, and the timer callback falls
                        // back to the bind-failure state with the network message.
                        findViewById<QyButton>(R.id.sureBtn).setLoading(true)
                        findViewById<QyButton>(R.id.sureBtn).startLoadingTimer { bindFailStatus(false) }
                        findViewById<QyButton>(R.id.sureBtn).setClickAble(false)
                        p?.submitCredentials(findViewById<EditText>(R.id.editAdmin).text.toString(), findViewById<EditText>(R.id.editPw).text.toString())
                    }
                    BindProcessTitleView.TitleStep.LOGIN_FAIL -> {
                        // inputAdminPwStatus first resets the form: it hides the login-fail text
                        // and sets the step to INPUT_PWD. It also turns loading off and may
                        // re-enable the button, so the three button calls after it must stay in
                        // this order to keep the button loading and unclickable during the
                        // resubmit.
                        inputAdminPwStatus()
                        findViewById<QyButton>(R.id.sureBtn).setLoading(true)
                        findViewById<QyButton>(R.id.sureBtn).startLoadingTimer { bindFailStatus(false) }
                        findViewById<QyButton>(R.id.sureBtn).setClickAble(false)
                        p?.submitCredentials(findViewById<EditText>(R.id.editAdmin).text.toString(), findViewById<EditText>(R.id.editPw).text.toString())
                    }
                    BindProcessTitleView.TitleStep.INSTALL_PLUS_IN_FAIL -> {
                        // A failed install restarts the detection from the UDP search rather than
                        // retrying only the install.
                        recheck()
                    }
                    BindProcessTitleView.TitleStep.BIND_PLUS_IN_FAIL -> {
                        // bindFailStatus and bindSameStatus both set this step, so a click after
                        // either of them restarts the detection.
                        recheck()
                    }

                    BindProcessTitleView.TitleStep.INSTALL_PLUS_IN_OK -> {
                        // Only reachable in bindMode 2, where installSuccessStatus shows the
                        // success panel before this step is set.
                        goToBindDeviceSuccess()
                    }
                    else -> {
                    }
                }
            }
        })
        // Both fields re-run checkInputStatus after every edit, so the button follows whichever
        // field was changed last.
        findViewById<EditText>(R.id.editAdmin).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkInputStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(R.id.editPw).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkInputStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Toggles the password field between hidden and plain text, and the eye icon with it.
        findViewById<ImageView>(R.id.imageShowEye).setOnClickListener {
            setShowEye(findViewById<EditText>(R.id.editPw), findViewById<ImageView>(R.id.imageShowEye))
        }
        // Arms the loading timer before detection starts, with the router-failure state as its
        // callback.
        findViewById<QyButton>(R.id.sureBtn).startLoadingTimer { checkRouterFailStatus() }
        //判断权限
        if (AppHelper.arePermissionsGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            // bindMode 1 skips router detection and goes straight to the installed-plug-in state.
            // Any other mode starts the full detection in initStatus.
            if (BindPlugInPresenter.bindMode == 1) {
                plugInstalledStatus()
            } else {
                initStatus()
            }
        } else {//没有权限时
            // Without location permission the flow ends in the bind-failure state with the
            // permission message. It does not ask for the permission itself.
            bindFailStatus(true)
        }
    }

    /**
     * Moves to the router-ok state, so the next click (in bindMode 1) starts device discovery.
     */
    private fun plugInstalledStatus() {
        // Uses the literal fallback SSID when the presenter is absent or returns null.
        val wifiSSID = p?.readWifiSsid(context) ?: "未知"
        // Only when a download URL is cached does this save a RouterType built from it and the
        // SSID, and show that same value as the router model. The state change below happens
        // either way.
        BindPlugInPresenter.cachedDownloadUrl?.let {
            DeviceManager.savePlugInType(DeviceManager.setBothDeviceBean, RouterType("", "1", it, "", wifiSSID, 1))
            setRouterType(it)
        }
        checkRouterOkStatus()
    }

    /**
     * Searches for the device over UDP. The start callback resets the screen at once, and the
     * error and timeout callbacks switch to bindMode 2 and reset it again, so a failed search
     * always leads back to full router detection.
     */
    private fun recheck() {
        UdpUtils.sendUdpForFindLjb(callBack = object : UdpUtils.UdpDeviceCallBack {

            override fun start() {
                initStatus()
            }

            override fun error(errMsg: String?) {
                AppUtils.helpers.logLongMessage("搜寻联机宝失败====$errMsg(${AppConstants.ConnectionType.BINDPLUGIN})")
                // Forcing mode 2 makes later CHECK_ROUTER_OK clicks and install results take the
                // router path instead of the device path.
                BindPlugInPresenter.bindMode = 2
                initStatus()
            }

            override fun timeOut() {
                AppUtils.helpers.logLongMessage("UDP 超时了 是路由器wifi(${AppConstants.ConnectionType.BINDPLUGIN})")
                BindPlugInPresenter.bindMode = 2
                initStatus()
            }

            override fun device(deviceUdpModel: DeviceUdpModel) {
                // A reply with an empty host is ignored, and the screen keeps whatever state the
                // start callback set.
                if (!TextUtils.isEmpty(deviceUdpModel.host)) {
                    //保存联机宝信息
                    DeviceManager.createCacheBindDevice(deviceUdpModel)
                    // The device is cached before the state change, so later steps can read it
                    // from DeviceManager.
                    plugInstalledStatus()
                }
            }
        })
    }

    /**
     * Resets the screen to the first detection step and starts the router-bind session. The
     * session reports back through three callbacks: the router type result, keyed status messages,
     * and a final failure lambda.
     */
    override fun initStatus() {
        AppUtils.helpers.setViewsShowOrGone(true, findViewById(R.id.ly_close), findViewById(R.id.bindProcessStatusView), findViewById(R.id.textRouterStatus),
                findViewById(R.id.textRouterStatusInfo), findViewById(R.id.bindProcessTitleView))
        AppUtils.helpers.setViewsShowOrGone(false, findViewById(R.id.lyAdminPw), findViewById(R.id.lyInstallPlugIn))
        findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).setStatus(BindProcessTitleView.TitleStep.CHECK_ROUTER)
        findViewById<BindProcessStatusView>(R.id.bindProcessStatusView).setStatus(BindProcessStatusView.ProcessStep.WIFI_CHECK)
        findViewById<TextView>(R.id.textRouterStatus).text = getString(R.string.text_router_status_one)
        findViewById<TextView>(R.id.textRouterStatusInfo).text = getString(R.string.text_router_status_info_one)
        findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_gray_26_bg)
        findViewById<QyButton>(R.id.sureBtn).setText("下一步")
        findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#CCCCCC"))
        findViewById<QyButton>(R.id.sureBtn).setClickAble(false)
        // The button is disabled and loading until a callback moves the screen to another state.
        findViewById<QyButton>(R.id.sureBtn).setLoading(true)
        // Clears any router model shown by an earlier attempt.
        setRouterType("")

        p?.readWifiSsid(context)
        // The controller is created once and then reused on every recheck. onDestroy stops and
        // releases it.
        if (p?.sshSession == null)
            p?.sshSession = RouterWebController(this)
        p?.sshSession?.startRouterBind(
                findViewById<BindProcessTitleView>(R.id.bindProcessTitleView),
                { type: RouterType ->
                    p?.udpClient?.F()
                    // Both presenter flags are reset each time a new router type arrives, so a
                    // result from an earlier attempt does not carry over.
                    p?.plugInInstalling = false
                    p?.routerReady = false
                    BindPlugInPresenter.mRouterType = type
                    // Only a result of "1" counts as a detected router. The type is then shown and
                    // saved together with the presenter's current SSID, when one is known.
                    if (BindPlugInPresenter.mRouterType?.result == "1") {
                        BindPlugInPresenter.mRouterType?.type?.let { setRouterType(it) }
                        BindPlugInPresenter.mRouterType?.apply {
                            p?.wifiSsid?.let { this.ssid = it }
                            DeviceManager.savePlugInType(DeviceManager.setBothDeviceBean, this)
                        }
                        checkRouterOkStatus()
                    } else {
                        // Any other result, including a null one, leads to the router-failure
                        // state.
                        checkRouterFailStatus()
                    }
                }, { level: Int, msg: String, type: String, model: SshStatusModel? ->
            AppUtils.helpers.logLongMessage("绑定联机宝插件===>getRouterType: $level ==> $msg ==> $type ==> $model (${AppConstants.ConnectionType.BINDPLUGIN})")
            // The type string chooses the transition. A level other than 1 on the "login" or
            // "ssh-get" messages means the credentials failed, and unknown types are ignored.
            when (type) {
                "getRouterType" -> {
                    checkWifiOkStatus()
                }
                "login" -> {
                    if (level != 1) {
                        loginAdminPwFailStatus()
                    }
                }

                // 插件安装状态
                "ssh-value" -> {
                    // A null model is ignored. A status of 1 or more is stored on the presenter
                    // and starts the install. A status of 0 or less is treated as a login failure.
                    if (model != null) {
                        if (model.status > 0) {
                            p?.setSshStatus(model)
                            installPlusInStatus()
                        } else
                            loginAdminPwFailStatus()
                    }
                }
                // 登录失败
                "ssh-get" -> {
                    if (level != 1) {
                        loginAdminPwFailStatus()
                    }
                }
                else -> {

                }
            }
        }
        ) {
            // This trailing lambda is the session's failure callback and shows the
            // interface-failure variant of the router check.
            checkRouterInterfaceFailStatus()
        }
    }

    /**
     * Drives only the main button's spinner. The views themselves are left as they are.
     */
    override fun showLoading(show: Boolean) {
        findViewById<QyButton>(R.id.sureBtn).setLoading(show)
    }

    /**
     * Keeps the screen on the router-check step with the button disabled, then starts device
     * discovery. Its result is handled through the other status methods.
     */
    override fun checkWifiOkStatus() {
        AppUtils.helpers.setViewsShowOrGone(true, findViewById(R.id.ly_close), findViewById(R.id.bindProcessStatusView), findViewById(R.id.textRouterStatus),
                findViewById(R.id.textRouterStatusInfo), findViewById(R.id.bindProcessTitleView))
        AppUtils.helpers.setViewsShowOrGone(false, findViewById(R.id.lyAdminPw), findViewById(R.id.lyInstallPlugIn))
        findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).setStatus(BindProcessTitleView.TitleStep.CHECK_ROUTER)
        findViewById<TextView>(R.id.textRouterStatus).text = getString(R.string.text_router_status_one)
        findViewById<TextView>(R.id.textRouterStatusInfo).text = getString(R.string.text_router_status_info_one)
        findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_gray_26_bg)
        findViewById<QyButton>(R.id.sureBtn).setText("下一步")
        findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#CCCCCC"))
        findViewById<QyButton>(R.id.sureBtn).setClickAble(false)
        setRouterType("")
        p?.readWifiSsid(context)
        // 查找联机宝
        p?.discoverDevices(context)
        AppUtils.helpers.reportUv(context, "detectrouter_uv")
    }

    /**
     * Failure of the router check. The info text is made invisible rather than gone, so the layout
     * keeps its space, and the button becomes a clickable retry. Because the step stays
     * CHECK_ROUTER, a click reruns the UDP search.
     */
    override fun checkRouterFailStatus() {
        AppUtils.helpers.setViewsShowOrGone(true, findViewById(R.id.ly_close), findViewById(R.id.bindProcessStatusView), findViewById(R.id.textRouterStatus), findViewById(R.id.bindProcessTitleView))
        AppUtils.helpers.setViewsShowOrGone(false, findViewById(R.id.lyAdminPw), findViewById(R.id.lyInstallPlugIn))
        AppUtils.helpers.setViewsShowOrInvisible(false, findViewById(R.id.textRouterStatusInfo))
        findViewById<TextView>(R.id.textRouterStatus).text = getString(R.string.text_router_status_one)
        findViewById<BindProcessStatusView>(R.id.bindProcessStatusView).setStatus(BindProcessStatusView.ProcessStep.ROUTER_NAME_CHECK_FAIL)
        findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).setStatus(BindProcessTitleView.TitleStep.CHECK_ROUTER)
        findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_blue_26_btn_selector)
        findViewById<QyButton>(R.id.sureBtn).setText("重新检测")
        findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#FFFFFF"))
        findViewById<QyButton>(R.id.sureBtn).setClickAble(true)
        findViewById<QyButton>(R.id.sureBtn).setLoading(false)
        AppUtils.helpers.reportUv(context, "routerdetectfailed_uv")

    }

    /**
     * Same as checkRouterFailStatus except for the ROUTER_NAME_CHECK_INTERFACE_FAIL process step.
     * It is used for the session failure callback and for a lost network.
     */
    override fun checkRouterInterfaceFailStatus() {
        AppUtils.helpers.setViewsShowOrGone(true, findViewById(R.id.ly_close), findViewById(R.id.bindProcessStatusView), findViewById(R.id.textRouterStatus), findViewById(R.id.bindProcessTitleView))
        AppUtils.helpers.setViewsShowOrGone(false, findViewById(R.id.lyAdminPw), findViewById(R.id.lyInstallPlugIn))
        AppUtils.helpers.setViewsShowOrInvisible(false, findViewById(R.id.textRouterStatusInfo))
        findViewById<TextView>(R.id.textRouterStatus).text = getString(R.string.text_router_status_one)
        findViewById<BindProcessStatusView>(R.id.bindProcessStatusView).setStatus(BindProcessStatusView.ProcessStep.ROUTER_NAME_CHECK_INTERFACE_FAIL)
        findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).setStatus(BindProcessTitleView.TitleStep.CHECK_ROUTER)
        findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_blue_26_btn_selector)
        findViewById<QyButton>(R.id.sureBtn).setText("重新检测")
        findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#FFFFFF"))
        findViewById<QyButton>(R.id.sureBtn).setClickAble(true)
        findViewById<QyButton>(R.id.sureBtn).setLoading(false)
        AppUtils.helpers.reportUv(context, "routerdetectfailed_uv")
    }

    /**
     * Sets the CHECK_ROUTER_OK step, so the next click either discovers devices or moves on to the
     * credential form, depending on bindMode.
     */
    override fun checkRouterOkStatus() {
        AppUtils.helpers.setViewsShowOrGone(true, findViewById(R.id.ly_close), findViewById(R.id.bindProcessStatusView), findViewById(R.id.textRouterStatus), findViewById(R.id.bindProcessTitleView))
        AppUtils.helpers.setViewsShowOrGone(false, findViewById(R.id.lyAdminPw), findViewById(R.id.lyInstallPlugIn))
        AppUtils.helpers.setViewsShowOrInvisible(false, findViewById(R.id.textRouterStatusInfo))
        findViewById<TextView>(R.id.textRouterStatus).text = getString(R.string.text_router_status_one)
        findViewById<BindProcessStatusView>(R.id.bindProcessStatusView).setStatus(BindProcessStatusView.ProcessStep.ROUTER_NAME_CHECK_OK)
        findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).setStatus(BindProcessTitleView.TitleStep.CHECK_ROUTER_OK)
        findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_blue_26_btn_selector)
        findViewById<QyButton>(R.id.sureBtn).setText("下一步")
        findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#FFFFFF"))
        findViewById<QyButton>(R.id.sureBtn).setClickAble(true)
        findViewById<QyButton>(R.id.sureBtn).setLoading(false)
    }

    //输入管理员账号信息
    override fun inputAdminPwStatus() {
        // Hides the login-fail text that loginAdminPwFailStatus shows, so re-entering this state
        // clears an earlier error.
        AppUtils.helpers.setViewsShowOrGone(true, findViewById(R.id.ly_close), findViewById(R.id.lyAdminPw), findViewById(R.id.textRouterStatus), findViewById(R.id.textRouterStatusInfo)
                , findViewById(R.id.bindProcessTitleView))
        AppUtils.helpers.setViewsShowOrGone(false, findViewById(R.id.textLoginFail), findViewById(R.id.bindProcessStatusView), findViewById(R.id.lyInstallPlugIn))
        findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).setStatus(BindProcessTitleView.TitleStep.INPUT_PWD)
        findViewById<TextView>(R.id.textRouterStatus).text = getString(R.string.text_router_status_two)
        findViewById<TextView>(R.id.textRouterStatusInfo).text = getString(R.string.text_router_status_info_two)
        findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_blue_26_btn_selector)
        findViewById<QyButton>(R.id.sureBtn).setText("下一步")
        findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#FFFFFF"))
        findViewById<QyButton>(R.id.sureBtn).setClickAble(true)
        findViewById<QyButton>(R.id.sureBtn).setLoading(false)
        // Runs after the generic enable above, so the button ends up disabled again if either
        // field is blank.
        checkInputStatus()
        AppUtils.helpers.reportUv(context, "signrouter_uv")
    }

    //登录管理员账号失败
    override fun loginAdminPwFailStatus() {
        // Shows the credential form with the failure text. The LOGIN_FAIL step makes the next
        // click resubmit.
        AppUtils.helpers.setViewsShowOrGone(true, findViewById(R.id.ly_close), findViewById(R.id.textLoginFail),
                findViewById(R.id.lyAdminPw), findViewById(R.id.textRouterStatus), findViewById(R.id.textRouterStatusInfo)
                , findViewById(R.id.bindProcessTitleView))
        AppUtils.helpers.setViewsShowOrGone(false, findViewById(R.id.bindProcessStatusView), findViewById(R.id.lyInstallPlugIn))
        findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).setStatus(BindProcessTitleView.TitleStep.LOGIN_FAIL)
        findViewById<TextView>(R.id.textRouterStatus).text = getString(R.string.text_router_status_two)
        findViewById<TextView>(R.id.textRouterStatusInfo).text = getString(R.string.text_router_status_info_two)
        findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_blue_26_btn_selector)
        findViewById<QyButton>(R.id.sureBtn).setText("下一步")
        findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#FFFFFF"))
        findViewById<QyButton>(R.id.sureBtn).setClickAble(true)
        findViewById<QyButton>(R.id.sureBtn).setLoading(false)
    }

    //插件安装中
    override fun installPlusInStatus() {
        // Disabling the seek bar keeps the user from dragging the displayed progress.
        findViewById<SeekBar>(R.id.seekBar).isEnabled = false
        AppUtils.helpers.setViewsShowOrGone(true, findViewById(R.id.ly_close), findViewById(R.id.lyInstallPlugIn), findViewById(R.id.seekBar)
                , findViewById(R.id.textProgress), findViewById(R.id.bindProcessTitleView))
        AppUtils.helpers.setViewsShowOrGone(false, findViewById(R.id.lyRouterInfo), findViewById(R.id.lyAdminPw)
                , findViewById(R.id.bindProcessStatusView), findViewById(R.id.textRouterStatus), findViewById(R.id.textRouterStatusInfo),
                findViewById(R.id.textInstallSuccessInfo))
        findViewById<TextView>(R.id.textPlugInTitle).text = "安装插件"
        findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).setStatus(BindProcessTitleView.TitleStep.INSTALL_PLUS_IN)
        findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_gray_26_bg)
        findViewById<QyButton>(R.id.sureBtn).setText("下一步")
        findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#CCCCCC"))
        findViewById<QyButton>(R.id.sureBtn).setClickAble(false)
        findViewById<QyButton>(R.id.sureBtn).setLoading(false)
        findViewById<ImageView>(R.id.imageRouterHead).setImageResource(R.drawable.icon_install_plug_in)
        // The animation only shows progress on screen. The real install result arrives later
        // through installSuccessStatus or installFailStatus, which cancel it.
        startAnim()
        p?.installPlugIn(context)
    }

    //插件安装成功
    override fun installSuccessStatus() {
        // In bindMode 1 there is no success panel, and the screen goes straight to the success
        // screen.
        if (BindPlugInPresenter.bindMode == 1) {
            goToBindDeviceSuccess()
        } else {
            AppUtils.helpers.setViewsShowOrGone(true, findViewById(R.id.lyInstallPlugIn), findViewById(R.id.lyRouterInfo),
                    findViewById(R.id.bindProcessTitleView),
                    findViewById(R.id.textInstallSuccessInfo))
            AppUtils.helpers.setViewsShowOrGone(false, findViewById(R.id.ly_close), findViewById(R.id.textProgress), findViewById(R.id.seekBar)
                    , findViewById(R.id.lyAdminPw), findViewById(R.id.bindProcessStatusView), findViewById(R.id.textRouterStatus),
                    findViewById(R.id.textRouterStatusInfo))
            findViewById<TextView>(R.id.textPlugInTitle).text = "插件安装成功"
            findViewById<TextView>(R.id.textInstallSuccessInfo).text = "插件安装成功，并已完成联机宝账号绑定，快去试试加速吧~"
            findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).setStatus(BindProcessTitleView.TitleStep.INSTALL_PLUS_IN_OK)
            findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_blue_26_btn_selector)
            findViewById<QyButton>(R.id.sureBtn).setText("下一步")
            findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<QyButton>(R.id.sureBtn).setClickAble(true)
            findViewById<QyButton>(R.id.sureBtn).setLoading(false)
            findViewById<ImageView>(R.id.imageRouterHead).setImageResource(R.drawable.icon_install_plug_in)
            cancelAnim()
            // Fills the router panel and then leaves for the success screen right away, so the
            // panel is shown only briefly before finish.
            setRouterAccountWifiMsg()
            goToBindDeviceSuccess()
        }
    }

    //插件安装失败
    override fun installFailStatus() {
        // The failure event at the end is reported in both modes. Only mode 2 shows the
        // install-failure panel with the manual-install link.
        if (BindPlugInPresenter.bindMode == 1) {
            bindFailStatus(false)
        } else {
            AppUtils.helpers.setViewsShowOrGone(true, findViewById(R.id.lyInstallPlugIn), findViewById(R.id.seekBar)
                    , findViewById(R.id.textProgress), findViewById(R.id.bindProcessTitleView))
            AppUtils.helpers.setViewsShowOrGone(false, findViewById(R.id.lyRouterInfo), findViewById(R.id.lyAdminPw)
                    , findViewById(R.id.bindProcessStatusView), findViewById(R.id.textRouterStatus), findViewById(R.id.textRouterStatusInfo),
                    findViewById(R.id.textInstallSuccessInfo))
            findViewById<TextView>(R.id.textPlugInTitle).text = "插件安装失败"
            findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).setStatus(BindProcessTitleView.TitleStep.INSTALL_PLUS_IN_FAIL)
            findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_blue_26_btn_selector)
            findViewById<QyButton>(R.id.sureBtn).setText("重试")
            findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<QyButton>(R.id.sureBtn).setClickAble(true)
            findViewById<QyButton>(R.id.sureBtn).setLoading(false)
            findViewById<ImageView>(R.id.imageRouterHead).setImageResource(R.drawable.icon_install_plus_in_fail)
            // Replaces the progress text with a styled message whose underlined part opens a help
            // web page. The page's title text is passed along with the link.
            SpanUtils.with(findViewById<TextView>(R.id.textProgress))
                    .append("*请确保路由器网络畅通后重新尝试或尝试")
                    .setForegroundColor(Color.parseColor("#585F6E"))
                    .appendLine("手动安装")
                    .setUnderline()
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            CommonUtils.openWebPage(this@BindLjbPlugInActivity, "https://www.vendor.example/games/98385.html", "手动安装教程")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#0498FE")
                        }
                    })
                    .create()
            cancelAnim()
            // Resets the bar to 0 after the animation is cancelled, so the frozen progress value
            // is not left on screen.
            restSeekBar()
        }
        AppUtils.helpers.reportUv(context, "plug-ininstallfail_uv")
    }

    //绑定失败
    override fun bindFailStatus(permissionDenied: Boolean) {
        // The title view is made invisible rather than gone, and its step is still set below, so
        // the click handler sees BIND_PLUS_IN_FAIL and reruns the detection.
        AppUtils.helpers.setViewsShowOrInvisible(false, findViewById(R.id.bindProcessTitleView))
        AppUtils.helpers.setViewsShowOrGone(true, findViewById(R.id.lyInstallPlugIn), findViewById(R.id.lyRouterInfo), findViewById(R.id.textInstallSuccessInfo))
        AppUtils.helpers.setViewsShowOrGone(false, findViewById(R.id.textProgress), findViewById(R.id.seekBar)
                , findViewById(R.id.lyAdminPw), findViewById(R.id.bindProcessStatusView), findViewById(R.id.textRouterStatus), findViewById(R.id.textRouterStatusInfo))
        findViewById<TextView>(R.id.textPlugInTitle).text = "路由器绑定失败"
        // permissionDenied picks the message. It is true only from initData's missing-permission
        // branch and false from the timers and install failures.
        findViewById<TextView>(R.id.textInstallSuccessInfo).text = if (permissionDenied) "请确保授予了必要权限后重新尝试" else "请确保路由器网络畅通后重新尝试"
        findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).setStatus(BindProcessTitleView.TitleStep.BIND_PLUS_IN_FAIL)
        findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_blue_26_btn_selector)
        findViewById<QyButton>(R.id.sureBtn).setText("重新绑定")
        findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#FFFFFF"))
        findViewById<QyButton>(R.id.sureBtn).setClickAble(true)
        findViewById<QyButton>(R.id.sureBtn).setLoading(false)
        findViewById<ImageView>(R.id.imageRouterHead).setImageResource(R.drawable.icon_bind_plus_in_fail)
        cancelAnim()
        setRouterAccountWifiMsg()
        AppUtils.helpers.reportUv(context, "inbingdingfail_uv")
    }

    /**
     * Uses the same layout and the same step as bindFailStatus, so a click also reruns the
     * detection. The title and message come from string resources instead.
     */
    override fun bindSameStatus() {

        AppUtils.helpers.setViewsShowOrInvisible(false, findViewById(R.id.bindProcessTitleView))
        AppUtils.helpers.setViewsShowOrGone(true, findViewById(R.id.lyInstallPlugIn), findViewById(R.id.lyRouterInfo), findViewById(R.id.textInstallSuccessInfo))
        AppUtils.helpers.setViewsShowOrGone(false, findViewById(R.id.textProgress), findViewById(R.id.seekBar)
                , findViewById(R.id.lyAdminPw), findViewById(R.id.bindProcessStatusView), findViewById(R.id.textRouterStatus), findViewById(R.id.textRouterStatusInfo))
        findViewById<TextView>(R.id.textPlugInTitle).text = StringUtils.getString(R.string.text_bind_title_one_0)
        findViewById<TextView>(R.id.textInstallSuccessInfo).text = StringUtils.getString(R.string.text_bind_title_two_8)
        findViewById<BindProcessTitleView>(R.id.bindProcessTitleView).setStatus(BindProcessTitleView.TitleStep.BIND_PLUS_IN_FAIL)
        findViewById<QyButton>(R.id.sureBtn).setBackground(R.drawable.button_blue_26_btn_selector)
        findViewById<QyButton>(R.id.sureBtn).setText("重新绑定")
        findViewById<QyButton>(R.id.sureBtn).setTextColor(Color.parseColor("#FFFFFF"))
        findViewById<QyButton>(R.id.sureBtn).setClickAble(true)
        findViewById<QyButton>(R.id.sureBtn).setLoading(false)
        findViewById<ImageView>(R.id.imageRouterHead).setImageResource(R.drawable.icon_bind_plus_in_fail)
        cancelAnim()
        setRouterAccountWifiMsg()
        AppUtils.helpers.reportUv(context, "inbingdingfail_uv")
    }

    private fun restSeekBar() {
        findViewById<SeekBar>(R.id.seekBar).progress = 0
    }

    //设置当前绑定的账号路由器信息
    private fun setRouterAccountWifiMsg() {
        // The Wi-Fi name is read back from the status view, where setWifiSSID stored it. The
        // router name is null when no device bean is set.
        findViewById<TextView>(R.id.textBindWifiName).text = findViewById<BindProcessStatusView>(R.id.bindProcessStatusView).getWifiName()
        findViewById<TextView>(R.id.textBindAccount).text = MemberManager.getUserName()
        findViewById<TextView>(R.id.textBindRouterType).text = DeviceManager.setBothDeviceBean?.getDeviceName()
    }

    /**
     * The name is always stored on the presenter and in the view, but only a non-blank name
     * advances the process step to WIFI_CHECK_OK. A blank name leaves the step as it was.
     */
    override fun setWifiSSID(name: String) {
        p?.wifiSsid = name
        findViewById<BindProcessStatusView>(R.id.bindProcessStatusView).setWifiName(name)
        if (!name.isBlank()) {
            findViewById<BindProcessStatusView>(R.id.bindProcessStatusView).setStatus(BindProcessStatusView.ProcessStep.WIFI_CHECK_OK)
        }
    }

    /**
     * An empty string clears the shown model. initStatus and checkWifiOkStatus rely on this to
     * reset the view.
     */
    override fun setRouterType(name: String) {
        findViewById<BindProcessStatusView>(R.id.bindProcessStatusView).setRouterModel(name)
    }

    /**
     * Focus is requested first so the cursor placed at the end is visible. If the field currently
     * shows plain text it becomes hidden, and in any other state it is shown.
     */
    private fun setShowEye(mEditText: EditText, switchEyeImage: ImageView) {
        mEditText.requestFocus()
        if (mEditText.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
            mEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            switchEyeImage.setImageResource(R.drawable.icon_eye_no)
        } else {
            mEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            switchEyeImage.setImageResource(R.drawable.icon_eye)
        }
        // Changing the transformation method can move the cursor, so it is placed back at the end
        // of the text. Any exception from that is ignored.
        try {
            mEditText.setSelection(mEditText.text.toString().length)
        } catch (e: Exception) {
        }
    }

    @SuppressLint("SetTextI18n", "Recycle")
    private fun startAnim() {
        // Cancels an earlier run so two animators never write to the same bar.
        mProgressAnimation?.cancel()
        mProgressAnimation = ValueAnimator.ofFloat(0f, 1f).setDuration(5000)
        // animatedValue goes from 0 to 1 over 5000 ms and is scaled by 99, then truncated. A value
        // of 0.5 gives 49 (49.5 rounded down), and the bar never passes 99 from the animation
        // alone.
        mProgressAnimation?.addUpdateListener { animation ->
            val x = ((animation?.animatedValue as Float) * 99).toInt()
            findViewById<SeekBar>(R.id.seekBar).progress = x
            findViewById<TextView>(R.id.textProgress).text = "正在下载插件…." + x + "%"
        }
        mProgressAnimation?.start()
    }


    /**
     * Clears the shared presenter fields so a later launch does not reuse this attempt's router
     * type or URL. Then it stops the bind session, closes the shared SSH connection, releases the
     * session and stops UDP, all before super.onDestroy.
     */
    override fun onDestroy() {
        cancelAnim()
        BindPlugInPresenter.mRouterType = null
        BindPlugInPresenter.cachedDownloadUrl = null
        p?.sshSession?.stopBind()
        SshManager.getInstance().disconnect()
        p?.sshSession?.release()
        UdpUtils.stopAllUdp()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgOperationEvent(msgEvent: MsgOperationEvent?) {
        // A null event or null flag is ignored.
        val integer = msgEvent?.flag
        if (integer != null) {
            // When a web page closes, the screen simulates a main-button click, which repeats
            // whatever action the current title step maps to.
            if (integer == MsgOperationEvent.MsgCommonWebPageClose) {
                findViewById<QyButton>(R.id.sureBtn).performButtonClick()
            }
        }
    }

    /**
     * 网络连接状态改变事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkStatusEvent(event: NetworkStatusEvent) {
        // Losing the connection shows a toast and the interface-failure state, which the user can
        // retry.
        if (!event.isConnect) {
            AppUtils.helpers.showToast("请连接WiFi")
            checkRouterInterfaceFailStatus()
        } else {
            // A reconnect restarts detection only on Wi-Fi while the app is in the foreground. It
            // resets to bindMode 2 and clears the cached type and URL first, so the new network is
            // detected from scratch.
            if (NetworkUtils.isWifiConnected(context) && !App.globals.isAppBackground) {
                BindPlugInPresenter.bindMode = 2
                BindPlugInPresenter.mRouterType = null
                BindPlugInPresenter.cachedDownloadUrl = null
                initStatus()
                AppUtils.helpers.showToast("WiFi已切换，请重新检测")
            }
        }
    }
}
