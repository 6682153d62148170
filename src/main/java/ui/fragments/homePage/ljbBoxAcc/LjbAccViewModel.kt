/*
 * Drives the home page's list of bound devices: it loads them through DeviceManager, keeps the
 * selected device flag in DeviceManager, and reports state to the UI through LiveData fields.
 * loadMainFirmwareDevice resets the selection state and clears the list, then fills mainDeviceList
 * and the adapter in the DeviceManager.loadBindDeviceList callback. It also attaches a
 * local-connect listener to each device and starts an external MQTT connect or subscribe once
 * DeviceManager's render latch opens. Its last step publishes preRenderLjbFragment. The observer
 * is then expected to call loadMainFirmwareDeviceContinue, which picks a device and routes it
 * through execLjbDeviceClick. That method sets the current flag, refreshes the UI, sends the
 * activation request and may hand the flag over to the Steam Deck entry.
 */
package ui.fragments.homePage.ljbBoxAcc

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.threadpool.PoolRunnable
import com.blankj.utilcode.util.NetworkUtils
import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.net.requester.QyNetRequester
import events.BindDeviceSuccessEvent
import events.MsgOperationEvent
import events.post
import models.DeviceOnlineStatusBean
import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.ExtConnectListener
import mqtt.LocalConnectListener
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import mqtt.MqttManager
import mqtt.model.DeviceUdpModel
import net.NetService
import org.greenrobot.eventbus.EventBus
import ui.MainActivity
import ui.fragments.homePage.AccHomeFragment
import ui.fragments.homePage.ljbBoxAcc.LjbAccFragment.HomeStateType
import ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment
import utils.AppUtils
import viewmodel.BaseViewModel

class LjbAccViewModel : BaseViewModel() {

    // 加载固件设备列表
    private var lastLoadFirmwareDeviceMills: Long = 0L

    // ljb 首页操作
    var mainDevicesAdapter: BindDevicesAdapter? = null
    /**
     * Starts as null, becomes LoadingBox while a load runs, then ends as LoadBoxErr, UnBindBox or
     * LoadBoxOk.
     */
    val changeHomeStateType: MutableLiveData<HomeStateType> by lazy { MutableLiveData(null) }
    /**
     * Set at the end of each non-empty load, to the newly bound device or to null, so observers
     * can go on to loadMainFirmwareDeviceContinue.
     */
    val preRenderLjbFragment: MutableLiveData<DeviceBean?> by lazy { MutableLiveData(null) }
    /**
     * Carries the curDeviceFlag of the device just selected by execLjbDeviceClick.
     */
    val changeLjbFragmentUi: MutableLiveData<String?> by lazy { MutableLiveData(null) }
    /**
     * True once mainDeviceList holds 5 or more devices; Steam Deck entries count toward the limit
     * even though the adapter hides them.
     */
    val maxDeviceNum: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    // 主页绑定的设备
    val mainDeviceList = arrayListOf<DeviceBean>()

