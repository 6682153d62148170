package utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.view.View

import androidx.fragment.app.FragmentActivity
import com.jy.acc.sdk.JYAccSDK
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.App

import e4.ActivityNavigator

import java.lang.ref.WeakReference

import models.AccConfigModel
import models.Dev
import models.Game
import models.SwitchMobileAccBean

import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import mqtt.MqttManager
import org.json.JSONObject

import ui.fragments.gameLibrary.MainGameLibraryActivity
import ui.fragments.host.HostSelectNodeActivity
import ui.hotSpotGuide.HotSpotGuideViewModel

/**加速管理器
 *
 */
class AccManager {

    companion object {

        const val GL_MODE = "gl"
    }

    private var stateFlag: Boolean = false

    var firstOnline: Boolean = false

    var lastPort:Int = 0
    var accStarted: Boolean = false
    var accRunning: Boolean = false
    var accPaused: Boolean = false
    var accModeFlag: Int = 0
    var isPopupShowing: Boolean = false
    var accGameName: String? = null
    var accGameId: Int? = null
    var hasPendingAcc: Boolean = false
    private var extraParams = HashMap<String, Any?>()
    private val popupViews = ArrayList<WeakReference<BasePopupView>>()

    var hostIds: ArrayList<String> = ArrayList<String>()

    fun sendHotSpotAccInfo(cacheHotSpotAccGame: SwitchMobileAccBean?) {
        val hotSpotAccAppInfo = cacheHotSpotAccGame?.convertToHotSpotAccRecord()
        // The %uid% placeholder in the topic is filled with the current user's uid.
        val topicStr =  MqttDataProcessing.MqttTopicEnum.TOPIC_HOTSPOT_ACCT_INFO
            .topic
            .replace("%uid%", MemberManager.getUserUid())

        // If toJson yields null, an empty string is published.
        MqttManager.sendExtranetMqttMessage(DeviceManager.getCurLjbDeviceBean(), topicStr,  hotSpotAccAppInfo.toJson() ?: "", HotGameAccelPublishListener(topicStr))
    }

    fun getHotSpotGuideMode(): HotSpotGuideViewModel.HotSpotGuideMode {
        // WIFI mode only when firstOnline is set. Otherwise the hotspot guide is used.
        return if (firstOnline) HotSpotGuideViewModel.HotSpotGuideMode.WIFI else HotSpotGuideViewModel.HotSpotGuideMode.Hotspot
    }

    fun confirmStopAcc(activity: Activity?, stopAccConfigModel: AccConfigModel?, curSelectDevice: Dev?, isConfirm: Boolean?, callback: ((Boolean) -> Unit)?) {
        // Missing input still answers the callback with false, so callers are never left waiting.
        if (activity == null || stopAccConfigModel == null) {
            Helpers.showToast("数据异常,无法继续操作")
            callback?.invoke(false)
            return
        }

        if (isConfirm == true) {
            val commonDialog = CommonDialog(
                message = SpannableString("停止加速可能会导致游戏掉线"),
                messageGravity = 17,
                title = "确认停止加速？",
                cancelText = "取消",
                confirmText = "停止加速",
                messageColor = Color.parseColor("#FF4A4A4A"),
                onCancelClick = View.OnClickListener {
                    callback?.invoke(false)
                },
                onConfirmClick = View.OnClickListener {
                    // The caller hears true before p2 runs. Cancel reports false and never reaches
                    // p2.
                    callback?.invoke(true)
                    p2(false, stopAccConfigModel, curSelectDevice)
                },
                dialogStyle = CommonDialog.DialogStyle.SplitLine,
                activity = activity
            )

            CommonDialog.show(
                dialog = commonDialog,
                tag = "checkStopLjbAccelerate",
                hostActivity = activity,
                dismissOnTouchOutside = true
            )

        } else {
            // Without confirmation the order is the same as the dialog path: callback(true), then
            // p2.
            callback?.invoke(true)
            p2(false, stopAccConfigModel, curSelectDevice)
        }
    }

    fun getLjbAccModeFlag(accModeName: String?): Int {
        Helpers.logLongMessage("=======getLjbAccModeFlag===>:$accModeName")
        // Matching ignores case, and unknown or null names give 0. For example "QY-VPN-TCP" gives
        // 2, and getAccModeName(2) gives back "qy-vpn-tcp".
        return when(accModeName?.lowercase()) {
            "qyproxy" -> 4
            "qy-vpn-tcp" -> 2
            "qy-vpn-udp" -> 3
            "openvpn" -> 1
            else -> 0
        }
    }


    /**
     * This is the inverse of getLjbAccModeFlag, except that 0 and unmatched values give "unknown".
     */
    fun getAccModeName(accModeFlag: Int?): String {
        Helpers.logLongMessage("=======getLjbAccModeName===>:$accModeFlag")
        return when(accModeFlag) {
            4 -> "qyproxy"
            2 -> "qy-vpn-tcp"
            3 -> "qy-vpn-udp"
            1 -> "openvpn"
            else -> "unknown"
        }
    }

