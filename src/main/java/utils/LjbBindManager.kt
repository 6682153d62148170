/*
 * Runs a device bind flow as a singleton state machine. Each step sets one shared BindState, kept
 * in the companion object, and posts it on the default EventBus so that screens can react. A UDP
 * search finds a device, and connectToDevice opens a local link to it and compares the phone's
 * DHCP gateway with the device host. The request methods then publish MQTT topics, and the replies
 * return through the on… handlers or the nested MqttCallBack classes. Most handlers act only when
 * the current state is the one they expect, so a reply that arrives in any other state is ignored.
 * Many branches split on whether the cached device reports isOlboxV4OrX1Pro.
 */
package utils

import app.settings.AppConstants
import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils

import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qiyou.mqtt.mqttv5.IPublishActionListener

import compose.utils.ComposeUtils

import mqtt.DeviceManager
import mqtt.LocalConnectListener
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import mqtt.enum_.LjbDevStatus
import mqtt.model.DeviceUdpModel
import mqtt.udp.UdpUtils

import models.LedColorModel
import models.LjbSwlinkDataBean
import models.NetBootprotoModel
import models.NetTypeCheckModel

import navigation.ActivityNavigator

import org.eclipse.paho.mqttv5.client.IMqttToken
import org.greenrobot.eventbus.EventBus

import ui.CableNotPluggedActivity
import ui.LjbNotNetworkHintActivity
import ui.RelayActivity
import ui.SelectNetworkTypeActivity
import ui.SettingIpAddressActivity
import ui.setting4pro.network.StaticIpDialog
import ui.setting4pro.network.bean.NetworkTypeGetBean
import ui.setting4pro.network.bean.NetworkTypeSetBean

import widget.ToastHelper

/**
 * The constructor is private, so the single instance comes from obtain or getInstance. The fields
 * below live on that instance, while the bind status lives in the companion and is also written by
 * the nested callback classes.
 */
class LjbBindManager private constructor() {

    /**
     * Counts connects in a row where no gateway could be read, as used by updateWifiStatus. It
     * goes back to 0 once MAX_RETRIES is reached.
     */
    private var connectFailCount = 0

    /**
     * Filled by onNetworkType when it picks staticIP, or by setNetworkType. openStaticIp reads it
     * to fill the V4/X1Pro dialog and clears it to null once the dialog is cancelled or submitted.
     */
    private var networkType: NetworkTypeGetBean? = null

    /**
     * 连接回调标志位，避免多次触发
     */
    private var pendingConnect = true

    /**
     * 状态定义
     */
    enum class BindState {
        /**
         * 初始化状态
         */
        initStatus,

        /**
         * 检测连接联机宝wifi状态
         */
        checkLjbWifiConnect,

        /**
         * 搜索联机宝设备状态
         */
        searchLjb,

        /**
         * 搜索联机宝设备失败或未找到状态
         */
        searchLjbFail,

        /**
         * 未连接联机宝wifi状态
         */
        noConnectWifi,

        /**
         * 已连接联机宝wifi状态
         */
        isConnectWifi,

        /**
         * 此联机宝已被绑定状态
         */
        alreadyBindLjb,

        /**
         * 无联网状态
         */
        noInternetConnectivity,

        /**
         * 联网状态
         */
        isInternetConnectivity,

        /**
         * 此联机宝搜索不到状态
         */
        noFindDevice,

        /**
         * 未登录状态
         */
        noLogin,

        /**
         * 已登录状态
         */
        isLogin,

        /**
         * 已初始化网络状态
         */
        isInitNetWork,

        /**
         * 未初始化网络状态
         */
        noInitNetWork,

        /**
         * 连接线插入联机宝状态
         */
        ljbCableUp,

        /**
         * 连接线未插入联机宝状态
         */
        ljbCableDown,

        /**
         *  检查有线状态
         */
        checkWiredConnect,

        /**
         *  wifi状态
         */
        wifiConnect,

        /**
         *  静态ip状态
         */
        staticIP,

