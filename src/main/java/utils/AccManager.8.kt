package utils

import accelerate.AccelerateType
import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.jy.acc.sdk.JYAccSDK
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequestCallback
import com.qy.net.requester.QyNetRequester
import dbflow.GameDataBase
import entity.HostDeviceEntity
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.CacheAccInfoToSobot
import models.Dev
import models.Game
import models.GameModToolBean
import models.MacNodeListBean
import models.PcNodeListBean
import models.SwitchMobileAccBean
import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import mqtt.model.DeviceUdpModel
import navigation.ActivityNavigator
import net.NetService
import org.json.JSONArray
import org.json.JSONObject
import ui.smallTool.AccelerateActivity
import widget.BottomPopupForSmallToolZone
import widget.IOSAlertDialog

class AccManager {

    private var accStarted: Boolean = false

    private var failCount: Int = 0

    private var modIndex: Int = 0

    private var isHotspotAccing: Boolean = false

    private var isBoxAccing: Boolean = false

    private var accPaused: Boolean = false

    private var curHotSpotSwitchConnStatus: Int = 0

    private var lastHotSpotSwitchConnStatus: Int = 0

    private var isMultiLink: Boolean = false

    private var isPopupShowing: Boolean = false

    private var accGameId: Int? = null

    private var hasPendingAcc: Boolean = false

    private var modToolMap = HashMap<Int, GameModToolBean.ModTool>()

    /** 当前是否有一个加速正在进行中（含启动中） */
    val isAccRunning: Boolean get() = accStarted || JYAccSDK.getInstance().isCurAccStartIng

    /** 当前是否为热点加速中 */
    val isHotSpotAccelerating: Boolean
        get() = JYAccSDK.getInstance().curNewAccGameInfo?.curAccelerateType == AccelerateType.HotSpot

    val isMobileModeOn: Boolean get() = isMultiLink
    val isPluginModeOn: Boolean get() = isPopupShowing

    fun showSmallToolZonePopup(gameDataBase: GameDataBase?, callback: () -> Unit) {
        val activity = ActivityUtils.getTopActivity()
        CommonDialog.showPopup(
            BottomPopupForSmallToolZone(activity, gameDataBase, ZoneSelectListener(gameDataBase, callback))
        )
    }

    fun installGameMods(
        gameId: Int?,
        isInstallMod: Boolean,
        modDataList: List<models.GameModToolBean.ModToolItem>,
        progressCallBack: ((Int, Int, String) -> Unit)?,
        completeCallBack: ((String, Int, Int, Int) -> Unit)?
    ) {
        if (gameId == null) {
            // An empty game id reports the list size as the total and -1 for both progress values.
            completeCallBack?.invoke("操作游戏Id为空", modDataList.size, -1, -1)
            return
        }

        if (modDataList.isEmpty()) {
            completeCallBack?.invoke("操作Mod数据为空", 0, -1, -1)
            return
        }
        // These are reset for each batch so that index and failures don't carry over from an
        // earlier install.
        modIndex = 0
        failCount = 0
        executeModAction(modIndex, gameId, isInstallMod, modDataList, progressCallBack, completeCallBack)
    }

    val isPcModeOn: Boolean get() = accPaused

