package utils

import android.app.Activity
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import com.qy.net.requester.QyNetRequester
import java.lang.ref.WeakReference
import models.AccConfigModel
import models.BeanAppEventForAction
import models.Dev
import models.Game
import models.GameAssistantDetailBean
import models.GameLibraryMacModel
import models.GameLibraryMobileModel
import models.GameLibraryPcModel
import models.GameModToolBean
import models.MobileAcctDetailBean
import models.MobileNodeListBean
import models.SwitchMobileAccBean
import mqtt.DeviceBean
import mqtt.MqttDataProcessing
import net.NetService
import org.json.JSONObject
import widget.BottomPopupForGameAssistant

// This file is one part of the AccManager class: its companion object, its fields and the
// methods that open game-assistant entries, save device rules and load game icons.
// Members used here but declared in the other parts of the class:
//   companion: private var instance: AccManager?
//   companion: private var status: Int
//   fun isBoxModeOn(): Boolean
//   private fun onHintClick(view: View)
//   classes PublishResultListener, GameListProvider, GameImageCallback
class AccManager private constructor() {

    private var isAccelerating = false
    private var accProgress = 0
    private var isStarting = false
    private var isStopping = false
    private var isReconnecting = false
    private var retryCount = 0
    private var pendingGameId: Int? = null

    // Game logo cache, keyed by "<device type>-<game id>"
    private var extraParams = HashMap<String, Any>()
    private var modToolMap = HashMap<Int, GameModToolBean.ModTool>()
    private var gameModeNamesMap = HashMap<Int, List<String>>()
    private val popupViewRefs = ArrayList<WeakReference<BasePopupView>>()

    companion object {

        const val DEFAULT_MODE = "default"

        // Synchronized so concurrent first calls cannot build two instances.
        @Synchronized
        @JvmStatic
        fun getInstance(): AccManager {
            if (instance == null) {
                instance = AccManager()
            }
            return instance!!
        }

        // Reads and writes the companion's status field directly.
        var curStatus: Int
            get() = status
            set(value) {
                status = value
            }

        var hotSpotAccNeedGameInfo: SwitchMobileAccBean?
            get() {
                // The setter stores JSON text under the same key that is parsed back here.
                val json: String? = Hawk.get("HOT_SPOT_ACC_NEED_GAME_INFO", "")
                return (if (json != null) JsonHelper.fromJson(json) else null) as SwitchMobileAccBean?
            }
            set(value) {
                Hawk.put("HOT_SPOT_ACC_NEED_GAME_INFO", JsonHelper.toJson(value))
            }

        var hotSpotAccOkGameInfo: SwitchMobileAccBean?
            get() {
                val json: String? = Hawk.get("HOT_SPOT_ACC_OK_GAME_INFO", "")
                return (if (json != null) JsonHelper.fromJson(json) else null) as SwitchMobileAccBean?
            }
            set(value) {
                Hawk.put("HOT_SPOT_ACC_OK_GAME_INFO", JsonHelper.toJson(value))
            }

        var hotSpotAccLastUsePort: Int?
            get() = Hawk.get<Int>("HOT_SPOT_ACC_LAST_USE_PORT", null)
            set(value) {
                Hawk.put("HOT_SPOT_ACC_LAST_USE_PORT", value)
            }

        // Any assignment marks the first online acceleration as done
        var isFirstOnline: Boolean
            get() = !Hawk.contains(if (getInstance().isBoxModeOn()) "IS_ACC_FIRST_ONLINE_WIFI" else "IS_ACC_FIRST_ONLINE_HOT_SPOT")
            set(value) {
                Hawk.put(if (getInstance().isBoxModeOn()) "IS_ACC_FIRST_ONLINE_WIFI" else "IS_ACC_FIRST_ONLINE_HOT_SPOT", true)
            }
    }