        /**
         *  dhcp状态
         */
        dhcp,

        /**
         *  宽带状态
         */
        pppoe,

        /**
         * 绑定联机宝
         */
        bindLjb,

        /**
         * 不绑定联机宝
         */
        noBindLjb,

        /**
         *  跳转页面状态
         */
        jumpPage,
    }

    /**
     * Holds the singleton and the shared status. The nested SearchFailAction, SearchRetryAction
     * and LjbInitCallback change the flow only through setStatus and getStatus here.
     */
    companion object {

        private var instance: LjbBindManager? = null
        /**
         * Nullable, and setStatus and postStatus accept null, so a caller can leave the flow in no
         * state at all.
         */
        private var status: BindState? = BindState.initStatus

        /**
         * 单例获取
         */
        @JvmStatic
        fun obtain(): LjbBindManager = getInstance()

        @Synchronized
        @JvmStatic
        fun getInstance(): LjbBindManager {
            if (instance == null) {
                instance = LjbBindManager()
            }
            return instance!!
        }

        /**
         * 获取状态
         */
        fun getStatus(): BindState? {
            return status
        }

        /**
         * 设置状态
         */
        fun setStatus(state: BindState?) {
            status = state
        }

        /** 同 [setStatus] */
        fun postStatus(state: BindState?) = setStatus(state)

        /** 同 [getStatus] */
        fun currentStatus(): BindState? = getStatus()

        /**
         * 网关获取失败时，累计达到该次数后视为已连接
         */
        private const val MAX_RETRIES = 2
    }


    fun onInitCheck(netTypeCheckModel: NetTypeCheckModel) {
        // Acts only after LED handling has set noInternetConnectivity. ljbinit 0 maps to
        // noInitNetWork, and any other value maps to isInitNetWork, the same mapping that
        // LjbInitCallback uses.
        if (status == BindState.noInternetConnectivity) {
            status = when (netTypeCheckModel.ljbinit) {
                0 -> BindState.noInitNetWork
                else -> BindState.isInitNetWork
            }
            EventBus.getDefault().post(status)
        }
    }



    /**
     * 连接线/wifi   还是联网
     */
    fun onLedColor(ledColorModel: LedColorModel) {
        // Gated on isConnectWifi, which only updateWifiStatus sets. Any LED color other than the
        // one for LJB_FAIL counts as online.
        if (status == BindState.isConnectWifi) {
            status = if (ledColorModel.led_color != LjbDevStatus.LJB_FAIL.ledColor) {
                BindState.isInternetConnectivity
            } else {
                BindState.noInternetConnectivity
            }
            EventBus.getDefault().post(status)
        }
    }


    /**
     *  静态ip还是dhcp
     */
    fun onNetworkType(networkTypeGetBean: NetworkTypeGetBean) {
        // Accepted while the cable is up or during the wired check itself, which lets the reply to
        // checkWiredConnection decide the mode directly.
        if (status == BindState.ljbCableUp || status == BindState.checkWiredConnect) {
            status = if (networkTypeGetBean.type == "dhcp" && !networkTypeGetBean.ip.isNullOrEmpty() && networkTypeGetBean.ip != "0.0.0.0") {
                BindState.dhcp
            } else {
                // The bean is kept only on the staticIP branch, so that openStaticIp can edit and
                // republish it.
                networkType = networkTypeGetBean
                BindState.staticIP
            }
            EventBus.getDefault().post(status)
        }
    }

    /**
     *  静态ip还是dhcp
     */
    fun onBootproto(netBootprotoModel: NetBootprotoModel) {
        val curDeviceBean = DeviceManager.setBothDeviceBean
        // Covers devices that are not V4/X1Pro, or the case with no cached device. It is gated
        // only on ljbCableUp and, unlike onNetworkType, stores nothing in networkType.
        if ((curDeviceBean == null || !curDeviceBean.isOlboxV4OrX1Pro) && status == BindState.ljbCableUp) {
            status = if (netBootprotoModel.bootproto == "dhcp" && !netBootprotoModel.ip.isNullOrEmpty() && netBootprotoModel.ip != "0.0.0.0") {
                BindState.dhcp
            } else {
                BindState.staticIP
            }
            EventBus.getDefault().post(status)
        }
    }