    fun sortMacNodes(gameNodes: ArrayList<MacNodeListBean.Node>): ArrayList<MacNodeListBean.Node> {
        // If any node has sortGameDelay 999, all nodes are ordered by sortGameDelay ascending.
        // Otherwise they are ordered by sortSpeed ascending, with null counted as 0.
        val hasDefaultDelay = gameNodes.any { it.sortGameDelay == 999 }
        if (gameNodes.size > 1) {
            gameNodes.sortWith(Comparator { o1, o2 ->
                if (hasDefaultDelay) o1.sortGameDelay - o2.sortGameDelay
                else (o1.sortSpeed ?: 0) - (o2.sortSpeed ?: 0)
            })
        }
        if (gameNodes.size > 1) {
            gameNodes.sortWith { t, t2 ->
                if (TextUtils.equals(t.node_source, t2.node_source)) 0 else -1
            }
        }
        val list1 = ArrayList<MacNodeListBean.Node>()
        val list2 = ArrayList<MacNodeListBean.Node>()
        val list3 = ArrayList<MacNodeListBean.Node>()
        val list4 = ArrayList<MacNodeListBean.Node>()
        val list5 = ArrayList<MacNodeListBean.Node>()

        // Buckets are appended in the order exclusive, fix, master zone, slave zone, rest. Each
        // bucket keeps the order left by the sorts above.
        gameNodes.forEach { node ->
            when {
                node.node_source == "exclusive" -> list1.add(node)
                node.node_source == "fix" -> list2.add(node)
                node.zone_type?.equals("master") == true -> list3.add(node)
                node.zone_type?.equals("slave") == true -> list4.add(node)
                else -> list5.add(node)
            }
        }
        // The caller's list is rearranged in place, and the same instance is returned.
        gameNodes.clear()
        gameNodes.addAll(list1)
        gameNodes.addAll(list2)
        gameNodes.addAll(list3)
        gameNodes.addAll(list4)
        gameNodes.addAll(list5)
        return gameNodes
    }

    /**
     * This mirrors sortMacNodes for PC nodes. Keep the two orderings in step.
     */
    fun sortPcNodes(gameNodes: ArrayList<PcNodeListBean.Node>): ArrayList<PcNodeListBean.Node> {
        val hasDefaultDelay = gameNodes.any { it.sortGameDelay == 999 }
        if (gameNodes.size > 1) {
            gameNodes.sortWith(Comparator { o1, o2 ->
                if (hasDefaultDelay) o1.sortGameDelay - o2.sortGameDelay
                else (o1.sortSpeed ?: 0) - (o2.sortSpeed ?: 0)
            })
        }
        if (gameNodes.size > 1) {
            gameNodes.sortWith { t, t2 ->
                if (TextUtils.equals(t.node_source, t2.node_source)) 0 else -1
            }
        }
        val list1 = ArrayList<PcNodeListBean.Node>()
        val list2 = ArrayList<PcNodeListBean.Node>()
        val list3 = ArrayList<PcNodeListBean.Node>()
        val list4 = ArrayList<PcNodeListBean.Node>()
        val list5 = ArrayList<PcNodeListBean.Node>()

        gameNodes.forEach { node ->
            when {
                node.node_source == "exclusive" -> list1.add(node)
                node.node_source == "fix" -> list2.add(node)
                node.zone_type?.equals("master") == true -> list3.add(node)
                node.zone_type?.equals("slave") == true -> list4.add(node)
                else -> list5.add(node)
            }
        }
        gameNodes.clear()
        gameNodes.addAll(list1)
        gameNodes.addAll(list2)
        gameNodes.addAll(list3)
        gameNodes.addAll(list4)
        gameNodes.addAll(list5)
        return gameNodes
    }

    private inner class ZoneSelectListener(
        private val gameDataBase: GameDataBase?,
        private val callback: () -> Unit
    ) : BottomPopupForSmallToolZone.CallBack {

        override fun onModToolItemClick(isInstallMod: Boolean, modDataList: List<models.GameModToolBean.ModToolItem>) {
            // Progress updates are ignored. The callback runs on completion whatever the message
            // or code.
            installGameMods(gameDataBase?.game_id, isInstallMod, modDataList, { step, progress, message -> }) { msg, total, progress, code ->
                callback()
            }
        }
    }

    val isHotSpotOn: Boolean get() = isHotspotAccing