    fun openGameAssistant(
        gameAssistantObj: Any?, gameAssistantHintV: View?, gameAssistantHintTagV: View?
    ) {
        // Only a null object, an empty item list and the member gate return early. Every other
        // path, including the logged errors, still hides the hint, records the tag and tracks the
        // click.
        when {
            gameAssistantObj == null -> {
                AppHelper.logMessage("游戏助手数据错误,无法打开!")
                return
            }

            gameAssistantObj is GameAssistantDetailBean -> {
                if (gameAssistantObj.acct_assist_item_list == null || gameAssistantObj.acct_assist_item_list!!.isEmpty()) {
                    AppHelper.logMessage("游戏助手数据为空,无法打开!")
                    return
                } else {
                    CommonDialog.show(
                        BottomPopupForGameAssistant(
                            ActivityUtils.getTopActivity(), gameAssistantObj.acct_assist_item_list!!
                        ),
                        BottomPopupForGameAssistant::class.java.name,
                        true,
                        true
                    )
                }
            }

            gameAssistantObj is GameAssistantDetailBean.AcctAssistItem -> {
                // This tap event fires before the member check, so it is also sent for users who
                // are then refused.
                EventReporter.trackBeanEvent(BeanAppEventForAction("toolbox_tap", mapOf("ID" to "3")))
                val needPay = gameAssistantObj.need_pay
                when {
                    // Only need_pay == 1 locks the tool, and only for users who are not paid
                    // members. Returning here keeps the hint visible.
                    needPay != null && 1 == needPay && !MemberManager.isPaidMember() -> {
                        CommonDialog.show(
                            CommonDialog(
                                msg = SpannableString("该工具为会员专属工具，开通会员即可立即解锁"),
                                msgTextGravity = Gravity.CENTER,
                                isCancelTag = true,
                                positiveText = "开通会员",
                                positiveClick = { view -> onHintClick(view) },
                                dialogStyle = CommonDialog.DialogStyle.BigImgApp
                            )
                        )
                        return
                    }

                    // Type 1 opens the URL with the item title, type 2 adds a token and type 3
                    // uses the plain link opener. Any other value is only logged.
                    gameAssistantObj.redirect_type != null && gameAssistantObj.redirect_type == 1 -> {
                        CommonUtils.openUrl(
                            ActivityUtils.getTopActivity(),
                            gameAssistantObj.redirect_url,
                            gameAssistantObj.item_title
                        )
                    }

                    gameAssistantObj.redirect_type != null && gameAssistantObj.redirect_type == 2 -> {
                        CommonUtils.openLinkWithToken(ActivityUtils.getTopActivity(), gameAssistantObj.redirect_url)
                    }

                    gameAssistantObj.redirect_type != null && gameAssistantObj.redirect_type == 3 -> {
                        AppHelper.openLink(ActivityUtils.getTopActivity(), gameAssistantObj.redirect_url)
                    }

                    else -> {
                        AppHelper.logMessage("游戏助手跳转异常,无法打开!")
                    }
                }
            }

            else -> {
                AppHelper.logMessage("游戏助手数据异常,无法打开!")
            }
        }
        //隐藏gameAssistantHintV
        AppHelper.setViewsShowOrInvisible(false, gameAssistantHintV)

        // Only an Int tag is passed on as the popup id. Other tags are ignored.
        if (gameAssistantHintTagV?.tag != null && gameAssistantHintTagV.tag is Int) {
            AppHelper.addGameAssistPopId(gameAssistantHintTagV.tag as Int)
        }

        // 点击小助手点击量埋点
        AppHelper.trackEvent(ActivityUtils.getTopActivity(), "little_helper_click")
    }