    /**
     *  宽带状态
     */
    fun setPppoeStatus() {
        // Not gated on the current state: it overwrites whatever step the flow was in.
        status = BindState.pppoe
        EventBus.getDefault().post(status)
    }


    /**
     * 连接线在 or 外，设置wifi中继
     */
    fun onWiredCheck(netTypeCheckModel: NetTypeCheckModel) {
        if (status == BindState.checkWiredConnect) {
            // Only the exact string "up" counts as plugged in. Any other value, null included,
            // gives ljbCableDown.
            status = if (netTypeCheckModel.ifstatus == "up") {
                BindState.ljbCableUp
            } else {
                BindState.ljbCableDown
            }
            EventBus.getDefault().post(status)
        }
    }

    /**
     * 连接线在 or 外，设置wifi中继
     */
    fun onSwlinkData(ljbSwlinkDataBean: LjbSwlinkDataBean) {
        val curDeviceBean = DeviceManager.setBothDeviceBean
        // Swlink link data drives the cable state only for V4/X1Pro devices, and only from
        // noInternetConnectivity or the wired check.
        if (curDeviceBean != null && curDeviceBean.isOlboxV4OrX1Pro) {
            if (status == BindState.noInternetConnectivity || status == BindState.checkWiredConnect) {
                // A missing wan object or any link value other than 1 counts as unplugged.
                status = if (ljbSwlinkDataBean.wan?.link == 1) {
                    BindState.ljbCableUp
                } else {
                    BindState.ljbCableDown
                }
                EventBus.getDefault().post(status)
            }
        }
    }


    /**
     * 设置网络类型
     */
    fun setNetworkType(networkType: NetworkTypeGetBean?) {
        this.networkType = networkType
    }


