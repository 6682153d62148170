/*
 * Backs the screen for a selected accelerator box and the game hosts behind it, using MQTT
 * messages and HTTP requests. The box is found through curDeviceFlag and the selected host through
 * curSelectGameHostMac; both are looked up again on each use. Server host names and icons are
 * merged into a cache and copied onto the host entries. Mod tools are loaded per game, and delay
 * and loss stats are polled while hosts are accelerating. Results reach the view through LiveData
 * fields, adapter notifications and event-bus messages, all built around the shared
 * onlineHostListAdapter.
 */
package ui.fragments.homePage.ljbBoxAcc.device

import android.annotation.SuppressLint
import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kennyc.view.MultiStateView
import com.qy.net.requester.QyNetRequester
import entity.HostDeviceEntity
import events.FirmwareUpdateStatusBean
import events.MsgOperationEvent
import events.post
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import models.BaseAppEventInfo
import models.BeanAppEventForAction
import models.DelayModel
import models.Dev
import models.DeviceNameListData
import models.GameAssistantDetailBean
import models.ResultHostGameInfo
import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing
import net.NetService
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import ui.mod.ModListActivity
import utils.AccManager
import utils.AppHelper
import utils.AppUtils
import utils.CommonDialog
import utils.ImageAnimationController
import utils.JsonUtil
import utils.MemberManager
import utils.logException
import viewmodel.BaseViewModel

/**
 * Several fields here are read and written both by the view and by the callbacks of the requests
 * started below.
 */
class LjbDeviceViewModel : BaseViewModel() {

    /**
     * 选择的加速机mac
     */
    var curDeviceFlag: String? = null

    /**
     * The selection is stored as a MAC and not as an entry, so getCurSelectGameHost returns null
     * when the adapter is unset or the host has left its data.
     */
    var curSelectGameHostMac: String? = null

    /**
     * Set from outside. Its data is the list of online hosts that the methods here read, update in
     * place and notify.
     */
    var onlineHostListAdapter: BaseQuickAdapter<HostDeviceEntity?, *>? = null

    var curFwStateType: LjbDeviceFragment.FwStateType = LjbDeviceFragment.FwStateType.FindingDevice
    /**
     * Fields with lazy are created on first access. Each starts with the initial value passed to
     * MutableLiveData.
     */
    val curAccTimeTimestamp by lazy { MutableLiveData<Long>(0) }
    val curGameModEntrances by lazy { MutableLiveData<List<JSONObject>?>(null) }

    //refresh并且sort后检测
    val checkSortAllHostDevicesRefresh by lazy { MutableLiveData<Boolean>(true) }
    override fun initData() {
        super.initData()
        // Shows the loading state as soon as base initialisation has run.
        updatePageState(MultiStateView.ViewState.LOADING)
    }

    var isInitGetDevList: Boolean = true
    var isOfflineGetDevList: Boolean = true
    private var refreshDelayLossPkgExecutor: ScheduledExecutorService? = null
    private var refreshDelayLossPkgFuture: ScheduledFuture<*>? = null
    var isHostDevicesRefreshing: Boolean = false
    val ljbAccAnimUtil = ImageAnimationController()
    var lastRefreshGameHostTags: List<String?>? = null
    var isGetHostDevNameFlag: Boolean = false
    var delayHandleDevListSource: String? = null
    /**
     * Starts at -1, so the first game id is requested unless that id is itself -1.
     */
    private var loadModEntranceGameId = -1
    /**
     * JvmName is needed because the default JVM getter of this property would clash with the
     * explicit getCurDeviceBean() method below.
     */
    val curDeviceBean: DeviceBean? @JvmName("curDeviceBeanValue") get() = getCurDeviceBean()

    fun getCurDeviceBean(): DeviceBean? {
        return DeviceManager.getCurLjbDeviceBean(curDeviceFlag)
    }

    fun getCurSelectGameHost(): HostDeviceEntity? {
        // Returns the first entry whose mac matches. A null curSelectGameHostMac matches only an
        // entry whose mac is also null.
        return onlineHostListAdapter?.data?.firstOrNull { it?.mac == curSelectGameHostMac }
    }
    val curSelectGameHost: HostDeviceEntity? @JvmName("curSelectGameHostValue") get() = getCurSelectGameHost()