    fun stopAccByStreamTool(source: String) {
        val jyAccSDK = JYAccSDK.instance
        // 仅当当前加速成功的游戏是推流游戏时才停止加速
        if (jyAccSDK.isCurAccSuccess()) {
            val vId = getLiveStreamTwitchId()
            // Acceleration stops only when the game currently accelerated successfully has the
            // stream game id.
            jyAccSDK.curAccOkGameId?.let { curAccOkGameId ->
                if (vId == curAccOkGameId) {
                    jyAccSDK.stopAcc("${source}-停止推流小工具加速")
                }
            }
        }
    }

    /**获取配置项的推流游戏id
     */
    fun getLiveStreamTwitchId(): Int {
        val liveStreamTwitchId = Helpers.getSystemConfig("LJB_LIVE_STREAM_TWITCH_ID")

        // A blank, non-numeric or non-positive config value falls through to the built-in default
        // id.
        if (!liveStreamTwitchId.isBlank()) {
            CommonUtils2.stringToInteger(liveStreamTwitchId)?.let { temp->
                if (temp > 0) return temp
            }
        }
        return 21159
    }

    fun removeRecordGame(gameId: Int?) {
        // Null and non-positive ids are ignored.
        if (gameId == null || gameId <= 0) {
            return
        }

        // Plugin-type devices keep their node records under a separate key from other devices.
        val nodePlugInKey = if (DeviceManager.getCurLjbDeviceBean()?.isPluginType() == true) "RecordGamePlugInAccNode" else "RecordGameLjbAccNode"
        val recordGameLjbAccNodeMap: HashMap<Any, Any>?  = if (Hawk.contains(nodePlugInKey))
            Hawk.get<Any>(nodePlugInKey) as HashMap<Any, Any>?
        else null
        if (recordGameLjbAccNodeMap != null && recordGameLjbAccNodeMap.containsKey(gameId)) {
            recordGameLjbAccNodeMap.remove(gameId)
        }
        // Past the guard the value is always written back, even when nothing was removed.
        Hawk.put(nodePlugInKey, recordGameLjbAccNodeMap)
    }

    /**打开当前连接的主机加速
     *
     */
    fun openDeviceAccPage(activity: Activity?, tmpSelectDevice: Dev?, accConfigModel: AccConfigModel?, page: String?) {
        if (activity == null) {
            Helpers.showToast("上下文异常,无法继续操作")
            return
        }

        // Popup classes are registered before any node selector below can be shown.
        registerNodePopupClasses()

        // The host is matched by MAC among the online game hosts. No match, a missing type or
        // UNKNOWN stops with a toast.
        val hostDevice = tmpSelectDevice?.let { dev ->
            DeviceManager.getLjbDevOnlineGameHosts()?.find { hostDevice ->
                hostDevice?.mac == dev.mac
            }
        }

        if (hostDevice?.originDev?.devType == null || hostDevice.originDev!!.devType == Dev.DeviceType.UNKNOWN) {
            Helpers.showToast("设备类型异常,无法继续操作")
            return
        }

        // Edits go to the result of deepCopy, so tmpSelectDevice keeps its own gameid and accgame.
        val selectDevice = tmpSelectDevice?.deepCopy()?.apply {
            accConfigModel?.gameid?.let { id ->  gameid = id.toInt() }
            accConfigModel?.accgame?.let { name ->  accgame = name}
            // curGameId takes the config's gameid, and only falls back to the copy's gameid when
            // the config has none.
            curGameId = accConfigModel?.gameid ?: gameid
            plattype = hostDevice.gamePlatform
        }

        when(selectDevice?.devType) {
            Dev.DeviceType.PC -> showPcNodeSelector(activity, selectDevice, null, true, page)
            Dev.DeviceType.MAC -> showMacSelectNodePopup(activity, selectDevice, null, true, page)
            else -> {
                if (selectDevice?.isMobileDevice == true) {
                    showMobileNodeSelector(activity, selectDevice, null, true, page)
                } else {
                    val hostNodeBuilder = ActivityNavigator.with(activity).target(HostSelectNodeActivity::class.java)
                    page?.let {hostNodeBuilder.putString("ParamFlag", it) }
                    hostNodeBuilder.putExtra("ParamData", selectDevice).start()
                    //取消转场动画
                    activity.overridePendingTransition(0, 0)
                }
            }
        }

    }

    fun disableHostAcc() {
        RealNameAuthPopupManager.getInstance().setShowing(false)
    }

