package utils

import android.app.Activity

import androidx.core.content.ContextCompat

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.qy.app.secguard.NativeUtil
import com.qy.net.requester.QyNetRequester

import java.lang.ref.WeakReference

import models.AccConfigModel
import models.Dev
import models.GameLibraryMacModel
import models.GameModToolBean
import models.MobileAcctDetailBean
import models.MobileNodeMultiBean

import mqtt.DeviceManager

import net.NetService
import ui.fragments.mac.MacSelectNodePopup
import utils.ViewUtils
import widget.ToastHelper

/**
 * Singleton holder for acceleration state; the constructor is private and the single instance is
 * kept in the companion's instance field.
 */
class AccManager private constructor() {
    private var firstOnline = false
    private var lastPort = 0
    private var isMultiLink = false
    private var failCount = 0
    private var pingZoneIndex = 0

    private var accGameId: Int? = null
    private var accRunning = false
    private var accPaused = false
    private var accGameName: String? = null

    private var accModeFlag: Int = 0

    private var isPopupShowing = false

    private var hasPendingAcc = false

    private var isAccRequesting = false

    private var extraParams: HashMap<String, Any> = HashMap()

    private var modToolCache: HashMap<Int, GameModToolBean.ModTool> = HashMap()

    private var gameDirCache: HashMap<Int, List<String>> = HashMap()

    /**
     * Popups are held through weak references, so this list does not keep a dismissed popup or its
     * activity from being collected.
     */
    private val popupViews = ArrayList<WeakReference<BasePopupView>>()

    private var hostNames = ArrayList<String>()