    fun setDeviceRule(
        curLjbDeviceBean: DeviceBean?, mac: String?, name: String?,
        limitDownSpeed: Long?, limitUpSpeed: Long?, forbid: Int?,
        setDt: Int?, setVt: String?, next: ((Boolean) -> Unit)?
    ) {
        AppHelper.logLongMessage("BusinessUtilLog-->setDevice-->mac: $mac name: $name  limitDownSpeed: $limitDownSpeed  limitUpSpeed: $limitUpSpeed  forbid: $forbid  setDt: $setDt  setVt: $setVt")
        // Only non-null arguments become fields, so omitted settings are absent from the message
        // rather than sent as null.
        val ruleJson = JSONObject()
        if (mac != null) ruleJson.put("mac", mac)
        if (name != null) ruleJson.put("set_name", name)
        if (setDt != null) ruleJson.put("set_dt", setDt)
        if (setVt != null) ruleJson.put("set_vt", setVt)
        if (limitDownSpeed != null) ruleJson.put("limit_down_speed", limitDownSpeed)
        if (limitUpSpeed != null) ruleJson.put("limit_up_speed", limitUpSpeed)
        if (forbid != null) {
            ruleJson.put("forbid", forbid)
            if (forbid == 1) {
                // Seconds from the server clock, for example 1_234_567 ms gives 1234.
                ruleJson.put("forbid_settime", (CommonUtils.getServerTime() / 1000).toInt())
            }
        }
        // With no device bean nothing is published and next is never invoked.
        curLjbDeviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_SET_DEVICE_RULE.topic,
            ruleJson.toString(),
            listener = PublishResultListener(next)
        )
    }

    fun loadAccGameIcon(
        gameId: Int?,
        curDev: Dev,
        onLoadGameLogoCallBack: ((gameIconUrl: String?, gameRemarkObj: Any?) -> Unit)? = null
    ) {
        // For example "PC-12". The same game id on another device type has its own entry.
        val loadLjbAccLogoKey = curDev.devType.name + "-" + gameId
        val cacheLjbAccLogoObj = extraParams.get(loadLjbAccLogoKey)

        AppHelper.logLongMessage("=======loadAccGameIcon====loadGameImage====gameId:$gameId===loadLjbAccLogoKey:$loadLjbAccLogoKey===cacheLjbAccLogoObj:$cacheLjbAccLogoObj")
        //若缓存存在,则直接加载图片
        if (cacheLjbAccLogoObj != null) {
            var gameIconUrl: String? = null

            // The cached object must match the device type, and mobile games read game_icon. Any
            // other object, including a pending Dev, leaves the URL null.
            when (curDev.devType) {
                Dev.DeviceType.PC -> {
                    if (cacheLjbAccLogoObj is GameLibraryPcModel.Game) {
                        gameIconUrl = cacheLjbAccLogoObj.game_image_url
                    }
                }
                Dev.DeviceType.MAC -> {
                    if (cacheLjbAccLogoObj is GameLibraryMacModel.Game) {
                        gameIconUrl = cacheLjbAccLogoObj.game_image_url
                    }
                }
                else -> {
                    if (curDev.isMobileDevice()) {
                        if (cacheLjbAccLogoObj is GameLibraryMobileModel.Game) {
                            gameIconUrl = cacheLjbAccLogoObj.game_icon
                        }
                    } else {
                        if (cacheLjbAccLogoObj is Game) {
                            gameIconUrl = cacheLjbAccLogoObj.gameIconUrl
                        }
                    }
                }
            }

            // The callback always receives the cached object, even when no URL was found.
            onLoadGameLogoCallBack?.invoke(
                gameIconUrl,
                cacheLjbAccLogoObj
            )

            if (gameIconUrl.isNullOrBlank()) {
                AppHelper.logLongMessage("=======loadAccGameIcon====loadGameImage====gameId:$gameId===loadLjbAccLogoKey:$loadLjbAccLogoKey===Skip")
                return
            }
        } else {
            // Null or non-positive ids get (null, null) at once, with nothing cached and no
            // request.
            if (gameId == null || gameId <= 0) {
                onLoadGameLogoCallBack?.invoke(null, null)
                return
            }
            //获取游戏图片
            extraParams[loadLjbAccLogoKey] = curDev
            QyNetRequester.getInstance()
                .execNetApiRequest<NetService>(
                    NetService::class.java, GameListProvider(
                        params = curDev,
                        gameId = gameId
                    ),
                    showLoading = false,
                    ignoreError = true,
                    callback = GameImageCallback(
                        context = curDev,
                        owner = this,
                        loadLjbAccLogoKey = loadLjbAccLogoKey,
                        onLoadGameLogoCallBack = onLoadGameLogoCallBack
                    )
                )
        }

    }

    private external fun k1(
        data: String?,
        curSelectDevType: Dev.DeviceType?,
        startAccConfigModel: AccConfigModel?,
        callback: ((Boolean, String?, Any?, String?) -> Unit)?
    )

    private external fun p2(
        isStartAccFlag: Boolean,
        startOrStopAccConfigModel: AccConfigModel?,
        curSelectDevice: Dev?
    )

    @JvmName("z0")
    internal external fun z0(
        activity: Activity?,
        curSelectDevice: Dev?,
        selectNode: MobileNodeListBean.Node?,
        gameName: String?,
        gameId: Int,
        zoneId: Int,
        zoneName: String?,
        nodeSupportModeNameList: ArrayList<String>?,
        gameAcctDetail: MobileAcctDetailBean.GameAcctDetail?,
        surplusSubZoneNodeList: ArrayList<AccConfigModel.AccAreaBean>?
    )

    /**
     * Codes run 800–811 for validation results and 820–822 for send and check failures. Messages
     * are the user-facing Chinese texts.
     */
    enum class AccErrorCode(val code: Int, val message: String) {
        LjbGameInfoException(800, "游戏信息异常"),
        LjbGameNotAvailable(801, "当前游戏不可用"),
        LjbServerNotExist(802, "区服不存在"),
        LjbServerNotInGame(803, "区服不在此游戏下"),
        LjbLastIpNotExist(804, "上次加速ip不存在或在黑名单"),
        LjbIpNotInGame(805, "ip不在游戏分配策略下"),
        LjbNodeOverload(806, "节点超过负载"),
        LjbModeNotSupport(807, "模式不支持"),
        LjbIpExpired(808, "独享ip到期"),
        LjbValidateNetError(809, "网络错误"),
        LjbValidateUnknownErr(810, "未知错误"),
        LjbAccountRiskControl(811, "账号被风控"),
        LjbOtherDeviceAccInterrupt(820, "其他设备正在加速打断"),
        LjbMqttDataSendFail(821, "下发mqtt数据失败"),
        LjbDataContentCheckFail(822, "数据内容校验失败");
    }
}