    fun setHostDeviceRule(curLjbDeviceBean: DeviceBean?, hostDevMac: String?, isEnable: Boolean, callBack: ((Boolean?) -> Unit)?) {
        val json = JSONObject()
        // The mac field is left out when hostDevMac is null. p2p_tun is sent as 1 or 0.
        hostDevMac?.let { json.put("mac", it) }
        json.put("p2p_tun", if (isEnable) 1 else 0)
        // The loading view goes onto whichever activity is current at this moment, not one passed
        // in.
        ViewUtils.showLoading(App.getInstance().getmCurrentActivity())
        curLjbDeviceBean?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_SET_DEVICE_RULE.topic, false, 5, json.toString(), callback = P2pTunnelEnableCallback(callBack, hostDevMac, curLjbDeviceBean, isEnable))
    }


    @SuppressLint("CheckResult")
    fun onGameItemClick(activity: FragmentActivity?, item: Game?) {
        // When this returns true the tap is consumed and no acceleration starts.
        if (MainGameLibraryActivity.execSwipeRevealHelperCloseAll()) {
            return
        }

        if (activity == null ) return

        val switchMobileAccBean = item?.convertToNsGameModel()

        if (switchMobileAccBean == null) {
            Helpers.showToast("游戏数据异常,无法继续操作")
            return
        }

        // PC 模式下先引导授予缺失的权限，再执行加速
        fun pendingAcc(zoneId: Int?) {
            val accAction = PendingAccAction(switchMobileAccBean, zoneId)
            // In PC mode the action runs only after the permission guide reports success.
            // Otherwise it runs at once.
            if (isPcModeOn()) {
                with(AppHelper.getMissingPermissions()) {
                    if (isNotEmpty()) {
                        DialogManager.getInstance().showPermissionGuide(activity, this, object : PermissionGuideActivity.PermissionGuideCallback() {
                            override fun onSuccess() {
                                accAction.invoke()
                            }
                        })
                    } else {
                        accAction.invoke()
                    }
                }
            } else accAction.invoke()
        }
        // pendingAcc is handed over as the continuation and receives the zone id chosen there.
        checkCurAccStatus(activity, true, switchMobileAccBean.gameId, ::pendingAcc)
    }

    fun openGameLibraryPage(activity: Activity?, selectDevice: Dev?, page: String?) {
        if (activity == null) {
            Helpers.showToast("上下文异常,无法继续操作")
            return
        }

        registerNodePopupClasses()

        val hostDevice = selectDevice?.let { dev ->
            DeviceManager.getLjbDevOnlineGameHosts()?.find { hostDevice ->
                hostDevice?.mac == dev.mac
            }
        }

        if (hostDevice?.originDev?.devType == null || hostDevice.originDev!!.devType == Dev.DeviceType.UNKNOWN) {
            Helpers.showToast("设备类型异常,无法继续操作")
            return
        }
        // Unlike openDeviceAccPage, this writes curGameId and plattype onto the passed
        // selectDevice itself.
        selectDevice?.curGameId = selectDevice?.gameid
        selectDevice?.plattype = hostDevice.gamePlatform
        ActivityNavigator.with(activity).target(MainGameLibraryActivity::class.java).putExtra("ParamData", selectDevice).putString("ParamObj1",page).start()
    }
    fun accelerateGame(
        activity: Activity?,
        item: Game?,
        curSelectDevice: Dev?,) {
        if (MainGameLibraryActivity.execSwipeRevealHelperCloseAll()) {
            return
        }

        if (activity == null) return
        // This is the caller's Dev itself, not a copy, so the gameid and accgame writes below
        // change the passed object.
        val selectDevice = curSelectDevice

        when(selectDevice?.devType) {
            Dev.DeviceType.PC -> showPcNodeSelector(activity, selectDevice, item?.convertToPcGameModel())
            Dev.DeviceType.MAC -> showMacSelectNodePopup(activity, selectDevice, item?.convertToMacGameModel())
            else -> {
                if (selectDevice?.isMobileDevice == true) {
                    showMobileNodeSelector(activity, selectDevice, item?.convertToMobileGameModel())
                } else {
                    val accParams = findRecordAccConfig(item?.game_id, item?.game_name_zh_show, selectDevice?.mac)

                    // A recorded config for this game, name and MAC starts acceleration straight
                    // away and skips the node page.
                    if (accParams != null) {
                        // Reuse the selected device only when it already holds this game;
                        // otherwise fall back to the origin device of the current game host.
                        val lastChangeDevice  = if (item?.game_id == curSelectDevice?.gameid) {
                            curSelectDevice
                        } else {
                            DeviceManager.getLjbDeviceCurGameHost()?.originDev
                        }
                        startAccWithDefaults(activity, accParams, lastChangeDevice) {

                        }
                        return
                    }

                    selectDevice?.gameid = item?.game_id
                    selectDevice?.accgame = item?.game_name_zh_show

                    // At this point gameid has just been set to item?.game_id, so this comparison
                    // only differs when selectDevice is null.
                    if (item?.game_id != selectDevice?.gameid) {
                        selectDevice?.accip = null
                        selectDevice?.acczoneid = null
                    }

                    ActivityNavigator.with(activity)
                        .putExtra("ParamData", selectDevice)
                        .target(HostSelectNodeActivity::class.java).start()

                    //取消转场动画
                    activity.overridePendingTransition(0, 0)
                }
            }
        }
    }
}