    fun collectAllHostRules(
        ljbDeviceList: List<DeviceBean>,
        allHostRuleCallback: (ArrayList<HostDeviceEntity>) -> Unit
    ) {
        val allHostRuleBeanList = ArrayList<HostDeviceEntity>()
        // With no devices no reply would arrive, so the empty result is delivered here instead.
        if (ljbDeviceList.isEmpty()) {
            allHostRuleCallback(allHostRuleBeanList)
            return
        }

        // This is incremented for every reply, failed or not, so it counts responses rather than
        // successes.
        var successCount = 0
        ljbDeviceList.forEach { item ->
            requestDeviceRule(item, null) { isSuccess, data, errorMsg ->
                successCount++
                if (isSuccess && data != null) {
                    // A malformed reply keeps the rules already parsed from that device. It still
                    // counts toward completion.
                    try {
                        val dataJsonArray = data.getJSONArray("hdata")
                        for (i in 0 until dataJsonArray.length()) {
                            val jsonObj = dataJsonArray.getJSONObject(i)
                            val hostRuleBean = HostDeviceEntity()
                            hostRuleBean.dt = jsonObj.optString("dt")
                            hostRuleBean.vt = jsonObj.optString("vt")
                            hostRuleBean.name = jsonObj.optString("name")
                            hostRuleBean.mac = jsonObj.optString("mac")
                            hostRuleBean.ip = jsonObj.optString("ip")
                            hostRuleBean.rtmp = jsonObj.optBoolean("rtmp")
                            hostRuleBean.ljbDevice = item
                            allHostRuleBeanList.add(hostRuleBean)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The callback fires once, after every device has answered, whether or not the
                // answer succeeded. If any device never invokes its callback, allHostRuleCallback
                // is never called.
                if (successCount == ljbDeviceList.size) {
                    allHostRuleCallback(allHostRuleBeanList)
                }
            }
        }
    }

    fun reportDevAction(
        curSelectDevice: Dev?,
        actionName: String,
        errCode: Int?,
        params: Map<String, Any?>? = null
    ) {
        sendAppEvent(curSelectDevice?.devType, actionName, errCode, params)
    }

    val isBoxModeOn: Boolean get() = isBoxAccing

    fun setDeviceRule(
        curLjbDeviceBean: DeviceBean?,
        mac: String?,
        isStart: Boolean,
        callBack: MqttCallBack?
    ) {
        val params = JSONObject()
        if (mac != null) {
            params.put("mac", mac)
        }
        // rtmp is sent as 1 or 0, and mac is omitted when null.
        params.put("rtmp", if (isStart) 1 else 0)
        curLjbDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_SET_DEVICE_RULE.topic,
            false, 5, params.toString(), false, null, callBack
        )
    }

    fun sendAppEvent(
        curSelectDevType: Dev.DeviceType?,
        actionName: String,
        errCode: Int?,
        params: Map<String, Any?>? = null
    ) {
        var eventData: Map<String, Any?> = mapOf(
            "platform" to curSelectDevType?.type,
            "errCode" to errCode
        )
        // Kotlin map plus lets the right side win, so a params key named "platform" or "errCode"
        // replaces the value set above.
        if (!params.isNullOrEmpty()) {
            eventData += params
        }
        AnalyticsTracker.reportAppEvent(BeanAppEventForAction(actionName, eventData))
    }

    fun isPhoneType(curDevType: Dev.DeviceType?): Boolean {
        return curDevType == Dev.DeviceType.ANDROID || curDevType == Dev.DeviceType.IOS || curDevType == Dev.DeviceType.PHONE
    }

    fun openAccelerateActivity(curGameData: GameDataBase?) {
        // With no game, nothing is opened.
        if (curGameData == null) return
        ActivityNavigator.from(App.getInstance().currentActivity)
            .to(AccelerateActivity::class.java)
            .with("data", curGameData)
            .start()
    }

    fun cacheAccInfoForSobot(curDevData: Dev?, platformMsg: String?) {
        val gameId = curDevData?.gameid
        val gameName = curDevData?.accgame
        val accTime = AppTimeUtils.getCurrentTime()
        val accModeName = getAccModeName(curDevData?.accmode)
        val closeReason = platformMsg
        val platform = curDevData?.devType?.name
        val region = curDevData?.acczone
        val ip = curDevData?.accip
        // A null delay is stored as "0ms". Otherwise the value's string form is stored as is.
        val delay = if (curDevData?.delay == null) "0ms" else curDevData.delay?.toString()

        // A single key is overwritten, so only the most recent acceleration info is kept.
        Hawk.put(
            "KeyCacheAccInfoToSobot",
            models.CacheAccInfoToSobot(
                gameId,
                gameName,
                accTime,
                closeReason,
                accModeName,
                platform,
                region,
                ip,
                delay
            )
        )
    }

    fun requestDeviceRule(
        curLjbDeviceBean: DeviceBean?,
        hostDevMac: String?,
        callBack: MqttCallBack?
    ) {
        // Without a MAC, the literal string "null" is sent as the payload instead of a JSON
        // object.
        val mac: String = if (hostDevMac.isNullOrBlank()) {
            "null"
        } else {
            val params = JSONObject()
            params.put("mac", hostDevMac)
            params.toString()
        }
        // Without a callback, the short sendMessage overload is used and no reply is awaited.
        if (callBack == null) {
            curLjbDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GET_DEVICE_RULE.topic, mac)
        } else {
            curLjbDeviceBean?.sendMessage(
                MqttDataProcessing.MqttTopicEnum.TOPIC_GET_DEVICE_RULE.topic,
                false,
                10,
                mac,
                false,
                null,
                callBack
            )
        }
    }

    val isAccPending: Boolean get() = hasPendingAcc

    fun uploadCommonlyDevices(
        loadingMsg: String?, isToastErrMsg: Boolean, commonlyDeviceList: List<Dev?>?,
        onSuccessNext: (() -> Unit)?, onErrorNext: (() -> Unit)?
    ) {
        val params = JSONArray()
        (commonlyDeviceList ?: listOf()).forEach {
            val jsonObject = JSONObject()
            jsonObject.put("ct", it?.ct)
            jsonObject.put("dt", it?.curDtVal)
            jsonObject.put("vt", it?.curVtVal)
            jsonObject.put("forbid", it?.forbid)
            jsonObject.put("ip", it?.ip)
            jsonObject.put("mac", it?.mac)
            jsonObject.put("name", it?.name)
            params.put(jsonObject)
        }
        // A loading indicator is requested only when loadingMsg is non-blank. The text itself is
        // not passed.
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            { service: NetService -> service.uploadCommonlyDevices(params) }, null,
            !loadingMsg.isNullOrBlank(), isToastErrMsg, true, null, null,
            object : QyNetRequestCallback<Any> {
                override fun onSuccess(data: Any?) {
                    onSuccessNext?.invoke()
                }

                override fun onError(code: Int, msg: String?) {
                    onErrorNext?.invoke()
                }
            }
        )
    }

