/*
 * ViewModel for a box's game-acceleration detail screen. preInitData resolves the box device bean
 * and the selected game host's MAC from the launch arguments. Every later call then re-reads the
 * host through curSelectGameHost instead of keeping it. loadGameTools merges locally built tool
 * entries with server-provided tools into gameToolItems, and records fetch progress on the host
 * entity. The solo hall and Steam live actions run only while the host reports acceleration
 * success; otherwise they emit true on isToolAccFirst. toggleAccIntervalTimer advances the host's
 * acceleration time and publishes it as formatted text through accGameTimer, so preInitData has to
 * run before any of these.
 */
package ui.ljbBoxAccDetails

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import entity.HostDeviceEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.GameAssistantDetailBean
import models.MqttRuleDevListModel
import mqtt.DeviceBean
import mqtt.DeviceManager
import net.NetService
import com.lxj.xpopup.enums.PopupAnimation
import utils.AccManager
import utils.AppHelper
import utils.AppUtils
import utils.CommonDialog
import utils.CommonExtensions
import utils.JsonUtil
import viewmodel.BaseViewModel
import java.util.concurrent.TimeUnit
import widget.BottomPopupForSoloHallSwitch

class BoxAccDetailsViewModel : BaseViewModel() {
    /**
     * 页面进入标记
     */
    var enterTag = ""

    /**
     * 当前设备Bean 初始化页面时传进来保存，其他设备信息从中取
     */
    var curDeviceBean: DeviceBean? = null

    /**
     * 流水间隔定时器
     */
    private var accIntervalTimer: Disposable? = null

    /**
     * 当前选择的主机mac 从页面传进来保存，其他主机信息从中取
     */
    private var curHostDeviceMac: String? = null

    /**
     * Created with no replay, so a collector that subscribes after a tick misses that value and
     * only sees the next emission.
     */
    private val _accGameTimer = MutableSharedFlow<String?>()
    val accGameTimer: SharedFlow<String?> = _accGameTimer.asSharedFlow()

    /**
     * Stays null until loadGameTools first publishes; it becomes an empty list when the game id is
     * not positive or the tool request fails.
     */
    private val _gameToolItems = MutableStateFlow<List<GameAssistantDetailBean.AcctAssistItem>?>(null)
    val gameToolItems = _gameToolItems.asStateFlow()

    /**
     * Emits true when a tool action is requested while the host is not accelerating, telling the
     * screen to ask for acceleration first.
     */
    private val _isToolAccFirst = MutableSharedFlow<Boolean>()
    val isToolAccFirst = _isToolAccFirst.asSharedFlow()

    /**
     * 当前Steam直播状态，用于选择工具图标
     */
    var curSteamLiveStatus: MqttRuleDevListModel.SteamLiveStatus? = MqttRuleDevListModel.SteamLiveStatus.Normal

    /**
     * When the host is accelerating, this shows a bottom popup and reports the entry tap. The
     * confirm handler in the popup queries the node list for the host's MAC, toasts the outcome
     * and reports the feature tap.
     */
    fun execSoloHallSwitch() {
        if (true == curSelectGameHost?.originDev?.isAccSuccess()) {
            val bpfshs =
                BottomPopupForSoloHallSwitch(ActivityUtils.getTopActivity()) { finishCallback ->
                    AppUtils.helpers.showLoadingPopup()
                    AccManager.getInstance().queryNodeListByMac(
                        curDeviceBean, curSelectGameHost?.mac
                    ) { success, value ->
                        AppUtils.helpers.logLongMessage("====execSoloHallSwitch==set==result==success:${success}==value:${value}")
                        AppUtils.helpers.dismissLoadingPopup()
                        val retJson = if (success) JsonUtil.parseJsonObject(value) else null
                        // The toast reads success only when the request succeeded, the body
                        // parsed, and its "ret" is 0; a failed request or unparsable body gives
                        // the retry message.
                        AppUtils.helpers.showToast(if (null == retJson || 0 != retJson.optInt("ret")) "设置失败，请重试" else "设置成功")
                        // Called whatever the result, so the popup is released after every reply.
                        finishCallback.invoke()
                    }
                    AppHelper.reportAppEvent(
                        BeanAppEventForAction(
                            "soloHall_featureBtn_tap", BaseAppEventInfo.ActionExtraInfo(
                                device = curSelectGameHost?.originDev?.devType?.type
                            )
                        )
                    )
                }
            CommonDialog.show(
                bpfshs,
                isDismissOnBackPressed = true,
                isDismissOnTouchOutside = true,
                popupAnimation = PopupAnimation.ScrollAlphaFromBottom,
                isDestroyOnDismiss = true
            )
            AppHelper.reportAppEvent(
                BeanAppEventForAction(
                    "soloHall_entryBtn_tap", BaseAppEventInfo.ActionExtraInfo(
                        device = curSelectGameHost?.originDev?.devType?.type
                    )
                )
            )
        } else viewModelScope.launch {
            _isToolAccFirst.emit(true)
        }
    }