    private fun requestUserGameList(
        isCurLjbBoxMode: Boolean,
        curSelectDevice: Dev?,
        gameId: String?,
        gamePlat: String?
    ) {
        val apiPath: String
        //请求参数
        val params: HashMap<String, String>

        // Outside box mode the user_game_list endpoint is always used, whatever the selected
        // device is.
        if (!isCurLjbBoxMode) {
            apiPath = "/api/cbs_assist_ljb/v1/user_game_list"  // 用户游戏列表
            // A null gameId is sent as the text "null" by the string template, while a null
            // gamePlat becomes an empty string.
            params = hashMapOf("game_id" to "$gameId", "game_platform" to (gamePlat ?: ""))
        } else {
            when (curSelectDevice?.devType) {
                Dev.DeviceType.Mac -> {
                    apiPath = "/api/cbs_assist_ljb/v1/mac/all_plat_user_game"
                    params = hashMapOf(
                        "all_plat_type" to "${curSelectDevice?.getCurLjbDevAccFlag()}",
                        "game_ids" to "$gameId",
                        "client_type" to "${AppConstants.DeviceType.Mac.value}"
                    )
                }

                Dev.DeviceType.Pc -> {
                    apiPath = "/api/cbs_assist_ljb/v1/pc/all_plat_user_game"
                    params = hashMapOf(
                        "all_plat_type" to "${curSelectDevice?.getCurLjbDevAccFlag()}",
                        "game_ids" to "$gameId",
                        "client_type" to "${AppConstants.DeviceType.Pc.value}"
                    )
                }

                else -> {
                    // Devices that are neither Mac nor Pc use the mobile cross-platform endpoint
                    // only when isMobileDevice() is true; otherwise they fall back to
                    // user_game_list with the device's plattype.
                    if (curSelectDevice?.isMobileDevice() == true) {
                        apiPath =
                            "/api/common_bll/v1/mobile/all_plat_user_game"   // 移动端 跨平台 用户游戏列表
                        params = hashMapOf(
                            "all_plat_type" to "${curSelectDevice?.getCurLjbDevAccFlag()}",
                            "game_ids" to "$gameId",
                            "client_type" to "${AppConstants.DeviceType.Mobile.value}",
                            "app_type" to curSelectDevice?.curVtVal.toString()
                        )
                    } else {
                        apiPath =
                            "/api/cbs_assist_ljb/v1/user_game_list"   // 用户游戏列表
                        params = hashMapOf(
                            "game_id" to "$gameId",
                            "game_platform" to (curSelectDevice?.plattype ?: "")
                        )
                    }
                }
            }
        }

        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            UserGameListRequest(apiPath, params),
            showMsg = "添加收藏游戏中...",
            needCheckNet = true,
            allCallback = FavoriteGameCallback(isCurLjbBoxMode, curSelectDevice, gameId)
        )
    }

    // 获取游戏加速详情，按分区类型继续请求节点
    private fun requestMobileAcctDetail(
        activity: Activity,
        gameName: String?,
        gameId: Int,
        zoneId: Int,
        zoneName: String?,
        curSelectDevice: Dev?,
        page: String? = null
    ) {
        // The loading dialog shown here is dismissed on every failure path below; the branches
        // that continue to another request do not dismiss it here.
        ViewUtils.showLoadingDialog(activity, 0L, null)
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            MobileAcctDetailRequest(gameId, zoneId),
            isCancelable = false,
            needCheckNet = true,
            allCallback = object : QyNetRequester.QyNetRequesterAllCallback<String>() {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val bean = ModelUtils.convertStrToModel(data, MobileAcctDetailBean::class.java)

                    val game_acct_detail = bean?.game_acct_detail
                    if (game_acct_detail == null) {
                        reportAccError(curSelectDevice, "node_list_data_error", 1)
                        ToastHelper.getInstance().showToast(activity, "加速游戏详情异常", 2)
                        ViewUtils.dismissLoadingDialog()
                        return
                    }

                    // Entries may be null when a mode has no mode_name.
                    val accSupportModeName = arrayListOf<String?>()
                    game_acct_detail.game_zone_support_mode?.forEach {
                        accSupportModeName.add(it?.mode_name)
                    }
                    // support_protocol_list is read only when game_zone_support_mode gave no
                    // names.
                    if (accSupportModeName.isEmpty()) {
                        game_acct_detail.support_protocol_list?.forEach {
                            accSupportModeName.add(it?.mode_name)
                        }
                    }

                    if (accSupportModeName.isEmpty()) {
                        reportAccError(curSelectDevice, "node_list_data_error", 1)
                        ToastHelper.getInstance().showToast(activity, "加速游戏模式为空", 2)
                        ViewUtils.dismissLoadingDialog()
                        return
                    }

                    // 取deviceSupportModeNames和game_acct_detail的交集，如果没有，就启动不了
                    val deviceUdpModel = DeviceManager.getCurLjbDeviceBean()?.deviceUdpModel
                    // If the device reports no support_mode, these three protocols are assumed
                    // supported.
                    val deviceSupportModeProtocols =
                        deviceUdpModel?.support_mode ?: arrayListOf(
                            "openvpn", "qy-vpn-tcp", "qy-vpn-udp"
                        )
                    // Only protocols that both the game zone and the device support are passed on
                    // to the node requests.
                    val comIntersectProtocols = accSupportModeName.intersectProtocols(
                        deviceSupportModeProtocols,
                    )
                    if (comIntersectProtocols.isEmpty()) {
                        // Error level 2 marks a mode mismatch; the data-missing cases above and
                        // below report level 1.
                        reportAccError(curSelectDevice, "node_list_data_error", 2)
                        ToastHelper.getInstance().showToast(activity, "加速游戏模式异常", 2)
                        ViewUtils.dismissLoadingDialog()
                        return
                    }

                    // The multi-link check runs before the GL_MODE check, so a zone that is both
                    // takes the multi-link path.
                    if (game_acct_detail.isMultiLinkZone()) {           // 支持自动多链路分区
                        queryMultiLinkPath(
                            DeviceManager.getCurLjbDeviceBean(), curSelectDevice?.clientType,
                            gameId, zoneId,
                            MobileNodeSelectCallback(this@AccManager, curSelectDevice, activity),
                            MobileNodeMultiSelect(
                                this@AccManager,
                                curSelectDevice,
                                activity,
                                game_acct_detail,
                                gameName,
                                gameId,
                                zoneId,
                                zoneName,
                                page
                            )
                        )
                    } else if (game_acct_detail.select_zone_flag == GL_MODE) {   // 支持多个分区
                        // Only the detail request checks the network; both follow-up node requests
                        // pass needCheckNet = false.
                        QyNetRequester.instance.execNetApiRequest(
                            NetService::class.java,
                            MobileNodeMultiRequest(zoneId, comIntersectProtocols, curSelectDevice, gameId),
                            isCancelable = false,
                            needCheckNet = false,
                            allCallback = MobileNodeMultiCallback(
                                this@AccManager,
                                curSelectDevice,
                                activity,
                                page,
                                gameName,
                                gameId,
                                zoneId,
                                zoneName,
                                game_acct_detail
                            )
                        )
                    } else {        // 不支持多分区
                        QyNetRequester.instance.execNetApiRequest(
                            NetService::class.java,
                            MobileAcctNodeRequest(zoneId, comIntersectProtocols, gameId, curSelectDevice),
                            isCancelable = false,
                            needCheckNet = false,
                            allCallback = MobileNodeListCallback(
                                this@AccManager,
                                curSelectDevice,
                                activity,
                                page,
                                gameName,
                                gameId,
                                zoneId,
                                zoneName,
                                game_acct_detail
                            )
                        )
                    }
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    httpCode: Int,
                    reqFlagParam: Any?
                ): Boolean {
                    // A failed detail request shows a toast, closes the loading dialog and reports
                    // level 1, the same as missing detail data.
                    ToastHelper.getInstance().showToast(activity, "获取加速详情异常", 2)
                    ViewUtils.dismissLoadingDialog()
                    reportAccError(curSelectDevice, "node_list_data_error", 1)
                    return false
                }
            }
        )
    }

    // 依次对每个分区的节点做ping测试，全部完成后回调finishCallback
    private fun mobileMultiZonePingTestCheck(
        multiZoneMap: Map<String, List<MobileNodeMultiBean.Node?>>,
        multiZoneNameList: List<String>,
        curPingZoneIndex: Int,
        oncePingResultCallback: (AccConfigModel.AccAreaBean?) -> Unit,
        finishCallback: () -> Unit
    ) {
        LogUtils.printLog(
            "===============>mobileMultiZonePingTestCheck==>nodePingZoneSum:" + multiZoneNameList.size
                    + ",curPingZoneIndex:" + curPingZoneIndex
        )
        // Ends the zone-by-zone recursion; an empty zone list calls finishCallback at once without
        // any ping.
        if (curPingZoneIndex >= multiZoneNameList.size) {
            finishCallback.invoke()
            return
        }
        val zoneName = multiZoneNameList[curPingZoneIndex]
        val pingManager = NodePingManager.getInstance()
        // A zone name missing from multiZoneMap gives a null nodeList, which is still passed to
        // startPingTest.
        val nodeList = multiZoneMap[zoneName]?.map { it?.convertNodeBeanToMobileNodeBean() }
        // MultiZonePingCallback receives the current index, so the next zone is pinged only after
        // this zone's test reports back.
        pingManager.startPingTest(
            nodeList,
            true,
            MultiZonePingCallback(
                zoneName,
                oncePingResultCallback,
                multiZoneMap,
                this,
                multiZoneNameList,
                curPingZoneIndex,
                finishCallback
            )
        )
    }

    private fun requestAcctDetail(
        deviceType: Dev.DeviceType?,
        model: AccConfigModel?,
        callback: (Boolean?, String?, Any?, String?) -> Unit
    ) {
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            AcctDetailRequest(deviceType, model, this),
            isCancelable = false,
            needCheckNet = true,
            allCallback = object : QyNetRequester.QyNetRequesterAllCallback<String>() {
                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    // The raw response string is handed on unparsed; dispatchNativeAcc is
                    // responsible for invoking callback.
                    dispatchNativeAcc(data, deviceType, model, callback)
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    httpCode: Int,
                    reqFlagParam: Any?
                ): Boolean {
                    // On failure the first and third callback arguments are null and the last is
                    // an empty string.
                    callback.invoke(null, "加速详情获取异常", null, "")
                    return false
                }
            }
        )
    }

    private fun showMacSelectNodePopup(
        activity: Activity,
        curSelectDevice: Dev?,
        game: GameLibraryMacModel.Game?,
        isBreakSingleZoneLoop: Boolean? = false,
        page: String? = null
    ) {
        // When game is null, the device's own gameid is used as the game id.
        val popup = MacSelectNodePopup(
            activity,
            game?.game_id ?: curSelectDevice?.gameid,
            curSelectDevice,
            page
        )
        CommonDialog.showPopup(
            popup,
            MacSelectNodePopup::class.java.name,
            true,
            true,
            bgColor = ContextCompat.getColor(activity, com.puy.updateapp.R.color.white),
            popupAnimation = PopupAnimation.TranslateFromBottom
        )
    }

    companion object {
        init {
            // Runs once, when the companion is first initialised, before any companion member is
            // used.
            NativeUtil.classes7Init0(8)
        }

        const val DEFAULT_MODE = "default"
        /**
         * Compared with select_zone_flag to choose the multi-zone node request.
         */
        const val GL_MODE = "gl"
        const val VERSION_2_6_1 = "2.6.1"
        const val VERSION_2_6_2 = "2.6.2"
        const val HOT_SPOT_ACC_FIRST_ONLINE_WIFI_KEY =
            "IS_ACC_FIRST_ONLINE_WIFI"
        const val HOT_SPOT_ACC_FIRST_ONLINE_HOT_SPOT_KEY =
            "IS_ACC_FIRST_ONLINE_HOT_SPOT"
        const val HOT_SPOT_ACC_LAST_USE_PORT_KEY =
            "HOT_SPOT_ACC_LAST_USE_PORT"
        private const val HOT_SPOT_ACC_NEED_GAME_INFO_KEY =
            "HOT_SPOT_ACC_NEED_GAME_INFO"
        private const val HOT_SPOT_ACC_OK_GAME_INFO_KEY =
            "HOT_SPOT_ACC_OK_GAME_INFO"
        private var instance: AccManager? = null
        private var curStatus: Int = 2
    }

}
