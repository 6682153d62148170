package utils

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.jy.acc.sdk.JYAccSDK
import com.orhanobut.hawk.Hawk
import com.puy.updateapp.R
import com.qy.net.requester.QyNetRequester
import events.MsgOperationEvent
import events.ReadAccConfigEvent
import events.post
import kotlin.jvm.internal.Ref
import launcher.ActivityLauncher
import models.AccConfigModel
import models.Dev
import models.GameLibraryMobileModel
import models.GameLibraryPcModel
import models.GameModToolBean
import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.MqttDataProcessing
import net.NetService
import org.greenrobot.eventbus.EventBus
import popup.PopupAnimationStyle
import ui.fragments.ljbBoxUpdate.LjbBoxUpdateActivity
import ui.fragments.mac.MacSelectNodePopup
import ui.fragments.mobile.MobileSelectNodePopup
import ui.fragments.pc.PcSelectNodePopup
import widget.ToastHelper
import java.util.ArrayList
import java.util.HashMap

class AccManager {

    companion object {

        /**
         * 获取当前类的实例
         * @return AccManager
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): AccManager {
            // Uses lazy's default synchronized mode, so every caller gets the same single
            // AccManager for the whole process.
            return instance.value
        }

        private val instance = lazy { AccManager() }
    }

    private var firstOnline: Boolean = false

    private var lastPort = 0

    private var extraParams = HashMap<String?, Any?>()

    // 存储mod信息
    private var modToolCache = HashMap<Int, GameModToolBean.ModTool?>()
    private var gameDirCache = HashMap<Int, List<String>?>()

    private var failCount = 0

    // 已发起加速的设备 Mac
    private var accMacList = ArrayList<String>()

    private var isPending = false

    private var isHandled = false

    /**
     * @param activity 上下文
     * @param selectNodeDevice 设备对象
     * @param game 游戏对象
     */
    private fun showMobileNodeSelector(
        activity: Activity,
        selectNodeDevice: Dev?,
        game: GameLibraryMobileModel.Game?,
        isBreakSingleZoneLoop: Boolean? = false,
        page: String? = null
    ) {
        if (game == null) {
            // 提示正在拉取大区列表。。。
            ViewUtils.showLoadingDialog(activity, 0L, null)
            // Without a game object, the zone list has to be fetched by the device's game id. The
            // loading dialog stays up until one of the callbacks below closes it.
            QyNetRequester.getInstance().execNetApiRequest(
                NetService::class.java,
                { netService: NetService -> netService.getGameInfo(selectNodeDevice?.gameid) },
                isShowErrMsg = true,
                isReturnString = true,
                callback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        val gameLibraryModel: GameLibraryMobileModel? =
                            JsonUtil.fromJson(
                                data,
                                GameLibraryMobileModel::class.java
                            )
                        // The dialog is closed before any branch, so it never stays open after an
                        // empty result.
                        ViewUtils.dismissLoadingDialog()
                        // A null model or an empty game_list is reported as a node list error and
                        // ends the flow. No popup is shown.
                        if (gameLibraryModel?.game_list.isNullOrEmpty()) {
                            reportAccError(selectNodeDevice, "node_list_data_error", 0)
                            ToastHelper.getInstance().showToast(
                                activity,
                                "游戏详情为空",
                                2
                            )
                            return
                        }
                        // Only the first game in the response is used.
                        val game = gameLibraryModel?.game_list?.get(0)
                        val size = if (game?.zone_info == null) 0 else game.zone_info!!.size
                        if (size > 0) {
                            // 未选过大区时默认选中第一个大区
                            var selectedID = selectNodeDevice?.acczoneid
                            // An acczoneid that is null or 0 or less means no zone was chosen
                            // before. The first zone is then preselected, for example zone_info
                            // [7, 9] selects 7.
                            if ((selectedID == null || selectedID <= 0)) {
                                selectedID = game?.zone_info?.get(0)?.zone_id
                            }

                            CommonDialog.showCommonBottomPopup(
                                MobileSelectNodePopup(activity, game?.zone_info?.toMutableList(), selectedID
                                ) { zone: GameLibraryMobileModel.Game.ZoneInfo ->
                                    AppHelper.printLog(zone.toString())
                                    startMobileZoneAcc(
                                        activity,
                                        game!!.cn_name ?: "", game.game_id, zone.zone_id,
                                        zone.name, selectNodeDevice, page
                                    )
                                },
                                MobileSelectNodePopup::class.java.name,
                                true,
                                true,
                                navigationBarColor = ContextCompat.getColor(activity, R.color.white),
                                popupAnimation = PopupAnimationStyle.TranslateFromBottom
                            )
                        } else {
                            ToastHelper.getInstance().showToast(
                                activity,
                                "游戏区服异常",
                                2
                            )
                        }
                    }

                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        httpCode: Int,
                        reqFlagParam: Any?
                    ): Boolean {
                        reportAccError(selectNodeDevice, "node_list_data_error", 0)
                        ToastHelper.getInstance()
                            .showToast(
                                activity,
                                "游戏详情异常",
                                2
                            )
                        ViewUtils.dismissLoadingDialog()
                        return false
                    }
                })
        } else {
            // Same zone rule as the fetched path, but applied to the game that was passed in.
            if ((if (game.zone_info == null) 0 else game.zone_info!!.size) > 0) {
                // 未选过大区时默认选中第一个大区
                var selectedID = selectNodeDevice?.acczoneid
                if ((selectedID == null || selectedID <= 0)) {
                    selectedID = game.zone_info?.get(0)?.zone_id
                }

                CommonDialog.showCommonBottomPopup(
                    MobileSelectNodePopup(activity, game.zone_info?.toMutableList(), selectedID
                    ) { zone: GameLibraryMobileModel.Game.ZoneInfo ->
                        AppHelper.printLog(zone.toString())
                        startMobileZoneAcc(
                            activity,
                            game.cn_name ?: "",
                            game.game_id,
                            zone.zone_id,
                            zone.name,
                            selectNodeDevice,
                            page
                        )
                    },
                    MobileSelectNodePopup::class.java.name,
                    true,
                    true,
                    navigationBarColor = ContextCompat.getColor(activity, R.color.white),
                    popupAnimation = PopupAnimationStyle.TranslateFromBottom
                )
            } else {
                ToastHelper.getInstance()
                    .showToast(activity, "游戏区服异常", 2)
            }
        }
    }

    private fun stopAccAndSwitch(function: Function1<Int?, Unit>?, integer: Int?) {
        // Taps within 250 ms of the previous one are ignored, so stopAcc is not sent twice for one
        // switch.
        if (CommonUtils.isFastClickWithin(250L)) return
        JYAccSDK.getInstance().stopAcc("切换加速")
        val topActivity = ActivityUtils.getTopActivity()
        // The switch callback runs from the loading dialog rather than straight after stopAcc,
        // which leaves the stop time to take effect first.
        ViewUtils.showLoadingDialog(topActivity, 2L) { function?.invoke(integer) }
    }

    private fun showPcNodeSelector(
        activity: Activity,
        curSelectDevice: Dev?,
        game: GameLibraryPcModel.Game?,
        isBreakSingleZoneLoop: Boolean? = false,
        page: String? = null
    ) {
        // The game's own id is used first. The device's game id is used only when no game is
        // given.
        CommonDialog.showCommonBottomPopup(
            PcSelectNodePopup(
                activity,
                game?.game_id ?: curSelectDevice?.gameid,
                curSelectDevice,
                page
            ),
            PcSelectNodePopup::class.java.name,
            true,
            true,
            navigationBarColor = ContextCompat.getColor(activity, R.color.white),
            popupAnimation = PopupAnimationStyle.TranslateFromBottom
        )
    }

    // 按游戏记录本次加速所用的配置
    private fun saveAccConfig(gameId: Int? = -1, accConfigModel: AccConfigModel?) {
        // Nothing is stored when the game id is -1 (the default) or there is no config.
        if ((gameId != null && -1 == gameId) || accConfigModel == null) return
        val bean = DeviceManager.getCurLjbDeviceBean()
        // Plugin boxes and standalone boxes keep their per-game records under separate Hawk keys,
        // so one kind never overwrites the other.
        val key = if (bean != null && bean.isPluginType) {
            "RecordGamePlugInAccNode"
        } else {
            "RecordGameLjbAccNode"
        }
        var map: HashMap<Int, AccConfigModel>? = null
        if (Hawk.contains(key)) {
            map = Hawk.get<HashMap<Int, AccConfigModel>>(key)
        }
        // A missing or unreadable record starts a fresh map. Writing the whole map back keeps one
        // entry per game id, with the latest acceleration replacing any earlier one.
        if (map == null) map = HashMap()
        map[gameId!!] = accConfigModel
        Hawk.put(key, map)
    }

    private fun registerNodePopupClasses() {
        // Closes any open PC, Mac or mobile node selector.
        CommonDialog.dismissPopups(
            PcSelectNodePopup::class.java.name,
            MacSelectNodePopup::class.java.name,
            MobileSelectNodePopup::class.java.name,
        )
    }

    /**
     * 关闭当前正在加速的配置后重新开始加速
     */
    private fun bindAccConfigView(
        curAccIngDevBean: Ref.ObjectRef<DeviceBean?>,
        type: Dev.DeviceType?,
        model: AccConfigModel,
        dev: Dev?,
        b2: Boolean?,
        finalIsCheckLocalAcc: Function1<Boolean, Unit>?,
        view: View?
    ) {
        // 通知硬件关闭之前的配置
        curAccIngDevBean.element!!.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_ACC_SHUT_SET.topic,
            "null"
        )
        // Every host on the same box that is still starting or accelerating is marked ACC_NO, so
        // listeners drop the old state before the restart.
        val devs = DeviceManager.getLjbDevOnlineGameHosts(
            curAccIngDevBean.element!!.curDeviceFlag
        )
        if (devs != null) {
            for (hostDev in devs) {
                if (hostDev != null && hostDev.originDev?.isStartingOrAccing == true) {
                    hostDev.originDev?.accstate = "ACC_NO"
                    val event = ReadAccConfigEvent(hostDev.originDev, false)
                    val bean = DeviceManager.getCurLjbDeviceBean()
                    // The state event is posted only while a current box bean exists.
                    if (bean != null) {
                        post(event.supplyBaseInfo(bean))
                    }
                }
            }
        }
        // Restarting only after the shutdown message has been sent keeps the old and new configs
        // from running together on the box.
        startAccConfig(type, model, dev, b2, finalIsCheckLocalAcc)
    }

    private fun startAccConfig(
        curSelectDevType: Dev.DeviceType?,
        startAccConfigModel: AccConfigModel,
        selectDevice: Dev?,
        isDirectAcc: Boolean? = false,
        preCheckCallback: Function1<Boolean, Unit>? = null
    ) {
        // The pre-check callback always gets true before the start event is posted.
        preCheckCallback?.invoke(true)
        EventBus.getDefault().post(MsgOperationEvent(14, accConfigModel = startAccConfigModel))
        val mac = startAccConfigModel.mac
        // Each MAC is recorded once, even if acceleration is started again for it.
        if (mac != null && !accMacList.contains(mac)) {
            accMacList.add(mac)
        }
        // The call is delayed by 500 so the start event posted above is handled first.
        AppHelper.runDelayed(500L) {
            p2(true, startAccConfigModel, selectDevice)
        }
    }

    private fun onConfirmAccClick(
        function: Function1<Boolean, Unit>?,
        model: AccConfigModel,
        dev: Dev?,
        view: View?
    ) {
        function?.invoke(true)
        // 停止加速
        p2(false, model, dev)
    }
}

private fun openLjbBoxUpdate(context: Activity, view: View?) {
    // Without a connected box, no update screen is opened.
    if (!DeviceManager.isLjbConnected(context)) {
        return
    }
    // A set-both device bean, if present, takes precedence over the current box.
    val curLjbDeviceBean = if (DeviceManager.setBothDeviceBean != null) {
        DeviceManager.setBothDeviceBean
    } else {
        DeviceManager.getCurLjbDeviceBean()
    }
    if (curLjbDeviceBean != null) {
        DeviceManager.createCacheSettingDevice(curLjbDeviceBean)
    }
    ActivityLauncher.from(context).target(LjbBoxUpdateActivity::class.java).start()
}

private fun onCancelClick(
    function: Function1<Boolean, Unit>?,
    view: View?
) {
    // Cancelling always reports false to the caller.
    function?.invoke(false)
}

private fun onEmptyClick(view: View?) {
    // 空函数，不处理
}

private fun onCancelClick2(
    function: Function1<Boolean, Unit>?,
    view: View?
) {
    function?.invoke(false)
}