    /**
     * The callback receives Booting at once, then either Normal if setting the rule fails, or the
     * status derived from re-reading the rules after a successful set.
     */
    fun execSteamLiveStart(callback: (status: MqttRuleDevListModel.SteamLiveStatus) -> Unit) {
        if (true == curSelectGameHost?.originDev?.isAccSuccess()) {
            callback(MqttRuleDevListModel.SteamLiveStatus.Booting)
            AccManager.getInstance().setDeviceRule(
                curDeviceBean, curSelectGameHost?.mac, true
            ) { setDevSuccess, setDevValue ->
                AppUtils.helpers.logLongMessage("====execSteamLiveStart==set==result==success:${setDevSuccess}==value:${setDevValue}")
                val setRetJson = if (setDevSuccess) JsonUtil.parseJsonObject(setDevValue) else null
                if (null != setRetJson && 0 == setRetJson.optInt("ret")) {
                    AccManager.getInstance().requestDeviceRule(
                        curDeviceBean, curSelectGameHost?.mac
                    ) { getDevSuccess, getDevValue ->
                        AppUtils.helpers.logLongMessage("====execSteamLiveStart==get==result==success:${getDevSuccess}==value:${getDevValue}")
                        val devRuleRetBean = if (getDevSuccess) JsonUtil.fromJson<MqttRuleDevListModel>(
                            getDevValue, MqttRuleDevListModel::class.java
                        ) else null
                        handleCurDevSteamLiveStatus(devRuleRetBean, callback)
                        // Runs after handleCurDevSteamLiveStatus has copied the fresh rtmp fields,
                        // so this check sees the re-read rule state.
                        if (true != curSelectGameHost?.originDev?.isSteamLiveSuccess()) {
                            AppUtils.helpers.showToast("设置失败")
                        }
                    }
                } else {
                    callback(MqttRuleDevListModel.SteamLiveStatus.Normal)
                    AppUtils.helpers.showToast("设置失败")
                }
            }
        } else viewModelScope.launch {
            _isToolAccFirst.emit(true)
        }
    }

    /**
     * 每次访问时实时从 DeviceManager 查找当前主机
     */
    val curSelectGameHost: HostDeviceEntity?
        get() {
            // With no saved MAC an empty string is passed. The result can be null when the host is
            // not found, which is why every caller goes through safe calls.
            return DeviceManager.getLjbDeviceGameHostDev(
                curDeviceBean?.curDeviceFlag, curHostDeviceMac ?: "", isQueryOnline = true
            )
        }

    /**
     * Falls back to 0 when there is no host or game id; loadGameTools treats any value up to 0 as
     * "no tools".
     */
    val curGameId: Int
        get() = curSelectGameHost?.originDev?.gameid ?: 0

    /**
     * 独享IP支持缓存
     */
    private val gameExclusiveIpMap = linkedMapOf<Int, Boolean>()