    /**
     * Copies every cached server entry onto both host lists, then refreshes the UI and reports
     * back. On success reqErrMsg is null. On failure it carries the error text, but entries cached
     * by earlier successful loads are still applied. For each server entry, only the first MAC
     * match in each list is updated, because of the break.
     */
    fun execReplaceDeviceServiceAliasInfo(reqErrMsg: String? = null, finishCallback: ((String?) -> Unit)? = null) {
        allServerGameHostInfoList?.forEach { serverDevInfo ->
            for (localHostDevEntry in allGameHostDeviceList) {
                if (null != serverDevInfo && null != localHostDevEntry && serverDevInfo.device_mac == localHostDevEntry.mac) {
                    execReplaceDeviceServiceAliasInfoCore(localHostDevEntry, serverDevInfo)
                    break
                }
            }
            onlineHostListAdapter?.data?.let { onlineHostList ->
                for (localHostDevEntry in onlineHostList) {
                    if (null != serverDevInfo && null != localHostDevEntry && serverDevInfo.device_mac == localHostDevEntry.mac) {
                        execReplaceDeviceServiceAliasInfoCore(localHostDevEntry, serverDevInfo)
                        break
                    }
                }
            }
        }

        //refresh ui
        post(MsgOperationEvent(MsgOperationEvent.MsgAllHostDevInfoUpdateOk))

        // The callback is invoked synchronously on the thread that made this call.
        finishCallback?.invoke(reqErrMsg)
    }

    /**
     * The alias is always overwritten, even with null. The icon is replaced only when the server
     * sends one. The device platform falls back to devType.platform and the game platform to
     * devType.platType, then to "".
     */
    private fun execReplaceDeviceServiceAliasInfoCore(localHostDevEntry: HostDeviceEntity, serverDevInfo: DeviceNameListData.Device) {
        localHostDevEntry.originDev?.serverAliasName = serverDevInfo.device_alias_name
        serverDevInfo.device_icon_url?.let { extraIconUrl ->
            localHostDevEntry.serverIconUrlStr = extraIconUrl
            localHostDevEntry.originDev?.serverDeviceIconUrl = extraIconUrl
        }
        localHostDevEntry.devicePlatform = serverDevInfo.device_platform.takeIf { !it.isNullOrBlank() } ?: localHostDevEntry.originDev?.devType?.platform ?: ""
        localHostDevEntry.gamePlatform = serverDevInfo.game_platform.takeIf { !it.isNullOrBlank() } ?: localHostDevEntry.originDev?.devType?.platType ?: ""
    }

    /**
     * Cache of server host info keyed by device_mac. It is null until the first non-empty
     * response. Later responses replace entries with a matching MAC and append new ones. Nothing
     * here ever removes an entry.
     */
    private var allServerGameHostInfoList: ArrayList<DeviceNameListData.Device?>? = null