    /**
     * 本地连接联机宝
     */
    fun connectToDevice(deviceUdpModel: DeviceUdpModel) {
        // Posted before any connect work, so the UI can show the checking state while the link is
        // being set up.
        status = BindState.checkLjbWifiConnect
        EventBus.getDefault().post(status)

        // A retry's link replaces the last try's, which is closed first: under the one client id
        // the two would drop each other, and the last try's listener would close the new link.
        DeviceManager.clearCacheBindDevice()
        DeviceManager.createCacheBindDevice(deviceUdpModel)
        // Reset for every attempt so that the listener below handles just the first result of this
        // attempt. Later callbacks find the flag false and do nothing.
        pendingConnect = true
        DeviceManager.setBothDeviceBean?.addConnectListener(object : LocalConnectListener {
            override fun onConnectListener(success: Boolean, message: String?) {
                if (pendingConnect) {
                    pendingConnect = false
                    if (success) {
                        if (DeviceManager.setBothDeviceBean != null) {
                            // On success, the gateway check decides the wifi state first, and then
                            // the firmware version is requested over the new link.
                            updateWifiStatus(deviceUdpModel)
                            DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_DEV_FIRMWARE_VERSION_GET.topic)
                        }
                    } else {
                        if (DeviceManager.setBothDeviceBean != null) {
                            // A failed connect closes the local link. The status stays at
                            // checkLjbWifiConnect.
                            DeviceManager.setBothDeviceBean?.disConnectLocal()
                        }
                    }
                }

            }
        })
        // Started only after the listener is attached, so the listener is already in place for the
        // result.
        DeviceManager.setBothDeviceBean?.connectLocal(callFlag = "BoxBindPage")
    }


    /**
     * 检测是否登录
     */
    /** 绑定流程中登录成功后，若停在未登录状态则重新检查登录并继续 */
    fun onLoginSuccess() {
        // Has an effect only when the flow stopped at noLogin. In any other state, a login success
        // does not move the flow.
        if (status == BindState.noLogin) checkLogin()
    }

    fun checkLogin() {
        // A valid login moves straight to bindLjb, and otherwise to noLogin, where onLoginSuccess
        // picks the flow up again.
        status = if (AppUtils.isLoginValid(false, true)) {
            BindState.bindLjb
        } else {
            BindState.noLogin
        }
        EventBus.getDefault().post(status)
    }


    /**
     * 读取网络模式
     */
    fun requestWanConfig() {
        val curDeviceBean = DeviceManager.setBothDeviceBean
        // V4/X1Pro devices are asked for the router net conf, and all others for the WAN conf.
        if (curDeviceBean != null && curDeviceBean.isOlboxV4OrX1Pro) {
            DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_GET.topic)
        } else {
            DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_WAN_CONF_GET.topic)
        }
    }

    /**
     * 读取联机宝灯色
     */
    fun requestLedColor() {
        DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_LED_COLOR_GET.topic)
    }

    /**
     * 必须设置状态后，才需要跳这些页面
     */
    fun jumpSelectNetworkType() {
        // jumpPage is a state that none of the reply handlers accept, so replies that come late
        // after the page opens cannot redo a transition.
        status = BindState.jumpPage
        EventBus.getDefault().post(status)
        ActivityNavigator.from(getActivity()).to(SelectNetworkTypeActivity::class.java).start()
    }


    /**
     * 进入wifi中继界面
     */
    fun startWifiConnect() {
        status = BindState.wifiConnect
        EventBus.getDefault().post(status)
        // Marks the bind flow as the source of the device settings before the relay screen opens.
        DeviceManager.curBoxSetFromSource = AppConstants.FirmwareAction.FwBind

        // For V2, V3 and V3C, the Compose relay screen is used only when compareVersion returns 1
        // against that type's threshold (2.7.0, 3.1.6 and 3.0.1), and otherwise RelayActivity. Any
        // other type, or no cached device, goes to the Compose screen.
        if (DeviceManager.setBothDeviceBean?.getHardwareType() == DeviceUdpModel.DevModeType.V2) {
            if (CommonUtils.compareVersion(DeviceManager.setBothDeviceBean?.getHardwareFirmwareVersion(), "2.7.0") == 1) {
                // The bindLjb flag tells the Compose relay screen that it was opened from the bind
                // flow.
                val bundle = Bundle().apply { putBoolean("bindLjb", true) }
                ComposeUtils.startComposeActivity(getActivity(), "WIRELESS_RELAY", bundle)
            } else {
                ActivityNavigator.from(getActivity()).to(RelayActivity::class.java).start()
            }
        } else if (DeviceManager.setBothDeviceBean?.getHardwareType() == DeviceUdpModel.DevModeType.V3) {
            if (CommonUtils.compareVersion(DeviceManager.setBothDeviceBean?.getHardwareFirmwareVersion(), "3.1.6") == 1) {
                val bundle = Bundle().apply { putBoolean("bindLjb", true) }
                ComposeUtils.startComposeActivity(getActivity(), "WIRELESS_RELAY", bundle)
            } else {
                ActivityNavigator.from(getActivity()).to(RelayActivity::class.java).start()
            }
        } else if (DeviceManager.setBothDeviceBean?.getHardwareType() == DeviceUdpModel.DevModeType.V3C) {
            if (CommonUtils.compareVersion(DeviceManager.setBothDeviceBean?.getHardwareFirmwareVersion(), "3.0.1") == 1) {
                val bundle = Bundle().apply { putBoolean("bindLjb", true) }
                ComposeUtils.startComposeActivity(getActivity(), "WIRELESS_RELAY", bundle)
            } else {
                ActivityNavigator.from(getActivity()).to(RelayActivity::class.java).start()
            }
        } else {
            val bundle = Bundle().apply { putBoolean("bindLjb", true) }
            ComposeUtils.startComposeActivity(getActivity(), "WIRELESS_RELAY", bundle)
        }
    }

    /**
     * 进入静态ip界面
     */
    fun openStaticIp() {
        status = BindState.jumpPage
        EventBus.getDefault().post(status)
        val curDeviceBean = DeviceManager.setBothDeviceBean
        // V4/X1Pro devices edit the stored bean in a dialog, but only if networkType is non-null.
        // Otherwise the status still becomes jumpPage and no page opens. Other devices open
        // SettingIpAddressActivity.
        if (curDeviceBean != null && curDeviceBean.isOlboxV4OrX1Pro) {
            networkType?.let {
                StaticIpDialog.show(App.getInstance().getmCurrentActivity(), it, {
                    // Cancelling the dialog drops the stored bean.
                    setNetworkType(null)
                }, { ip, mask, gw, dns ->
                    it.ip = ip
                    it.mask = mask
                    it.gw = gw
                    it.dns = dns
                    it.type = "staticip"
                    DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_SET.topic, Gson().toJson(it), listener = object : IPublishActionListener {
                        override fun onSuccess(asyncActionToken: IMqttToken?) {
                            ToastHelper.getInstance().showShadeToast(App.getContext(), "设置成功", 2)
                        }

                        override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                            ToastHelper.getInstance().showShadeToast(App.getContext(), "设置错误，请重试", 2)
                        }

                        override fun onConnectionLost() {
                        }
                    })
                    // Cleared right after the publish call, without waiting for the
                    // acknowledgement that shows the toast.
                    networkType = null
                })
            }
        } else {
            ActivityNavigator.from(getActivity()).to(SettingIpAddressActivity::class.java).start()
        }
    }

    /**
     * 必须设置状态后，才需要跳这些页面
     */
    fun jumpLjbNotNetwork() {
        // Sets jumpPage, like the other jump methods, before the hint page opens.
        status = BindState.jumpPage
        EventBus.getDefault().post(status)
        ActivityNavigator.from(getActivity()).to(LjbNotNetworkHintActivity::class.java).start()
    }

    /**
     * 必须设置状态后，才需要跳这些页面
     */
    fun jumpCableNotPlugged() {
        status = BindState.jumpPage
        EventBus.getDefault().post(status)
        ActivityNavigator.from(getActivity()).to(CableNotPluggedActivity::class.java).start()
    }

    /**
     * 检测网络连接
     */
    fun requestNetworkStatus() {
        val curDeviceBean = DeviceManager.setBothDeviceBean
        // V4/X1Pro devices with no internet are asked for their conn type with LjbInitCallback
        // handling the reply. Otherwise they are asked for swlink data. Other devices always get
        // the conn type query.
        if (curDeviceBean != null && curDeviceBean.isOlboxV4OrX1Pro) {
            if (status == BindState.noInternetConnectivity) {
                DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_CONNTYPE_GET.topic, false, 3, callBack = LjbInitCallback())
            } else {
                DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_SWLINK_GET.topic)
            }
        } else {
            DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_CONNTYPE_GET.topic)
        }
    }

    /**
     * 检测有线插入还是拔出
     */
    fun checkWiredConnection() {
        // Must be set before the query, because onWiredCheck, onNetworkType and onSwlinkData all
        // accept replies in checkWiredConnect.
        status = BindState.checkWiredConnect
        EventBus.getDefault().post(status)
        val curDeviceBean = DeviceManager.setBothDeviceBean
        if (curDeviceBean != null && curDeviceBean.isOlboxV4OrX1Pro) {
            // For V4/X1Pro, the reply goes only to NetworkTypeCallback, which may first switch the
            // device to dhcp and then queries swlink.
            DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_GET.topic, false, 3, onlyCallBack = true, callBack = NetworkTypeCallback())
        } else {
            DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_NETWORK_CONNTYPE_GET.topic)
        }
    }

    /**
     * 网关
     */
    fun getGatewayIp(): String? {
        // Any exception, for example a failed system-service lookup, makes this return null.
        try {
            val wm = getActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return intToIp(wm.dhcpInfo.gateway)
        } catch (e: Exception) {
        }
        return null
    }


    /**
     * 获取弹窗上下文
     */
    fun getActivity(): Activity {
        // The current activity from App is the context for every page jump, dialog and gateway
        // lookup here.
        return App.getInstance().getmCurrentActivity()
    }

    /**
     * 网络类型
     */
    fun getNetworkType(): NetworkTypeGetBean? {
        return networkType
    }

    /**
     * 将整数形式的IP地址转换为字符串形式
     *
     * @param ip 整数形式的IP地址
     * @return 对应的字符串形式的IP地址
     */
    fun intToIp(ip: Int): String? {
        return (ip and 0xFF).toString() + "." + (ip shr 8 and 0xFF) + "." + (ip shr 16 and 0xFF) + "." + (ip shr 24 and 0xFF)
    }


    /**
     *  查看联机宝结果
     */
    private fun updateWifiStatus(deviceUdpModel: DeviceUdpModel) {
        // Decides whether the phone is on the device's own wifi by checking whether the DHCP
        // gateway contains the device host. A null host becomes an empty string, which any gateway
        // contains.
        val gatewayIp = NetworkHelper.getDhcpGateway(getActivity())
        if (gatewayIp != null) {
            if (gatewayIp.contains(deviceUdpModel.host ?: "")) {
                status = BindState.isConnectWifi
                EventBus.getDefault().post(status)
            } else {
                status = BindState.noConnectWifi
                EventBus.getDefault().post(status)
            }
        } else if (connectFailCount + 1 >= MAX_RETRIES) {
            connectFailCount = 0
            status = BindState.isConnectWifi
            EventBus.getDefault().post(status)
        } else {
            connectFailCount += 1
            status = BindState.noConnectWifi
            EventBus.getDefault().post(status)
        }
    }

    /**
     * 搜索联机宝
     */
    fun startSearchLjb() {
        UdpUtils.sendUdpForFindLjb(callBack = object : UdpUtils.UdpDeviceCallBack {
            override fun start() {
                // The search start is announced only once the UDP helper reports that it has
                // started.
                status = BindState.searchLjb
                EventBus.getDefault().post(status)
            }

            override fun device(deviceUdpModel: DeviceUdpModel) {
                // Replies with an empty host are skipped without any state change.
                if (!TextUtils.isEmpty(deviceUdpModel.host)) {
                    // A mode that starts with the QYPLUG_ prefix ends the search as searchLjbFail.
                    if (!TextUtils.isEmpty(deviceUdpModel.mode) && deviceUdpModel.mode?.startsWith("QYPLUG_") == true) {
                        status = BindState.searchLjbFail
                        EventBus.getDefault().post(status)
                        return
                    }
                    // A reply whose curDeviceFlag matches any device in allDeviceList is treated
                    // as already bound. This posts alreadyBindLjb and shows a confirmation dialog
                    // instead of connecting.
                    val matchedDevice = DeviceManager.allDeviceList.firstOrNull { it.curDeviceFlag == deviceUdpModel.curDeviceFlag }
                    if (matchedDevice != null) {
                        status = BindState.alreadyBindLjb
                        EventBus.getDefault().post(status)

                        val title = StringUtils.getString(R.string.text_bind_title_two_8)
                        val body = StringUtils.getString(R.string.text_bind_title_one_0)
                        val action = StringUtils.getString(R.string.hint_text_sure)
                        CommonDialog.show(CommonDialog(
                            title = SpannableString(title),
                            mPrimaryBtnText = body,
                            mDefaultBtnText = action
                        ))
                    } else {
                        val gateway = NetworkHelper.getDhcpGateway(getActivity())
                        AppUtils.logLongMessage("搜到联机宝==" + deviceUdpModel.host + "===>网关地址" + gateway + "(${AppConstants.LogTag.BIND})")
                        // 取不到网关时也继续连接
                        val isConnectWifi = gateway == null || gateway.contains(deviceUdpModel.host ?: "")
                        if (isConnectWifi) {
                            // Connecting runs on the UI thread, and then the search dialog is
                            // closed. A failure to dismiss is only printed.
                            getActivity().runOnUiThread {
                                connectToDevice(deviceUdpModel)
                            }
                            try {
                                DialogManager.getInstance().dialog?.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // On a gateway/host mismatch, the reply is only logged and the status
                            // does not change.
                            AppUtils.logLongMessage("搜索联机宝Err===>网关地址和host地址不匹配,skip")
                        }
                    }
                }
            }

            override fun timeOut() {
                try {
                    // On timeout, the no-device dialog offers two actions: fail, which posts
                    // searchLjbFail, and retry, which restarts the search.
                    DialogManager.getInstance().showNoFindDevice(getActivity(), SearchFailAction,
                        SearchRetryAction(this@LjbBindManager)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun error(errMsg: String?) {
                // A UDP error ends the search as searchLjbFail.
                status = BindState.searchLjbFail
                EventBus.getDefault().post(status)
            }
        })
    }


    /**
     * A stateless object passed as the fail action of the no-device dialog.
     */
    object SearchFailAction : Function0<Unit> {
        override fun invoke() {
            setStatus(BindState.searchLjbFail)
            EventBus.getDefault().post(getStatus())
        }
    }

    class SearchRetryAction(
        private val manager: LjbBindManager
    ) : Function0<Unit> {

        override fun invoke() {
            // searchLjb is posted at once, and then again when the new search's start() fires.
            setStatus(BindState.searchLjb)
            EventBus.getDefault().post(getStatus())
            manager.startSearchLjb()
        }
    }

    /**
     * Handles the router net conf reply during the wired check on V4/X1Pro devices. Every path
     * here ends with a swlink query, either directly or after a dhcp switch.
     */
    class NetworkTypeCallback : MqttCallBack {

        override fun result(success: Boolean, value: String?) {
            if (success) {
                val typeGet = Gson().fromJson(value, NetworkTypeGetBean::class.java)
                // 宽带或中继模式时切换为dhcp
                if (typeGet.type == "pppoe" || typeGet.type == "wisp") {
                    val setBean = NetworkTypeSetBean(
                        "dhcp", NetworkTypeSetBean.Dhcp("", ""), null, null, null
                    )
                    DeviceManager.setBothDeviceBean?.sendMessage(
                        MqttDataProcessing.MqttTopicEnum.TOPIC_ROUTER_NETWORK_NET_CONF_SET.topic, Gson().toJson(setBean),
                        listener = PublishAckListener()
                    )
                } else {
                    // Other types, and a failed query below, go straight to the swlink query.
                    DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_SWLINK_GET.topic)
                }
            } else {
                DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_SWLINK_GET.topic)
            }
        }

        /**
         * Decides when to query swlink after the dhcp set is published.
         */
        class PublishAckListener : IPublishActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                // swlink is queried 5000 ms after the set is acknowledged. A failed or lost
                // publish queries swlink at once.
                AppUtils.runDelayedAfterLoading(5000, SwlinkQueryAction)
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                SwlinkQueryAction.invoke()
            }

            override fun onConnectionLost() {
                SwlinkQueryAction.invoke()
            }

            /**
             * Shared by the delayed and the immediate paths, so each path sends the same swlink
             * query.
             */
            object SwlinkQueryAction : Function0<Unit> {
                override fun invoke() {
                    DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_SWLINK_GET.topic)
                }
            }
        }
    }

    /**
     * Applies the same ljbinit mapping as onInitCheck, but without checking the current status
     * first. A failed query falls back to a swlink query.
     */
    class LjbInitCallback : MqttCallBack {
        override fun result(success: Boolean, value: String?) {
            if (success) {
                val checkModel = Gson().fromJson(value, NetTypeCheckModel::class.java)
                setStatus(
                    when (checkModel.ljbinit) {
                        0 -> BindState.noInitNetWork
                        else -> BindState.isInitNetWork
                    }
                )
                EventBus.getDefault().post(getStatus())
            } else {
                DeviceManager.setBothDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_DEVLIST_SWLINK_GET.topic)
            }
        }
    }
}