    // 当前盒子的固件版本是否满足最低版本要求
    fun isCurLjbFirmwareSupported(): Boolean {
        // Minimum firmware is 1.0.0 for plugin devices, 3.1.4 for the listed V3-and-up models, and
        // 2.6.9 for older boxes. A version passes when compareVersion returns 1 or more. V3C
        // always passes, and any other V3-and-up model always fails. With no current device, the
        // final check runs on a null version.
        val manager = DeviceManager
        if (manager.getCurLjbDeviceBean()?.isOlboxV3Up == true) {
            when (manager.getCurLjbDeviceBean()?.hardwareType) {
                DeviceUdpModel.DevModeType.V3, DeviceUdpModel.DevModeType.V3N, DeviceUdpModel.DevModeType.V4,
                DeviceUdpModel.DevModeType.X1PRO, DeviceUdpModel.DevModeType.PLUGIN,
                DeviceUdpModel.DevModeType.PLUGINSTEAMDECK -> {
                    if (manager.getCurLjbDeviceBean()?.isPluginType == true) {
                        if (VersionUtil.compareVersion(manager.getCurLjbDeviceBean()?.hardwareFirmwareVersion, "1.0.0") >= 1) {
                            return true
                        }
                    } else {
                        if (VersionUtil.compareVersion(manager.getCurLjbDeviceBean()?.hardwareFirmwareVersion, "3.1.4") >= 1) {
                            return true
                        }
                    }
                }
                DeviceUdpModel.DevModeType.V3C -> return true
                else -> {}
            }
            return false
        }
        if (manager.getCurLjbDeviceBean()?.isPluginType == true) {
            return VersionUtil.compareVersion(manager.getCurLjbDeviceBean()?.hardwareFirmwareVersion, "1.0.0") >= 1
        }
        return VersionUtil.compareVersion(manager.getCurLjbDeviceBean()?.hardwareFirmwareVersion, "2.6.9") >= 1
    }