    /**
     * Asks the server for alias, icon and platform data for the given hosts, then applies it
     * through execReplaceDeviceServiceAliasInfo. An empty or null list returns early and never
     * calls finishCallback.
     */
    fun loadRefreshUserDeviceName(refreshGameHostList: MutableList<HostDeviceEntity?>?, finishCallback: ((String?) -> Unit)?) {
        if (refreshGameHostList.isNullOrEmpty()) {
            return
        }

        // skip the request when the same hosts were already requested last time
        val curRefreshGameHostTags = refreshGameHostList.map { it?.originDev?.curDevFlag }
        // The tags compared are each host's curDevFlag. For example, if the last call was [A, B]
        // and this call is [B, A], the sizes match and every tag is contained, so no request is
        // sent and finishCallback is not called.
        if (!lastRefreshGameHostTags.isNullOrEmpty()) {
            if (lastRefreshGameHostTags!!.size == curRefreshGameHostTags.size) {
                if (curRefreshGameHostTags.all { lastRefreshGameHostTags!!.contains(it) }) {
                    return
                }
            }
        }
        // Recorded before the request is sent, so the same host set is skipped next time even if
        // this request fails.
        lastRefreshGameHostTags = curRefreshGameHostTags

        val deviceListArr = JSONArray()
        // Null hosts are left out of the payload, but they still count in the tag comparison
        // above.
        refreshGameHostList.forEach {
            if (null != it) {
                val deviceJsonObj = JSONObject()
                deviceJsonObj.put("device_mac", it.mac)
                deviceJsonObj.put("device_platform", it.originDev?.devType?.platform)
                deviceJsonObj.put("device_vt", it.originDev?.curVtVal)
                deviceListArr.put(deviceJsonObj)
            }
        }
        QyNetRequester.instance.execNetApiRequest(NetService::class.java,
            {
                // The device array is sent as one form field holding the JSON text.
                it.postForm("/api/common_bll/v2/ljb/game_devices", mapOf("game_device_list" to deviceListArr.toString()))
            },
            isSelfLoadingShow = false,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    // Returning false from onFailure is what the requester's callback contract
                    // receives. Cached server data is still applied, together with the error text.
                    execReplaceDeviceServiceAliasInfo(errMsg ?: "获取服务器更新别名等信息失败", finishCallback)
                    return false
                }

                override fun onSuccess(result: String?, reqFlagParam: Any?) {
                    val ret = JsonUtil.fromJson(result, DeviceNameListData::class.java)
                    // An empty or missing device_list leaves the cache as it is and reports the
                    // fixed empty-result message.
                    if (!ret?.device_list.isNullOrEmpty()) {
                        if (allServerGameHostInfoList == null) {
                            allServerGameHostInfoList = ArrayList()
                        }
                        ret!!.device_list!!.forEach { serverDevInfo ->
                            if (null != serverDevInfo) {
                                // Entries are matched by device_mac. Index -1 means the entry is
                                // new and is appended; otherwise the newer server data replaces
                                // the old entry.
                                val findIndex = allServerGameHostInfoList!!.indexOfFirst { it?.device_mac == serverDevInfo.device_mac }
                                if (findIndex < 0) {
                                    allServerGameHostInfoList!!.add(serverDevInfo)
                                } else if (findIndex < allServerGameHostInfoList!!.size) {
                                    allServerGameHostInfoList!![findIndex] = serverDevInfo
                                }
                            }
                        }

                        execReplaceDeviceServiceAliasInfo(finishCallback = finishCallback)
                    } else {
                        execReplaceDeviceServiceAliasInfo("获取服务器更新别名等信息为空", finishCallback)
                    }
                }
            }
        )
    }

    /**
     * Reloads the commonly used hosts for the current box. The lambda runs when DeviceManager has
     * filled allCommonlyHostDevList.
     */
    fun loadCommonlyDeviceList() {
        DeviceManager.loadCommonlyHostDevList(curDeviceFlag) {
            if (DeviceManager.allCommonlyHostDevList.isEmpty()) {
                return@loadCommonlyHostDevList
            }

            // The event is sent only when the selected host appears in the new commonly used list.
            val isCurAccHostInNew = DeviceManager.allCommonlyHostDevList.firstOrNull { getCurSelectGameHost()?.mac == it?.mac }
            if (null != isCurAccHostInNew) {
                EventBus.getDefault().post(MsgOperationEvent(MsgOperationEvent.MsgCommonlyDevChange))
            }

            // Runs even when the selected host is not in the list, as long as that list is
            // non-empty.
            checkSortAllHostDevicesRefresh.value = false
        }
    }

    /**
     * Loads the mod tool entrances for the game on curDev. Only a box with isSteamDeck set to true
     * gets entrances; for any other box they are cleared.
     */
    fun loadGameModEntranceData(curDev: Dev?) {
        if (getCurDeviceBean()?.isSteamDeck != true) {
            curGameModEntrances.value = null
            return
        }

        if (null == curDev) {
            return
        }
        // A repeated call for the game id requested last returns without a request. The id is
        // stored before the request is sent, so a failed load is not retried for that id until a
        // different id has been requested in between.
        if (null != curDev.gameid && curDev.gameid == loadModEntranceGameId) {
            return
        }
        loadModEntranceGameId = curDev.gameid!!

        QyNetRequester.instance.execNetApiRequest(NetService::class.java,
            qyNetRequesterProvideMethod = {
                it.get("/api/common_bll/v1/pc/games/$loadModEntranceGameId/fix_tool", emptyMap<String, String>())
            },
            isSelfLoadingShow = false,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterAllCallback<String> {
                override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
                    curGameModEntrances.value = null
                    return false
                }

                override fun onSuccess(result: String?, reqFlagParam: Any?) {
                    // A missing or empty tools array leaves the list null, which the observer
                    // receives just as it does after a failure.
                    val resultJsonObj = JsonUtil.parseJsonObject(result)

                    var modEntrancesJsonArr: ArrayList<JSONObject>? = null
                    val toolsJsonArr = resultJsonObj?.takeIf { it.has("tools") }?.optJSONArray("tools")
                    if (null != toolsJsonArr && toolsJsonArr.length() > 0) {
                        for (index in 0 until toolsJsonArr.length()) {
                            if (null == modEntrancesJsonArr) {
                                modEntrancesJsonArr = ArrayList()
                            }
                            val modEntranceJsonObj = toolsJsonArr.optJSONObject(index)
                            // Each tool object is tagged with the game id it was loaded for, so
                            // the click handler can tell which game it belongs to.
                            modEntranceJsonObj?.put("gameId", loadModEntranceGameId)
                            modEntrancesJsonArr.add(modEntranceJsonObj)
                        }
                    }

                    // If another host was selected while the request was running, the result is
                    // dropped so that it cannot overwrite the newer selection.
                    if (getCurSelectGameHost()?.mac == curDev.mac) {
                        curGameModEntrances.value = modEntrancesJsonArr
                    }
                }
            }
        )
    }

    /**
     * Full host list kept next to the adapter's online list. execReplaceDeviceServiceAliasInfo
     * updates both.
     */
    var allGameHostDeviceList: ArrayList<HostDeviceEntity?> = arrayListOf()

    /**
     * Handles a tap on a mod entrance and reports one game_MOD_icon_click event with an outcome
     * code in the 18th argument. Code 1 means a paid tool was tapped by a non-member and the VIP
     * dialog was shown. Code 2 means an ACCT tool was tapped without a successful acceleration.
     * Code 0 means the mod list was opened. The 17th argument holds the member flag read at the
     * time of the report.
     */
    fun execGameModEntranceClick(modEntranceJsonObj: JSONObject) {
        if (1 == modEntranceJsonObj.optInt("need_pay")) {
            if (!MemberManager.isPaidMember()) {
                MemberManager.showVipDialog()
                AppHelper.reportAppEvent(
                    BeanAppEventForAction(
                        action_name = "game_MOD_icon_click",
                        action_extra_info = BaseAppEventInfo.ActionExtraInfo(
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            if (MemberManager.isPaidMember()) 1 else 0,
                            1,
                            null,
                            null,
                            null
                        )
                    )
                )
                return
            }
        }

        val fixCond = modEntranceJsonObj.optString("fix_condition")
        // Only the ACCT condition is checked. Any other or missing fix_condition goes straight to
        // the mod list.
        if ("ACCT" == fixCond) {
            val curSelHost = getCurSelectGameHost()
            val curSelHostDev = curSelHost?.originDev
            if (null == curSelHost || null == curSelHostDev || curSelHostDev.isAccSuccess.not()) {
                CommonDialog.show(
                    CommonDialog(
                        titleContentText = SpannableString("请点击【一键加速】后继续"),
                        contentGravity = 17,
                        contentText = "该功能需要加速后使用",
                        leftBtnText = "我知道了",
                        btnLayoutStyle = CommonDialog.BtnLayoutStyle.SplitLine,
                    )
                )

                AppHelper.reportAppEvent(
                    BeanAppEventForAction(
                        action_name = "game_MOD_icon_click",
                        action_extra_info = BaseAppEventInfo.ActionExtraInfo(
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            if (MemberManager.isPaidMember()) 1 else 0,
                            2,
                            null,
                            null,
                            null
                        )
                    )
                )
                return
            }
        }

        ActivityUtils.startActivity(ModListActivity::class.java)

        AppHelper.reportAppEvent(
            BeanAppEventForAction(
                action_name = "game_MOD_icon_click",
                action_extra_info = BaseAppEventInfo.ActionExtraInfo(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    if (MemberManager.isPaidMember()) 1 else 0,
                    0,
                    null,
                    null,
                    null
                )
            )
        )
    }

    /**
     * Applies an edit of one host, hostDevBean, to needReplaceList. With isHost, the host's entry
     * is rebuilt. A null result removes the existing entry. A new entry is added only when none
     * exists yet, the current box can accelerate it, and it is not offline. Without isHost, the
     * originDev of every entry in the list is rebuilt instead.
     */
    fun checkUpdateHostDeviceEditContent(hostDevBean: Dev, needReplaceList: MutableList<HostDeviceEntity?>?, isHost: Boolean) {
        if (isHost) {
            val needReplaceListHostDevEntry = needReplaceList?.firstOrNull { it?.mac == hostDevBean.mac }
            AccManager.getInstance().buildHostDeviceList(arrayListOf(hostDevBean), false, getCurDeviceBean()) { dev, hostDevEntry ->
                if (null == dev) {
                    if (null != needReplaceListHostDevEntry) {
                        needReplaceList?.remove(needReplaceListHostDevEntry)
                    }
                } else if (null == needReplaceListHostDevEntry && null != hostDevEntry && hostDevEntry.originDev?.isCanAccDevice(getCurDeviceBean()) == true) {
                    if (hostDevEntry.originDev?.isOfflineDevice != true) {
                        needReplaceList?.add(hostDevEntry)
                    }
                }
            }
        } else {
            needReplaceList?.forEach { hostDevEntry ->
                val hostOriginDev = hostDevEntry?.originDev
                if (null != hostDevEntry && null != hostOriginDev) {
                    // Each rebuilt Dev replaces the entry's originDev, including when the builder
                    // passes null.
                    AccManager.getInstance().buildHostDeviceList(arrayListOf(hostOriginDev), true, getCurDeviceBean()) { dev, _ ->
                        hostDevEntry.originDev = dev
                    }
                }
            }
        }

        // The matching entry takes its platforms from devType, so server platform overrides are
        // dropped here. It then copies the editable part of hostDevBean and triggers the
        // refresh-and-sort check.
        needReplaceList?.firstOrNull { it?.mac == hostDevBean.mac }?.let {
            it.devicePlatform = it.originDev?.devType?.platform
            it.gamePlatform = it.originDev?.devType?.platType
            it.originDev?.editablePartCopy(hostDevBean)

            checkSortAllHostDevicesRefresh.value = false
        }
    }

    /**
     * Always stops any running poll first; with isNeedStart false that is all it does. Otherwise
     * it starts polling every 5 seconds with no initial delay. The targets are fixed when polling
     * starts: the UDP address of the selected host on a SteamDeck box, or the MACs of all
     * accelerating online hosts on other boxes. Call it again whenever the selection or
     * acceleration state changes.
     */
    fun refreshListCurAccGameDelayLossPkg(isNeedStart: Boolean) {
        try {
            // Cancelling with interruption and then shutdownNow stops the old task before a new
            // executor replaces it, so two polls never run side by side from this method.
            refreshDelayLossPkgFuture?.cancel(true)
            refreshDelayLossPkgExecutor?.shutdownNow()
            refreshDelayLossPkgFuture = null
            refreshDelayLossPkgExecutor = null
        } catch (e: Exception) {
            AppUtils.helpers.write("=====refreshListCurAccGameDelayLossPkg==stop==>err:${e.message}")
        }
        if (!isNeedStart) {
            return
        }

        val accMacJsonAry = JSONArray()
        var accIpDelayModel: DelayModel? = null

        if (getCurDeviceBean()?.isSteamDeck == true) {
            val curSelHost = getCurSelectGameHost()
            val curAccHostDev = curSelHost?.originDev
            if (null != curSelHost && null != curAccHostDev && curAccHostDev.isAccSuccess) {
                // The request is built only from an accelerating host with a non-null accip. A
                // missing udpport becomes an empty port string.
                val accip = curAccHostDev.accip
                if (null != accip) {
                    val udpport = curAccHostDev.udpport?.toString() ?: ""
                    accIpDelayModel = DelayModel("udp", arrayListOf(DelayModel.Ip_listBean(accip, udpport)))
                }
            }

            AppUtils.helpers.write("=====refreshListCurAccGameDelayLossPkg====>accIpDelayModel:${accIpDelayModel}")
            if (null == accIpDelayModel) {
                return
            }
        } else {
            // Boxes whose firmware does not pass the get_acc_success_data version check are not
            // polled.
            if (DeviceManager.isFirmwareHighVersion("get_acc_success_data", getCurDeviceBean()).not()) {
                return
            }
            onlineHostListAdapter?.data?.forEach {
                if (it?.originDev?.isAccSuccess == true) {
                    it.mac?.let { hostMac -> accMacJsonAry.put(hostMac) }
                }
            }
            AppUtils.helpers.write("=====refreshListCurAccGameDelayLossPkg====>accMacJsonAry:${accMacJsonAry}")
            // Polling is not started when no online host is accelerating.
            if (accMacJsonAry.length() <= 0) {
                return
            }
        }

        try {
            refreshDelayLossPkgExecutor = Executors.newSingleThreadScheduledExecutor()
            refreshDelayLossPkgFuture = refreshDelayLossPkgExecutor?.scheduleWithFixedDelay({
                // The box is looked up again on every tick, so a box change takes effect on the
                // next tick without restarting the poll.
                if (getCurDeviceBean()?.isSteamDeck == true) {
                    getCurDeviceBean()?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_GAMER_NODE_QUALITY_GET.topic, JsonUtil.toJson(accIpDelayModel))
                } else {
                    val reqObj = JSONObject()
                    // Requests both speed and quality for the collected MACs. The reply comes back
                    // through the callback and not through a topic listener, because onlyCallBack
                    // is true.
                    reqObj.put("speed", 1)
                    reqObj.put("quality", 1)
                    reqObj.put("mac", accMacJsonAry)
                    getCurDeviceBean()?.sendMessage(MqttDataProcessing.MqttTopicEnum.TOPIC_HOST_GAME_INFO_GET.topic,
                        false, msg = reqObj.toString(), onlyCallBack = true, callBack = object : MqttCallBack {
                            override fun result(isSuccess: Boolean, msg: String?) {
                                val parseObj = JsonUtil.fromJson(msg, ResultHostGameInfo::class.java)
                                if (null != parseObj) {
                                    parseObj.host?.let { hostList ->
                                        val refreshPositions = arrayListOf<Int>()
                                        // Every adapter entry whose MAC equals a reported host
                                        // gets its delay, loss and speeds updated in place. A
                                        // blank host MAC never matches.
                                        hostList.forEach { host ->
                                            onlineHostListAdapter?.data?.forEachIndexed { index, entity ->
                                                if (null != host && !host.mac.isNullOrBlank() && entity?.mac == host.mac) {
                                                    entity?.originDev?.delay = host.quality?.delay
                                                    entity?.originDev?.lossPkg = host.quality?.loss
                                                    entity?.originDev?.up_speed = host.speed?.up_speed
                                                    entity?.originDev?.down_speed = host.speed?.down_speed

                                                    refreshPositions.add(index)
                                                }
                                            }
                                        }

                                        if (refreshPositions.isNotEmpty()) {
                                            // Adapter notifications must run on the main thread,
                                            // while this callback runs on the thread that delivers
                                            // the MQTT reply. The payload updateDevicePartInfo
                                            // lets the adapter redraw only these fields.
                                            ThreadUtils.runOnUiThread {
                                                refreshPositions.forEach { refreshIndex ->
                                                    try {
                                                        this@LjbDeviceViewModel.onlineHostListAdapter?.notifyItemChanged(refreshIndex, "updateDevicePartInfo")
                                                    } catch (e: Exception) {
                                                        e.logException("refreshListCurAccGameDelayLossPkg")
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // The parsed reply is posted as an event even when it has no
                                    // host list.
                                    post(parseObj)
                                }
                            }
                        })
                }
            }, 0, 5, TimeUnit.SECONDS)
        } catch (e: Exception) {
            AppUtils.helpers.write("=====refreshListCurAccGameDelayLossPkg==exec==>err:${e.message}")
        }

    }

    /**
     * Stores the last firmware update status on the current box. The strings upfail, downfail and
     * downing map to the enum value of the same name. The string uping and any unknown status
     * leave the stored value unchanged.
     */
    fun setFwUpdateStatus(data: FirmwareUpdateStatusBean) {
        when (data.status) {
            "upfail" -> {
                getCurDeviceBean()?.fwUpdateLastStatus = FirmwareUpdateStatusBean.FirmwareUpdateStatus.upfail
            }

            "uping" -> {
            }

            "downfail" -> {
                getCurDeviceBean()?.fwUpdateLastStatus = FirmwareUpdateStatusBean.FirmwareUpdateStatus.downfail
            }

            "downing" -> {
                getCurDeviceBean()?.fwUpdateLastStatus = FirmwareUpdateStatusBean.FirmwareUpdateStatus.downing
            }
        }
    }

    val lastLoadGameHostDevList = ArrayList<String>()

    /**
     * Loads game assistant details for every online host that has game acceleration info. Each
     * such host first gets a placeholder bean holding only its game id. The server reply then
     * replaces it for the matching host, and the whole adapter is refreshed once.
     */
    fun loadAllHostDeviceGameTools(callTag: String) {
        AppUtils.helpers.write("===loadAllHostDeviceGameTools=====>${callTag}")

        var allGameIdStr = ""
        onlineHostListAdapter?.data?.let { curHostList ->
            curHostList.forEach { host ->
                var gameId = ""
                if (null != host && host.originDev?.hasGameAccInfo() == true) {
                    host.originDev?.gameid?.let { gameIdCur ->
                        gameId = gameIdCur.toInt().toString()
                        host.ljbAssistantDetailBean = GameAssistantDetailBean(gameIdCur.toInt())
                    }
                }

                // Builds a comma list from the ids. For example, hosts on games 12 and 34 give the
                // text 12,34, and the last comma is removed below. Duplicate ids are sent as they
                // are.
                val curGameIdAdd = (if (gameId.isBlank()) "" else "${gameId},")

                allGameIdStr += curGameIdAdd
            }
        }

        // When no host has a game id there is no request, and the placeholder beans stay in place.
        if (allGameIdStr.isBlank()) {
            return
        }
        // The string is non-blank here, so it always ends in a comma and dropping the last
        // character is in range.
        allGameIdStr = allGameIdStr.substring(0, allGameIdStr.length - 1)

        QyNetRequester.instance.execNetApiRequest(NetService::class.java,
            {
                it.get("/api/common_bll/v1/games/acct_assist", mapOf("game_ids" to allGameIdStr))
            },
            isSelfLoadingShow = false,
            isToastErrMsg = false,
            curNetRequesterResultCallback = object : QyNetRequester.QyNetRequesterCallback<String> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(result: String?, reqFlagParam: Any?) {
                    val resultJsonObj = JsonUtil.parseJsonObject(result)
                    val dataJsonArr = resultJsonObj?.optJSONArray("data")
                    var changedHasCurGameId = false
                    if (null != dataJsonArr && dataJsonArr.length() > 0) {
                        for (index in 0 until dataJsonArr.length()) {
                            val gameAssistJsonItem = dataJsonArr.get(index)
                            if (null != gameAssistJsonItem) {
                                val gameAssBean = JsonUtil.fromJson(gameAssistJsonItem.toString(), GameAssistantDetailBean::class.java)
                                if (null != gameAssBean) {
                                    // Only the first host on a given game gets the server bean.
                                    // Other hosts on the same game keep their placeholder.
                                    onlineHostListAdapter?.data?.firstOrNull {
                                        if (it?.originDev?.hasGameAccInfo() != true) false else it?.originDev?.gameid == gameAssBean.game_id
                                    }?.let { targetGameHost ->
                                        targetGameHost.ljbAssistantDetailBean = gameAssBean

                                        changedHasCurGameId = true
                                    }
                                }
                            }
                        }

                        // The adapter is refreshed once, and only if at least one host received a
                        // bean.
                        if (changedHasCurGameId) {
                            try {
                                onlineHostListAdapter?.notifyDataSetChanged()
                            } catch (e: Exception) {
                                e.logException("loadAllHostDeviceGameTools")
                            }
                        }
                    }
                }
            }
        )
    }
}