    @OptIn(InternalCoroutinesApi::class)
    private suspend fun isSupportExclusiveIp(gameId: Int?): Boolean {
        // Bridges the callback request into a suspend call. tryResume returns a token only if the
        // continuation has not resumed yet, so a late or second callback cannot resume it twice.
        return suspendCancellableCoroutine { continuation ->
            QyNetRequester.instance.execNetApiRequest(
                NetService::class.java,
                object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                    override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                        return retrofitService[
                            "/api/cbs_assist_ljb/v1/ljb_game/${gameId}/exclusive_support",
                            mapOf<String, String>()]
                    }
                },
                null, false, false, true, null, null, object : QyNetRequester.QyNetRequesterAllCallback<String?> {
                    override fun onFailure(
                        errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?
                    ): Boolean {
                        continuation.tryResume(false)?.let { continuation.completeResume(it) }
                        return false
                    }

                    override fun onSuccess(data: String?, reqFlagParam: Any?) {
                        val jsonObj = JsonUtil.parseJsonObject(data)
                        // Resolves true only when the body parses and "support_exclusive" equals
                        // 1; any other body resolves false.
                        continuation.tryResume((null != jsonObj && 1 == jsonObj.optInt("support_exclusive")))
                            ?.let { continuation.completeResume(it) }
                    }
                })
        }
    }

    suspend fun getNativeTools(): List<GameAssistantDetailBean.AcctAssistItem> {
        val gameId = curGameId
        // The network lookup runs only on a cache miss. A failed lookup also stores false, so that
        // game id is not asked again while this ViewModel lives.
        val isSupportExclusiveIp =
            gameExclusiveIpMap.getOrElse(gameId) {
                isSupportExclusiveIp(gameId).also { value ->
                    gameExclusiveIpMap[gameId] = value
                }
            }
        val isSupportSteamLive = curSelectGameHost?.originDev?.isSupportSteamLive() == true
        val isSupportSoloHall = curSelectGameHost?.originDev?.isSupportSoloHall() == true
        // Entries are added in the order exclusive IP, Steam live, solo hall. They are identified
        // by item_id: Int.MIN_VALUE for Steam live, Int.MIN_VALUE + 1 for exclusive IP and
        // Int.MIN_VALUE + 2 for solo hall.
        return buildList {
            if (isSupportExclusiveIp) {
                add(
                    GameAssistantDetailBean.AcctAssistItem(
                        item_id = Int.MIN_VALUE + 1,
                        iconResId = R.drawable.ic_toolbox_single_ip,
                        item_title = "独享IP"
                    )
                )
            }
            if (isSupportSteamLive) {
                // Steam Live
                val isLoading = curSteamLiveStatus == MqttRuleDevListModel.SteamLiveStatus.Booting ||
                        curSteamLiveStatus == MqttRuleDevListModel.SteamLiveStatus.Loading
                // Booting or Loading shows the refresh icon with rotateIcon set, Success shows the
                // "on" icon, and Normal or null shows the plain icon.
                val iconRes = when (curSteamLiveStatus) {
                    MqttRuleDevListModel.SteamLiveStatus.Booting, MqttRuleDevListModel.SteamLiveStatus.Loading -> R.drawable.refresh_loading
                    MqttRuleDevListModel.SteamLiveStatus.Success -> R.drawable.ic_toolbox_steam_live_on
                    else -> R.drawable.ic_toolbox_steam_live
                }
                add(
                    GameAssistantDetailBean.AcctAssistItem(
                        item_id = Int.MIN_VALUE,
                        iconResId = iconRes,
                        item_title = "PS直播推流"
                    ).apply { rotateIcon = isLoading })
            }
            if (isSupportSoloHall) {
                // SoloHall
                add(
                    GameAssistantDetailBean.AcctAssistItem(
                        item_id = Int.MIN_VALUE + 2,
                        iconResId = R.drawable.ic_toolbox_solo_battle,
                        item_title = "单人战局"
                    )
                )
            }
        }
    }

    /**
     * Picks the rule entry whose mac matches the current host and copies its rtmp fields onto the
     * host; if no entry matches, both become null. The status reported is then read from the host,
     * not from the rule. This method does not update curSteamLiveStatus itself.
     */
    fun handleCurDevSteamLiveStatus(
        devRuleRetBean: MqttRuleDevListModel?, callback: (status: MqttRuleDevListModel.SteamLiveStatus) -> Unit
    ) {
        val curMacDevBean = devRuleRetBean?.rule?.find { it.mac == curSelectGameHost?.mac }
        curSelectGameHost?.originDev?.rtmp = curMacDevBean?.rtmp
        curSelectGameHost?.originDev?.rtmp_url = curMacDevBean?.rtmp_url
        val status = if (true == curSelectGameHost?.originDev?.isSteamLiveSuccess()) {
            MqttRuleDevListModel.SteamLiveStatus.Success
        } else MqttRuleDevListModel.SteamLiveStatus.Normal
        callback(status)
    }

    fun loadGameTools() {
        val gameId = curGameId
        if (gameId <= 0) {
            _gameToolItems.value = emptyList()
            return
        }
        // With no host found, this returns without touching gameToolItems, so the previous value
        // stays.
        val currentHost = curSelectGameHost ?: return
        // gameToolsFetchState：0 未拉取，1 已拉取，2 拉取中
        if (currentHost.gameToolsFetchState == 1 || currentHost.gameToolsFetchState == 2) {
            if (currentHost.gameToolsFetchState == 1) {
                viewModelScope.launch {
                    _gameToolItems.value = (getNativeTools() + (currentHost.gameTools ?: emptyList()))
                }
            }
            return
        }
        // Marked before the request starts so that repeated calls during the fetch do not send
        // duplicate requests.
        currentHost.gameToolsFetchState = 2
        QyNetRequester.instance.execNetApiRequest(
            NetService::class.java,
            object : QyNetRequester.QyNetRequesterProvideMethod<NetService, Any> {
                override fun onQyNetRequesterProvideMethod(retrofitService: NetService): Any {
                    return retrofitService[
                        "/api/common_bll/v1/game/${gameId}/acct_assist",
                        mapOf<String, String>()]
                }
            },
            null, false, false, true, null, null, object : QyNetRequester.QyNetRequesterAllCallback<String?> {
                override fun onFailure(
                    errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?
                ): Boolean {
                    // Resetting to 0 lets the next loadGameTools call retry the fetch.
                    currentHost.gameTools = null
                    currentHost.gameToolsFetchState = 0
                    _gameToolItems.value = emptyList()
                    return false
                }

                override fun onSuccess(data: String?, reqFlagParam: Any?) {
                    val bean = JsonUtil.fromJson<GameAssistantDetailBean>(data, GameAssistantDetailBean::class.java)
                    val tools = bean?.acct_assist_item_list?.toList() ?: emptyList()
                    currentHost.gameTools = tools
                    viewModelScope.launch {
                        _gameToolItems.value = (getNativeTools() + tools)
                        // Set to 1 only after getNativeTools finishes, so the state stays 2 while
                        // the exclusive-IP lookup is pending. The host captured at request time
                        // receives the result even if the selection has changed since.
                        currentHost.gameToolsFetchState = 1
                    }
                }
            })
    }

    override fun preInitData(arguments: Bundle?) {
        enterTag = arguments?.getString("PAGE_ENTER_TAG") ?: ""
        // A missing or blank "ParamBase" falls back to DeviceManager.curDevFragmentFlag.
        curDeviceBean = DeviceManager.getCurLjbDeviceBean(
            arguments?.getString("ParamBase")?.takeIf { it.isNotBlank() } ?: DeviceManager.curDevFragmentFlag
        )
        val curDevFlag = arguments?.getString("ParamFlag")
        // If "ParamFlag" is given, the host is looked up by that flag and its MAC is kept;
        // otherwise the box's current game host is used. Either way only the MAC is stored.
        curHostDeviceMac = if (!curDevFlag.isNullOrBlank()) {
            DeviceManager.getLjbDeviceGameHostDev(curDeviceBean?.curDeviceFlag, curDevFlag, true)?.mac
        } else DeviceManager.getLjbDeviceCurGameHost(curDeviceBean?.curDeviceFlag)?.mac
        AppUtils.helpers.logLongMessage("BoxAccDetailsActivity-->preInitData-->enterTag:${enterTag}==>ljbFlag:${curDeviceBean?.curDeviceFlag}==>curHostDeviceMac:${curHostDeviceMac}")
    }

    /**
     * 开启或关闭流水定时器
     */
    @SuppressLint("CheckResult")
    fun toggleAccIntervalTimer(isNeedStart: Boolean, intervalPeriod: Long = 1000L) {
        AppUtils.helpers.logLongMessage("==========toggleAccIntervalTimer===>$isNeedStart======>$intervalPeriod")
        // Any running timer is disposed first, so calls never stack subscriptions, and passing
        // false only stops it.
        accIntervalTimer?.dispose()
        accIntervalTimer = null
        // Starts only while the host reports acceleration success; if acceleration ends later, the
        // timer keeps running until toggled off.
        if (isNeedStart && true == curSelectGameHost?.originDev?.isAccSuccess()) {
            // 按 intervalPeriod 间隔刷新时间
            accIntervalTimer = Observable.interval(intervalPeriod, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A null acctime becomes 0 first. Each tick then adds a fixed 1000 ms whatever
                    // intervalPeriod is, for example 5000 becomes 6000 after one tick.
                    curSelectGameHost?.originDev?.acctime = (curSelectGameHost?.originDev?.acctime ?: 0L)
                    // The host is looked up again here; if it has disappeared, the read gives null
                    // and the tick is skipped.
                    if (null != curSelectGameHost?.originDev?.acctime) {
                        curSelectGameHost?.originDev!!.acctime =
                            curSelectGameHost?.originDev!!.acctime!! + 1000L // 加速时间+1秒
                        // emit suspends, so it is launched in viewModelScope from the Rx
                        // main-thread callback.
                        viewModelScope.launch {
                            _accGameTimer.emit(curSelectGameHost?.originDev!!.acctime?.let { CommonExtensions.formatDuration(it) })
                        }
                    }
                }
        }
    }

}