    fun shutGamerAccOnAllDevices() {
        // Every known device gets the shutdown topic with a "null" payload, and no reply is
        // awaited.
        DeviceManager.getAllDeviceList().forEach {
            it.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_SHUT_SET.topic, "null")
        }
    }

    fun updateHotSpotSwitchConnStatus(hotSpotSwitchConnStatus: Int, isFromSoReportEvent: Boolean?) {
        AppLogger.d("==============>updateHotSpotSwitchConnStatus（$isFromSoReportEvent）:$hotSpotSwitchConnStatus")
        // The previous value is saved before it is overwritten, so the last status always trails
        // the current one by one update.
        lastHotSpotSwitchConnStatus = curHotSpotSwitchConnStatus
        curHotSpotSwitchConnStatus = hotSpotSwitchConnStatus
        // Only updates reported by the native layer produce an event. A status of 1 means online,
        // and any other value means offline.
        if (true == isFromSoReportEvent) {
            val action = BeanAppEventForAction(
                if (1 == hotSpotSwitchConnStatus) "hotspot_booster_device_online" else "hotspot_booster_device_offline",
                BaseAppEventInfo.ActionExtraInfo(
                    null, null, null, null, null, null, null, null,
                    JYAccSDK.getInstance().acctOnceGroupId,
                    if (curHotSpotAccBean?.isPsPortalDev == true) "psp" else "ns"
                )
            )
            AnalyticsTracker.reportAppEvent(action)
            needReportHotSpotStatus = false
        }
    }

    fun handleCollectGameClick(
        activity: Activity?,
        isRemoveCollect: Boolean,
        item: Game?,
        isCurLjbBoxMode: Boolean,
        curSelectDevice: Dev?,
        curHotSpotAccBean: SwitchMobileAccBean?
    ) {
        if (isRemoveCollect) {
            // Removing a favourite asks for confirmation first, while adding goes straight to the
            // request.
            IOSAlertDialog(activity).builder().hideTitle().setCancelable(false)
                .setMsg("确定从【收藏游戏】中删除？")
                .setNegativeButton("取消", R.color.black) { _ -> }
                .setPositiveButton("确定", R.color.color_E41E27) { _ ->
                    val gameId = item?.game_id?.toString(10)
                    // Box mode takes the platform from the game. Otherwise it comes from the
                    // hotspot bean and is null when there is none.
                    val gamePlat = if (isCurLjbBoxMode) item?.game_plat else curHotSpotAccBean?.plattype
                    requestUserGameList(isCurLjbBoxMode, curSelectDevice, gameId, gamePlat)
                }.show()
        } else {
            val gameId = item?.game_id?.toString(10)
            var gamePlat: String? = null
            if (isCurLjbBoxMode) {
                gamePlat = item?.game_plat
            } else if (curHotSpotAccBean != null) {
                gamePlat = curHotSpotAccBean.plattype
            }
            requestUserGameList(isCurLjbBoxMode, curSelectDevice, gameId, gamePlat)
        }
    }

}