    // 代码触发
    // 手动触发标记
    // 1. 手动点击
    // 2. 因为某种情况下需要点击某个按钮，触发的
    @SuppressLint("NotifyDataSetChanged")
    fun execLjbDeviceClick(itemDevice: DeviceBean?, isHandChange: Boolean? = false) {

        AppUtils.logLongMessage("===execLjbDeviceClick=====>$isHandChange=====>${itemDevice?.curDeviceFlag}====>${itemDevice?.localConnect}")

        // On the Steam Deck top tab, a call made by code (not by hand) moves the current flag to
        // the Steam Deck device and keeps the previous flag in lastLjbFragmentFlag. This lets the
        // regular page be restored later.
        fun checkSetSdFlagAction() {
            // 不是手动触发
            if (true != isHandChange) {
                if (AccHomeFragment.AccTopType.STEAMDECK == MainActivity.mainActivity?.accFragmentInstance()?.curAccTopType()) {
                    // 记录ljb标记，切换到sd
                    DeviceManager.lastLjbFragmentFlag = DeviceManager.curDevFragmentFlag
                    DeviceManager.curDevFragmentFlag = DeviceManager.curSteamDeckDevFlag
                }
            }
        }

        // With no device there is nothing to select or activate, so only the Steam Deck handover
        // can happen.
        if (null == itemDevice) {
            checkSetSdFlagAction()
            return
        }

        // 手动触发
        if (true == isHandChange) {
            // 当前主设备手动触发切换
            if (itemDevice.isCurActiveDevice) {
                // Tapping the device that is already active changes nothing: no refresh and no
                // activation request.
                checkSetSdFlagAction()
                return
            }
        }

        DeviceManager.curDevFragmentFlag = itemDevice.curDeviceFlag

        // The whole list is redrawn so that the selection marker follows the new
        // curDevFragmentFlag.
        mainDevicesAdapter?.notifyDataSetChanged()
        changeLjbFragmentUi.value = DeviceManager.curDevFragmentFlag
        val ljbDeviceFragment = DeviceManager.getLjbDeviceFragment()
        // The tag passed here lets the fragment's check be traced back to this caller in the logs.
        ljbDeviceFragment?.execInitCheckOperation("execLjbDeviceClick")
        MsgOperationEvent(MsgOperationEvent.MsgShowLjbHostAdTips).post()

        // Only regular boxes are activated on the server; a missing sn or mac is sent as an empty
        // string.
        if (!itemDevice.isSteamDeck) {
            // 调用激活接口
            QyNetRequester.instance.execNetApiRequest(
                NetService::class.java,
                object :
                    QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService.postForm(
                            "/api/common_bll/v2/ljb/device_active", mapOf(
                                "sn" to (itemDevice.deviceSn ?: ""),
                                "mac" to (itemDevice.deviceRealMac ?: "")
                            )
                        )
                    }
                },
                null,
                false,
                false,
                true,
                curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterCallback<String> {
                    // The response is ignored; activation does not block or change the selection.
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    }
                }
            )
        }
        // Runs last so it can override the flag set above. For example, device A is picked by code
        // while the STEAMDECK tab is shown: cur becomes A, then last becomes A and cur becomes the
        // Steam Deck flag.
        checkSetSdFlagAction()
    }

    // 加载主固件设备
    @SuppressLint("NotifyDataSetChanged")
    fun loadMainFirmwareDevice(callFlag: String? = null, callParam: Any? = null) {

        AppUtils.logLongMessage("====loadMainFirmwareDevice============>callFlag:$callFlag==>callParam:$callParam")

        // 1、1秒内的重复调用直接跳过
        if (System.currentTimeMillis() - lastLoadFirmwareDeviceMills <= 1000) {
            AppUtils.logLongMessage("====loadMainFirmwareDevice========lastLoadFirmwareDeviceMills:${lastLoadFirmwareDeviceMills}====>skip:$callFlag")
            return
        }
        // 2、只在网络为true的情况下
        if (NetworkUtils.isConnected()) {
            // The stamp is only set while the network is connected, so a call made offline does
            // not block a retry right after the connection comes back.
            lastLoadFirmwareDeviceMills = System.currentTimeMillis()
        }

        // Selection state is reset before reloading; a non-null Steam Deck flag is first kept in
        // lastSteamDeckDevFlag.
        DeviceManager.curDevFragmentFlag = null
        DeviceManager.lastLjbFragmentFlag = null

        if (null != DeviceManager.curSteamDeckDevFlag) {
            DeviceManager.lastSteamDeckDevFlag = DeviceManager.curSteamDeckDevFlag
        }
        DeviceManager.curSteamDeckDevFlag = null

        mainDeviceList.clear()
        // Clearing first makes stale devices disappear while the asynchronous load runs.
        mainDevicesAdapter?.setList(mainDeviceList)

        // 变化中
        changeHomeStateType.value = HomeStateType.LoadingBox
        DeviceManager.pluginUpdatedTipsInfoMap.clear()
        MsgOperationEvent(MsgOperationEvent.MsgShowLjbHostAdTips).post()
        DeviceManager.loadBindDeviceList { deviceList, activeDevFlag, isLoadFail ->

            AppUtils.logLongMessage("====loadMainFirmwareDevice========deviceList:$deviceList==>activeDevFlag:$activeDevFlag==>isLoadFail:$isLoadFail")

            // An empty or null result shows LoadBoxErr only for a logged-in user whose load
            // failed, and UnBindBox otherwise. It returns before any MQTT setup.
            if (deviceList.isNullOrEmpty()) {
                changeHomeStateType.value =
                    if (AppUtils.isLoggedIn() && isLoadFail) HomeStateType.LoadBoxErr else HomeStateType.UnBindBox

                MsgOperationEvent(
                    flag = MsgOperationEvent.MsgRefreshP2pStreamStatusList,
                    paramString = "loadMainFirmwareDevice(${changeHomeStateType.value.toString()})"
                ).post()
                return@loadBindDeviceList
            }

            // 未加入的设备加入主页列表，并设置本地连接监听
            deviceList.forEach { deviceBean ->
                val temp = mainDeviceList.firstOrNull { it.curDeviceFlag == deviceBean.curDeviceFlag }
                if (null == temp) {
                    mainDeviceList.add(deviceBean)
                }
                deviceBean.connectListener = object : LocalConnectListener {
                    override fun onConnectListener(isSuccess: Boolean, errMsg: String?) {

                        AppUtils.logLongMessage("=====loadMainFirmwareDevice===onConnectListener===>deviceBean:${deviceBean.curDeviceFlag}===>isSuccess:$isSuccess errMsg:$errMsg")

                        if (!isSuccess) {
                            // 本地网络权限被拒绝时不处理
                            if (errMsg == "sendto failed: EPERM (Operation not permitted)") {
                                return
                            }
                            // 通过消息获取固件版本信息
                            deviceBean.sendMessage(
                                MqttDataProcessing.MqttTopicEnum.TOPIC_DEV_FIRMWARE_VERSION_GET.topic, true, 5,
                                callBack = object : MqttCallBack {
                                    override fun result(success: Boolean, value: String?) {

                                        AppUtils.logLongMessage("=====onConnectListener===TOPIC_DEV_FIRMWARE_VERSION_GET:${deviceBean.curDeviceFlag}===>isSuccess:$success")

                                        if (success) {
                                            DeviceManager.cacheDeviceVersionInfo(deviceBean, value)
                                        }

                                        DeviceOnlineStatusBean(success).supplyBaseInfo(deviceBean = deviceBean)
                                            .post()
                                    }
                                }
                            )
                        } else {
                            val ingLjbDeviceFragment =
                                DeviceManager.getLjbDeviceFragment(deviceBean.curDeviceFlag)
                            ingLjbDeviceFragment?.let {
                                // When the local connection succeeds, the open device page shows
                                // FindingDevice while its host list is null or empty, and
                                // HasDevice otherwise.
                                it.changeFirmwarePageState(
                                    if (it.onlineGameHostList.isNullOrEmpty()) LjbDeviceFragment.FwStateType.FindingDevice else LjbDeviceFragment.FwStateType.HasDevice,
                                    "onConnectListener"
                                )
                            }
                            // The second argument is true when no fragment exists for this flag or
                            // its host list is empty.
                            deviceBean.getMustTopic(
                                "loadMainFirmwareDevice",
                                ingLjbDeviceFragment?.onlineGameHostList.isNullOrEmpty()
                            )
                        }
                    }
                }
            }

            // The adapter gets only regular boxes, so a list holding only Steam Deck devices leads
            // to UnBindBox below.
            mainDevicesAdapter?.setList(mainDeviceList.filter { !it.isSteamDeck }) // 常规放这个列表

            val devicesCount = mainDevicesAdapter?.data?.size ?: 0
            changeHomeStateType.value =
                if (devicesCount > 0) HomeStateType.LoadBoxOk else HomeStateType.UnBindBox
            val maxDevices = mainDeviceList.size >= 5
            maxDeviceNum.value = maxDevices

            // The server's active device becomes the current selection; it may be null, which
            // loadMainFirmwareDeviceContinue handles.
            DeviceManager.curDevFragmentFlag = activeDevFlag ?: null

            var curSelectDevice: DeviceBean? = null

            // Only a reload triggered by binding success, with the bound device model as its
            // parameter, preselects that device by flag.
            if (callFlag == BindDeviceSuccessEvent::class.java.name) {
                if (callParam is DeviceUdpModel) {
                    curSelectDevice =
                        mainDeviceList.firstOrNull { it.curDeviceFlag == callParam.curDeviceFlag }
                }
            }

            // 无绑定设备时发送通知
            if (HomeStateType.UnBindBox == changeHomeStateType.value) {
                MsgOperationEvent(
                    flag = MsgOperationEvent.MsgRefreshP2pStreamStatusList,
                    paramString = "loadMainFirmwareDevice(${changeHomeStateType.value.toString()})"
                ).post()
            }

            // Waiting on the latch blocks a pool thread rather than the main thread; the MQTT work
            // then runs on the main looper. If the latch is null, it runs at once.
            object : PoolRunnable() {
                override fun run() {

                    DeviceManager.renderDevPageOkLatch?.await()

                    Handler(Looper.getMainLooper()).post {
                        // 确保外网MQTT连接以及订阅
                        AppUtils.logLongMessage("=====loadMainFirmwareDevice===renderDevPageOkLatch======>exec")

                        // Replaces any earlier listener. Every connect result is broadcast and
                        // passed to each device in allDeviceList.
                        MqttManager.connectListener = object : ExtConnectListener {
                            override fun onConnectListener(isSuccess: Boolean, isMqtt5: Boolean) {
                                AppUtils.logLongMessage("=====execConnectExtranetMqtt===onConnectListener===isMqtt5:$isMqtt5===>isSuccess:$isSuccess")
                                // 分发mqtt连接的成功与失败
                                EventBus.getDefault().post(
                                    MsgOperationEvent(
                                        flag = MsgOperationEvent.MsgExtranetMqttChanged,
                                        paramBoolean = isSuccess
                                    )
                                )
                                DeviceManager.allDeviceList.forEach {
                                    it.extranetMqttConnectChange(isSuccess)
                                }
                            }
                        }

                        AppUtils.logLongMessage("=====loadMainFirmwareDevice===renderDevPageOkLatch======>exec extNetworkConnectV5 ${MqttManager.extNetworkConnectV5}   extNetworkConnectV3 ${MqttManager.extNetworkConnectV3} ")
                        // V3和V5都没有连接
                        if (!MqttManager.extNetworkConnectV3 && !MqttManager.extNetworkConnectV5) {
                            val outContext = App.getContext()
                            MqttManager.execConnectExtranetMqtt(outContext)
                        } else {
                            MqttManager.subscribeAll("loadMainFirmwareDevice")
                        }
                    }
                }
            }.start()
            // Set on the main thread right away, usually before the MQTT block above has run.
            preRenderLjbFragment.value = curSelectDevice
        }
    }

    // 加载主固件设备 继续
    fun loadMainFirmwareDeviceContinue(tmpSelectDevice: DeviceBean?) {

        // 没有选中设备
        if (DeviceManager.curDevFragmentFlag.isNullOrBlank()) {
            // With no current flag, the first regular box is selected; if there is none, null
            // takes execLjbDeviceClick's Steam Deck-only path.
            val curSelectDevice = mainDeviceList.firstOrNull { !it.isSteamDeck } // 常规
            execLjbDeviceClick(curSelectDevice)
        } else {
            // Order of choice: the passed device unless it is a Steam Deck, then the first active
            // regular box, then the first regular box.
            var curSelectDevice = if (tmpSelectDevice?.isSteamDeck == true) null else tmpSelectDevice
            if (null == curSelectDevice) {
                curSelectDevice =
                    mainDeviceList.firstOrNull { it.isCurActiveDevice && !it.isSteamDeck }
            }
            if (null == curSelectDevice) {
                // 选中的，没有选中任何设备，手动选中
                curSelectDevice = mainDeviceList.firstOrNull { !it.isSteamDeck }
            }
            execLjbDeviceClick(curSelectDevice)
        }
    }

    override fun initData() {
        // The version cache is cleared before reloading so that versions from an earlier session
        // are not shown; the load itself is still subject to the one-second debounce.
        DeviceManager.clearCacheDeviceVersionInfo()
        loadMainFirmwareDevice("InitData")
        DeviceManager.getUserEventList()
    }
}
