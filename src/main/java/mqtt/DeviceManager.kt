/*
 * Holds the app-wide state of the bound boxes in one singleton: the device list, the page flag
 * that picks the current device, the device-page fragments, the bind and setting caches, and the
 * commonly used host list. Most lookups default to curDevFragmentFlag, so they answer for
 * whichever device page is current. Connection helpers combine UDP discovery, each bean's local
 * connection and the MqttManager external-connection flags. List helpers order game hosts into
 * self, commonly used, accelerated and remaining groups. Firmware feature states come from a
 * Hawk-stored TreeMap of FunctionModel keyed by the device's version-map flag, which
 * loadFirmwareVersionMap fills and finishFirmwareVersionMapLoad completes.
 */
package mqtt

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.dbflow5.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.qeeyou.apps.android.onlinetreasure.R
import com.qy.net.requester.QyNetRequester
import functions.NoArgFunction
import entity.HostDeviceEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import models.Dev
import models.FirmwareVersionModel
import models.FunctionModel
import models.GameTipDataBean
import models.RouterType
import mqtt.enum_.LjbDevStatus
import mqtt.model.DeviceUdpModel
import mqtt.udp.UdpUtils
import net.NetService
import org.json.JSONArray
import ui.fragments.homePage.ljbBoxAcc.LjbAccFragment
import ui.fragments.homePage.ljbBoxAcc.device.LjbDeviceFragment
import utils.AccManager
import app.settings.AppConstants
import utils.AppUtils
import utils.CommonDialog
import utils.CommonExtensions
import utils.MemberManager
import utils.ViewUtils
import widget.CenterPopupForCancelCommonly
import widget.CenterPopupForHintConnLocal
import widget.IOSAlertDialog
import widget.ToastHelper

object DeviceManager {

    /**
     * getHardwareType tests these prefixes most specific first, because PLUGIN_SD_FLAG and
     * PLUGIN_TL_FLAG both start with PLUGIN_FLAG.
     */
    const val PLUGIN_FLAG = "QYPLUG_"
    const val PLUGIN_TL_FLAG = "QYPLUG_TL_"
    const val PLUGIN_SYS_FLAG = "QYPLUG_SYS_"
    const val PLUGIN_SD_FLAG = "QYPLUG_SD"

    /**
     * Default key for getCurLjbDeviceBean, getLjbDeviceFragment and the game-host getters, so
     * changing it changes which device those helpers answer for.
     */
    var curDevFragmentFlag: String? = null
    var lastLjbFragmentFlag: String? = null

    var curSteamDeckDevFlag: String? = null
    var lastSteamDeckDevFlag: String? = null

    /**
     * Devices whose local connections execUseAllDeviceLocalDisconnect closes and then forgets; a
     * copy-on-write list, so iterating it while it changes does not throw.
     */
    var useAllLocalConnectDevices = CopyOnWriteArrayList<DeviceBean>()

    /**
     * Bound devices, matched by curDeviceFlag; the acc timer, resend and disconnect helpers all
     * walk this list.
     */
    var allDeviceList = CopyOnWriteArrayList<DeviceBean>()


    /**
     * Device-page fragments keyed by the same flag as DeviceBean.curDeviceFlag; the game-host
     * getters read their host lists from here.
     */
    var mainDeviceFragments = HashMap<String, LjbDeviceFragment>()

    /**
     * Chooses whether getSetBothDeviceBean returns the bind cache (FwBind, FwPullErr) or the
     * setting bean (anything else); the create and clear methods below set it.
     */
    var curBoxSetFromSource = AppConstants.FirmwareAction.FwSetBtn

    /**
     * Temporary bean built from a UDP reply during binding; it is not added to allDeviceList.
     */
    private var cacheBoxDeviceBean: DeviceBean? = null

    var settingBoxDeviceBean: DeviceBean? = null

    var pluginUpdatedTipsInfoMap = HashMap<String, GameTipDataBean.Notice>()

    var renderDevPageOkLatch: CountDownLatch? = null

    /**
     * Non-null only while the refresh timer runs; toggleAccIntervalTimer uses it to ignore a
     * second start.
     */
    internal var accIntervalTimer: Disposable? = null

    // 常用主机列表的加载状态，为 0 或 3 时需要重新请求
    internal var loadCommonlyHostDevFlag = 0

    /**
     * One callback per device flag; a second registration for the same flag replaces the first,
     * and loadCommonlyHostDevList invokes every stored one.
     */
    internal val commonlyHostDevCallbackMap = HashMap<String, NoArgFunction<Unit>>()

    /**
     * Pending callbacks per version-map key; a key being present means a request for it is in
     * flight. Reads and writes happen only inside synchronized(firmwareMapLoads).
     */
    private val firmwareMapLoads = mutableMapOf<String, MutableList<(Boolean) -> Unit>>()

    /**
     * Completes a load that loadFirmwareVersionMap started for key. If nothing is pending for key,
     * it returns without calling anything, so a repeated finish is ignored. Success means the
     * model had data and Hawk.put reported the merged map as stored; a null model or null data
     * reports false to every waiter.
     */
    internal fun finishFirmwareVersionMapLoad(key: String, model: FunctionModel?) {
        val callbacks: List<(Boolean) -> Unit>
        val success: Boolean
        synchronized(firmwareMapLoads) {
            callbacks = firmwareMapLoads.remove(key) ?: return
            success = if (model?.data != null) {
                // Read-merge-write of the whole stored map under the lock, so two finishes for
                // different keys cannot drop each other's entry.
                val map = readFirmwareVersionMaps()
                map[key] = model
                Hawk.put("FirmwareVersionFunListNew", Gson().toJson(map))
            } else {
                false
            }
        }
        // Callbacks run after the lock is released, and the key is already removed, so a callback
        // that starts a new load for the same key sends a new request.
        callbacks.forEach { it(success) }
    }


    /**
     * The live list that getAllCommonlyHostDevList hands out; isCommonlyHostDevice and
     * updateCommonlyDeviceSetting read and change it in place.
     */
    internal val allCommonlyHostDevList = ArrayList<HostDeviceEntity>()

    /**
     * Replaces the contents instead of the list object, so references from
     * getAllCommonlyHostDevList stay valid; null leaves it empty.
     */
    fun setAllCommonlyHostDevList(commonlyHostList: List<HostDeviceEntity>?) {
        allCommonlyHostDevList.clear()
        commonlyHostList?.let {
            allCommonlyHostDevList.addAll(it)
        }
    }

    /**
     * Returns the list itself, not a copy, so changes by callers affect isCommonlyHostDevice and
     * the sort helpers.
     */
    fun getAllCommonlyHostDevList(): MutableList<HostDeviceEntity> = allCommonlyHostDevList

    //断开所有连接过的局域网连接
    private fun execUseAllDeviceLocalDisconnect() {
        AppUtils.helpers.V("===mqtt=====execUseAllDeviceLocalDisconnect====>allDeviceList:$allDeviceList")

        // Disconnects every device in useAllLocalConnectDevices and then forgets them all, so a
        // later call does nothing until devices are added again.
        useAllLocalConnectDevices.forEach {
            it.disConnectLocal("execUseAllDeviceLocalDisconnect")
        }

        useAllLocalConnectDevices.clear()

    }

    /**
     * 启动或停止联机宝的加速刷新间隔定时器
     */
    @SuppressLint("CheckResult")
    fun toggleAccIntervalTimer(
        isNeedStart: Boolean, intervalPeriod: Long? = 1000
    ) {

        AppUtils.helpers.V("===mqtt=========toggleAccIntervalTimer===>${isNeedStart}======>${intervalPeriod}")

        // The disposable is stored when subscribing, so a second start while running is ignored. The
        // first tick comes one interval after the start, not immediately. Passing null explicitly
        // as intervalPeriod throws.
        if (isNeedStart) {
            if (accIntervalTimer != null) return
            accIntervalTimer = Observable.interval(intervalPeriod!!, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each tick runs on the main thread and pushes user data to every device in
                    // allDeviceList at that moment.
                    allDeviceList.forEach { deviceBean -> deviceBean.sendUserData() }
                }
        } else {
            accIntervalTimer?.dispose()
            accIntervalTimer = null

            // Runs on every stop call, even when no timer was running, and cancels the job of
            // every registered device fragment.
            mainDeviceFragments.values.forEach {
                it?.job?.cancel()
            }
        }

    }

    /**
     * Broadcasts a UDP search and reports only the first reply. callBack gets whether the replying
     * flag matches a bound device, whether that device is locally connected, and the device
     * itself. If no reply arrives, callBack is never called.
     */
    fun checkBoxNetwork(
        getCurFwStateCallback: NoArgFunction<LjbAccFragment.HomeStateType?>,
        callBack: (Boolean, Boolean, DeviceBean?) -> Unit
    ) {
        // Local flag, so a second reply to the same broadcast is dropped.
        var isCallBack = false
        UdpUtils.sendUdpForFindLjb(
            callBack = { deviceUdpModel: DeviceUdpModel ->
                if (!isCallBack) {
                    isCallBack = true
                    AppUtils.helpers.V("===mqtt=====checkBoxNetwork====>${getCurFwStateCallback.invoke()}")
                    val deviceBean = getCurLjbDeviceBean(deviceUdpModel.curDeviceFlag)
                    callBack.invoke(deviceBean != null, deviceBean?.localConnect == true, deviceBean)
                }
            }
        )
    }

    /**
     * Runs callBack at once when the bean is already locally connected. Otherwise it broadcasts a
     * UDP search, lets a matching reply reconnect the bean, and after a 2-second loading dialog
     * calls callBack only if isLjbConnected passes in local-only mode. A null context returns
     * without calling callBack.
     */
    fun checkLjbLocalConnected(
        context: Activity?,
        deviceBean: DeviceBean? = getCurLjbDeviceBean(),
        checkGateway: Boolean? = null,
        isShowMsg: Boolean? = true,
        callBack: NoArgFunction<Unit>
    ) {
        context ?: return

        if (deviceBean == null || !deviceBean.localConnect) { //未建立局域网连接时重新查找并连接

            // Every reply goes to execLjbLocalConnResultUpdate, which ignores replies for other
            // devices, so only the bean being checked reconnects.
            UdpUtils.sendUdpForFindLjb(
                checkGateway = checkGateway,
                callBack = { deviceUdpModel: DeviceUdpModel ->
                    execLjbLocalConnResultUpdate(deviceBean, deviceUdpModel)
                } // 广播查询设备信息
            )

            ViewUtils.showLoadingDialog(context, 2L) {
                // The fourth argument is isOnlyLocalConn = true, so a connection that works only
                // over MQTT does not pass here.
                if (isLjbConnected(context, deviceBean, isShowMsg, true)) callBack.invoke()
            } //2秒后检查局域网连接结果

        } else callBack.invoke()
    }

    /**
     * Applies a UDP reply to the bean and opens the local connection, but only when the reply's
     * flag equals the bean's flag; with a null bean nothing happens.
     */
    internal fun execLjbLocalConnResultUpdate(
        deviceBean: DeviceBean? = getCurLjbDeviceBean(),
        deviceUdpModel: DeviceUdpModel
    ) {

        AppUtils.helpers.V("===mqtt=====execLjbLocalConnResultUpdate====>once deviceUdpModel: $deviceUdpModel")

        if (deviceUdpModel.curDeviceFlag == deviceBean?.curDeviceFlag) {
            // The bean is updated from the reply before connectLocal, so the connection uses the
            // fresh reply data.
            deviceBean.updateDeviceUdpModel(deviceUdpModel, "checkLjbLocalConnected")

            deviceBean.connectLocal(callFlag = "checkLjbLocalConnected")
        }

    }

    /**
     * Full reset of the device state. Order: MQTT unsubscribe, local disconnect of bound devices,
     * disconnect and clear of the extra local list, clearing of the list, and last stopping the
     * timer, which also cancels the fragments' jobs.
     */
    fun execAllDeviceListClear() {
        AppUtils.helpers.V("===mqtt=====execAllDeviceListClear====>allDeviceList:$allDeviceList")

        MqttManager.unSubscribeAll()

        execAllDeviceLocalDisconnect("execAllDeviceListClear")
        execUseAllDeviceLocalDisconnect()

        allDeviceList.clear()

        // 关闭加速刷新位置的刷新任务
        toggleAccIntervalTimer(false)

    }

    // 断开所有联机宝的局域网连接
    fun execAllDeviceLocalDisconnect(callFlag: String) {
        AppUtils.helpers.V("===mqtt=====execAllDeviceLocalDisconnect==callFlag:$callFlag==>allDeviceList:$allDeviceList")

        // Only closes connections; the devices stay in allDeviceList and
        // useAllLocalConnectDevices.
        allDeviceList.forEach {
            it.disConnectLocal("execAllDeviceLocalDisconnect")
        }

    }

    fun execAllDeviceResendUserInfo() {
        AppUtils.helpers.V("===mqtt=====execAllDeviceResendUserInfo====>allDeviceList:$allDeviceList")

        // Same per-device push that each acc-timer tick does, run once on demand.
        allDeviceList.forEach {
            it.sendUserData()
        }

    }

    /**
     * Returns the first device whose curDeviceFlag equals the flag, or null when none matches.
     */
    fun getCurLjbDeviceBean(curFragmentFlag: String? = curDevFragmentFlag): DeviceBean? {
        return allDeviceList.firstOrNull { it.curDeviceFlag == curFragmentFlag }
    }

    /** The box the app works with now: the one the current device page shows. */
    fun getNetworkDevice(): DeviceBean? = getCurLjbDeviceBean()

    fun getLjbDeviceFragment(curFragmentFlag: String? = curDevFragmentFlag): LjbDeviceFragment? {
        return mainDeviceFragments[curFragmentFlag]
    }

    // 获取联机宝当前选中的游戏主机
    fun getLjbDeviceCurGameHost(curFragmentFlag: String? = curDevFragmentFlag): HostDeviceEntity? {
        // Null when no fragment is registered for the flag.
        return getLjbDeviceFragment(curFragmentFlag)?.curSelectGameHost
    }

    //获取联机宝的所有游戏设备，包括在线设备和离线设备
    fun getLjbDevAllGameHostDevice(curFragmentFlag: String? = curDevFragmentFlag): List<HostDeviceEntity?>? {
        return getLjbDeviceFragment(curFragmentFlag)?.allGameHostDeviceList
    }

    // 按 mac 查找联机宝下的游戏设备
    fun getLjbDeviceGameHostDev(
        curFragmentFlag: String? = curDevFragmentFlag,
        hostDevMac: String,
        isQueryOnline: Boolean
    ): HostDeviceEntity? {
        // isQueryOnline picks the fragment's online list; otherwise the list of all hosts, online
        // and offline.
        val hostList = if (isQueryOnline) getLjbDevOnlineGameHosts(curFragmentFlag) else getLjbDevAllGameHostDevice(curFragmentFlag)
        // A host matches only when both its own mac and its originDev mac equal hostDevMac.
        return hostList?.firstOrNull { it?.mac == hostDevMac && it?.originDev?.mac == hostDevMac }
    }

    /**
     * Returns the Dev objects in display order: the self machine, then commonly used hosts, then
     * hosts with an acceleration start time, then all others. Each host appears in only one group.
     * Null or empty input gives an empty list.
     */
    fun getSortAllDeviceListForAll(
        deviceBean: DeviceBean?,
        devList: ArrayList<Dev?>?
    ) = ArrayList<Dev?>().also { gameDevList ->
        if (devList.isNullOrEmpty()) return@also

        val allList = devList.map { it?.convertToDevItemEntity() } // 全部列表
        val allSortFirstList = arrayListOf<HostDeviceEntity?>() // 全部列表收纳器

        // Only the first host flagged isSelfMachine counts as self; it is kept out of the other
        // groups by mac.
        val selfMachine = allList.firstOrNull { it?.originDev?.isSelfMachine == true }

        // 常用列表
        val commonlyHostDeviceList = allList.filter {
            // A host is commonly used when its mac is in allCommonlyHostDevList;
            // isCommonlyHostDevice returns -1 otherwise.
            it?.mac != selfMachine?.mac && isCommonlyHostDevice(it?.mac) >= 0
        }.run { CommonExtensions.sortHostDevicesByFirstWord(this.filterNotNull(), deviceBean) }

        // Removed from here by equality with entries of the sorted commonly used list, so the
        // accelerated and other groups never repeat those hosts.
        val allFilterList = allList.filter { // 去除全部里的自身设备和常用设备
            it?.mac != selfMachine?.mac && !commonlyHostDeviceList.contains(it)
        }

        // Hosts with acctime_start > 0. The second sort is stable, so the final order is
        // isAccSuccess true first, and inside each part the latest start first. Example: A(100,
        // false), B(200, false), C(50, true) become B, A, C after the first sort and C, B, A after
        // the second.
        val denoteHostDeviceList = allFilterList.filter { // 加速列表
            val accTime = it?.originDev?.acctime_start ?: 0L
            accTime > 0
        }.sortedByDescending { it?.originDev?.acctime_start }
            .sortedByDescending { it?.originDev?.isAccSuccess }

        val silentAllFilterList = allFilterList.filter { // 去除全部里的加速
            !denoteHostDeviceList.contains(it)
        }

        // The remaining hosts are ordered by CommonExtensions.sortHostDevicesByFirstWord for this
        // device.
        val silentHostDeviceList = CommonExtensions.sortHostDevicesByFirstWord(
            silentAllFilterList.filterNotNull(), deviceBean
        ) // 其余设备列表

        selfMachine?.also { allSortFirstList.add(it) } // 添加自身设备
        allSortFirstList.addAll(commonlyHostDeviceList) // 添加常用列表
        allSortFirstList.addAll(denoteHostDeviceList) // 添加加速列表
        allSortFirstList.addAll(silentHostDeviceList) // 添加其余设备

        // Maps back to originDev, so a host built from a null Dev yields a null entry here.
        gameDevList.addAll(allSortFirstList.map { it?.originDev })

    }

    /**
     * Same grouping as getSortAllDeviceListForAll, but without a self-machine group and with the
     * accelerated hosts placed before the commonly used ones. Null or empty input gives a new
     * empty list.
     */
    fun getSortAllDeviceListForAcc(
        deviceBean: DeviceBean?,
        devItemList: List<HostDeviceEntity>?
    ): List<HostDeviceEntity> {
        if (devItemList.isNullOrEmpty()) return ArrayList()

        val allList = devItemList

        // Same two stable sorts as in getSortAllDeviceListForAll: isAccSuccess true first, then
        // latest acctime_start first inside each part.
        val denoteHostDeviceList = allList.filter { // 加速列表
            val accTime = it?.originDev?.acctime_start ?: 0L
            accTime > 0
        }.sortedByDescending { it?.originDev?.acctime_start }
            .sortedByDescending { it?.originDev?.isAccSuccess }

        val allFilterList = allList.filter { // 去除全部里的加速
            !denoteHostDeviceList.contains(it)
        }

        val commonlyDevList = allFilterList.filter { // 常用设备
            isCommonlyHostDevice(it?.mac) >= 0
        }

        val commonlyHostDeviceList = commonlyDevList.run { // 常用列表
            CommonExtensions.sortHostDevicesByFirstWord(this, deviceBean)
        }

        // Both groups are removed again here, so each host lands in exactly one of the three
        // groups that are appended below.
        val silentAllFilterList = allFilterList.filter { // 去除全部里的加速和常用
            !denoteHostDeviceList.contains(it) && !commonlyHostDeviceList.contains(it)
        }

        val silentHostDeviceList = CommonExtensions.sortHostDevicesByFirstWord(
            silentAllFilterList, deviceBean
        ) // 其余设备列表

        val result = ArrayList<HostDeviceEntity>().apply {
            addAll(denoteHostDeviceList) // 添加加速列表
            addAll(commonlyHostDeviceList) // 添加常用列表
            addAll(silentHostDeviceList) // 添加其余设备

        }

        return result

    }

    /**
     * Stored under "PlugInType" plus the device flag; getPlugInType reads that key back and
     * deletePlugInType removes it.
     */
    fun savePlugInType(deviceBean: DeviceBean?, routerType: RouterType) {
        deviceBean ?: return
        Hawk.put("PlugInType" + deviceBean.curDeviceFlag, routerType)
    }

    /**
     * Returns a fixed RouterType for isSteamDeck beans and otherwise the stored one. A null bean,
     * or a missing or mistyped stored entry, makes the cast throw or is checked first, so the
     * default is returned.
     */
    fun getPlugInType(deviceBean: DeviceBean?): RouterType {

        // The fifth field depends on isSteamDeck, so the default still tells the two kinds of
        // plug-in apart.
        val default = RouterType(
            "",
            "",
            "",
            "",
            if (deviceBean?.isSteamDeck == true) "SteamOS" else "未知",
            0
        )

        deviceBean ?: return default

        return try {
            if (deviceBean.isSteamDeck) RouterType(
                "",
                "",
                "",
                "",
                "SteamOS",
                0
            ) else Hawk.get<Any>("PlugInType" + deviceBean.curDeviceFlag) as RouterType
        } catch (e: Exception) {
            default
        }


    }

    private fun deletePlugInType(deviceBean: DeviceBean?) {
        deviceBean ?: return
        Hawk.delete("PlugInType" + deviceBean.curDeviceFlag)
    }

    /**
     * True as soon as allDeviceList has any entry, whatever its connection state.
     */
    fun hasBindDevices() = allDeviceList.isNotEmpty()

    /**
     * Exhaustive over the hardware types; a null hardwareType gets the generic name.
     */
    fun getDeviceDisplayName(deviceBean: DeviceBean): String {
        return when (deviceBean.hardwareType) {
            null -> "联机宝"
            DeviceUdpModel.DevModeType.V2 -> "联机宝 2代"
            DeviceUdpModel.DevModeType.V3 -> "联机宝 3Pro"
            DeviceUdpModel.DevModeType.V3C -> "联机宝 3C"
            DeviceUdpModel.DevModeType.V3N -> "联机宝 3Pro+"
            DeviceUdpModel.DevModeType.V4 -> "联机宝 4Pro"
            DeviceUdpModel.DevModeType.X1PRO -> "联机宝 X1 PRO"
            DeviceUdpModel.DevModeType.PLUGIN, DeviceUdpModel.DevModeType.PLUGINTPLINK -> "路由器插件"
            DeviceUdpModel.DevModeType.PLUGINSTEAMDECK -> "SteamOS"
        }
    }

    /**
     * Any hardwareType without its own image, null included, falls back to the 3Pro image.
     */
    fun getDeviceBigImg(deviceBean: DeviceBean): Int {
        return when (deviceBean.hardwareType) {
            DeviceUdpModel.DevModeType.V2 -> R.drawable.setting_v2
            DeviceUdpModel.DevModeType.V3 -> R.drawable.setting_3pro
            DeviceUdpModel.DevModeType.V3C -> R.drawable.setting_3c
            DeviceUdpModel.DevModeType.V3N -> R.drawable.setting_3pro
            DeviceUdpModel.DevModeType.V4 -> R.drawable.setting_4pro
            DeviceUdpModel.DevModeType.X1PRO -> R.drawable.setting_x1pro
            DeviceUdpModel.DevModeType.PLUGIN, DeviceUdpModel.DevModeType.PLUGINTPLINK -> R.drawable.setting_lyq
            DeviceUdpModel.DevModeType.PLUGINSTEAMDECK -> R.drawable.setting_steamdeck
            else -> R.drawable.setting_3pro
        }
    }

    /**
     * Maps the model string from a UDP reply to a hardware type. Null or empty means V3, the exact
     * OLBOX_ strings map directly, prefixes are tested SD, then TL, then plain plug-in, and
     * anything else is V2. Example: "QYPLUG_TL_1" also starts with PLUGIN_FLAG, but the TL test
     * comes first, so it gives PLUGINTPLINK.
     */
    fun getHardwareType(devUdpMode: String?, devFlagStr: String? = null): DeviceUdpModel.DevModeType {
        if (StringUtils.isNullOrEmpty(devUdpMode)) return DeviceUdpModel.DevModeType.V3

        return when (devUdpMode) {
            "OLBOX_X1PRO" -> DeviceUdpModel.DevModeType.X1PRO
            "OLBOX_V3C" -> DeviceUdpModel.DevModeType.V3C
            "OLBOX_V3N" -> DeviceUdpModel.DevModeType.V3N
            "OLBOX_V3" -> DeviceUdpModel.DevModeType.V3
            "OLBOX_V4" -> DeviceUdpModel.DevModeType.V4
            else -> if (devUdpMode != null && devUdpMode.startsWith(PLUGIN_SD_FLAG)) DeviceUdpModel.DevModeType.PLUGINSTEAMDECK
            else if (devUdpMode != null && devUdpMode.startsWith(PLUGIN_TL_FLAG)) DeviceUdpModel.DevModeType.PLUGINTPLINK
            else if (devUdpMode != null && devUdpMode.startsWith(PLUGIN_FLAG)) DeviceUdpModel.DevModeType.PLUGIN
            else DeviceUdpModel.DevModeType.V2
        }
    }

    /**
     * True only for V3, V3N, V4 and X1PRO; a null or empty model counts as V3 and so returns true.
     */
    fun exist5GWifi(devUdpMode: String?, devFlagStr: String? = null): Boolean {
        val hardwareType = getHardwareType(devUdpMode, devFlagStr)
        return hardwareType != DeviceUdpModel.DevModeType.V3C && hardwareType != DeviceUdpModel.DevModeType.V2
                && hardwareType != DeviceUdpModel.DevModeType.PLUGIN
                && hardwareType != DeviceUdpModel.DevModeType.PLUGINSTEAMDECK
                && hardwareType != DeviceUdpModel.DevModeType.PLUGINTPLINK
    }

    /**
     * False only for V2 and PLUGINTPLINK; every other type, including an empty model read as V3,
     * returns true.
     */
    fun isOlBoxV3Up(devUdpMode: String?, devFlagStr: String? = null): Boolean {
        val hardwareType = getHardwareType(devUdpMode, devFlagStr)
        return hardwareType == DeviceUdpModel.DevModeType.V3 || hardwareType == DeviceUdpModel.DevModeType.V3N
                || hardwareType == DeviceUdpModel.DevModeType.V3C || hardwareType == DeviceUdpModel.DevModeType.V4
                || hardwareType == DeviceUdpModel.DevModeType.X1PRO || hardwareType == DeviceUdpModel.DevModeType.PLUGIN
                || hardwareType == DeviceUdpModel.DevModeType.PLUGINSTEAMDECK
    }

    /**
     * True for both the plain plug-in and the PLUGINTPLINK type.
     */
    fun isElbeTro(devUdpMode: String?): Boolean {
        return getHardwareType(devUdpMode) == DeviceUdpModel.DevModeType.PLUGIN || isTpLink(devUdpMode)
    }

    fun isSteamDeck(devUdpMode: String?, devFlagStr: String? = null): Boolean {
        return getHardwareType(devUdpMode, devFlagStr) == DeviceUdpModel.DevModeType.PLUGINSTEAMDECK
    }

    fun isTpLink(devUdpMode: String?, devFlagStr: String? = null): Boolean {
        return getHardwareType(devUdpMode, devFlagStr) == DeviceUdpModel.DevModeType.PLUGINTPLINK
    }


    /**
     * Does nothing when logged out; otherwise the request result goes to UserEventListCallback
     * along with getDeviceEvent.
     */
    fun getUserEventList(getDeviceEvent: Boolean = true) {
        if (!MemberManager.isLoggedIn()) {
            return
        }
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            GetUserEventListRequest(), null, false, false, false, null, null,
            UserEventListCallback(getDeviceEvent)
        )
    }

    /**
     * Does nothing when logged out.
     */
    fun getDeviceEventList() {
        if (!MemberManager.isLoggedIn()) {
            return
        }
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            GetDeviceEventListRequest(), null, false, false, false, null, null,
            GetDeviceEventListCallback()
        )
    }

    /**
     * A null or blank event id sends nothing.
     */
    internal fun confirmDeviceEvent(eventId: String?) {
        if (eventId.isNullOrBlank()) return
        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            ConfirmDeviceEventRequest(eventId), null, false, false, false, null, null,
            ConfirmDeviceEventCallback()
        )
    }

    /**
     * Clears all device state before anything else, even when logged out. A logged-out user gets
     * callBack(null, null, false) synchronously; otherwise BindDeviceListCallback receives the
     * server reply.
     */
    fun loadBindDeviceList(callBack: (CopyOnWriteArrayList<DeviceBean>?, String?, Boolean) -> Unit) {
        execAllDeviceListClear()

        if (!MemberManager.isLoggedIn()) {
            callBack.invoke(null, null, false)
            return
        }

        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            BindDeviceListProvider(), null, false, false, false, null, null,
            BindDeviceListCallback(callBack)
        )
    }

    /**
     * Checks run in order. An offline or failed device passes only in local-only mode with a local
     * connection. Without a local connection, passing needs a V5 or V3 external MQTT connection.
     * Local-only mode finally demands localConnect. A null bean skips the first check. A null
     * isShowMsg shows the message, as the default does; a null isOnlyLocalConn throws.
     */
    fun isLjbConnected(
        context: Context,
        deviceBean: DeviceBean? = getCurLjbDeviceBean(),
        isShowMsg: Boolean? = true,
        isOnlyLocalConn: Boolean? = false
    ): Boolean {
        // An offline or failed status blocks both modes, unless local-only mode is asked for and
        // the bean has a local connection.
        return if (deviceBean?.ljbDevStatus == LjbDevStatus.LJB_OFFLINE || deviceBean?.ljbDevStatus == LjbDevStatus.LJB_FAIL) { //联机宝离线或连接失败
            if (isOnlyLocalConn!!) {
                if (deviceBean?.localConnect == true) {
                    true
                } else {
                    // In local-only mode the hint popup that asks for a local connection is shown
                    // instead of the offline toast.
                    if (isShowMsg != false) CommonDialog.showDialog(CenterPopupForHintConnLocal(context, deviceBean))

                    false
                }
            } else {
                if (isShowMsg != false) ToastHelper.getInstance()
                    .showNetworkErrorToast(context, "设备已离线", 1)

                false
            }
        } else if (deviceBean?.localConnect != true && !MqttManager.extNetworkConnectV5 && !MqttManager.extNetworkConnectV3) {

            if (isShowMsg != false) {
                ToastHelper.getInstance().showNetworkErrorToast(context, "设备已离线", 1)
            }

            false
        } else if (isOnlyLocalConn!! && deviceBean?.localConnect != true) {

            if (isShowMsg != false) {
                CommonDialog.showDialog(CenterPopupForHintConnLocal(context, deviceBean))
            }

            false
        } else {
            true
        }
    }

    /**
     * Shows a blocking alert and reports false at once when isLjbConnected fails, with its own
     * message suppressed. Otherwise it asks the device for its firmware version over MQTT, and
     * LjbMqttConnectedCallback decides what callBack receives.
     */
    fun isLjbMqttConnected(
        context: Activity,
        deviceBean: DeviceBean? = getCurLjbDeviceBean(),
        callBack: (Boolean) -> Unit
    ) {
        if (!isLjbConnected(context, deviceBean, false)) {
            IOSAlertDialog(context)
                .builder()
                .reset()
                .setCancelable(false)
                .setTitle("当前联机宝已断开网络，请检查网络连接")
                .setPositiveButton("确定") {}
                .show()
            return callBack(false)
        }

        // The loading dialog is closed before the MQTT request, so it does not stay on screen
        // while the reply is awaited.
        ViewUtils.dismissLoadingDialog()

        deviceBean?.sendMessage(
            MqttDataProcessing.MqttTopicEnum.TOPIC_DEV_FIRMWARE_VERSION_GET.topic,
            true,
            5,
            callBack = LjbMqttConnectedCallback(deviceBean, callBack, context)
        )
    }

    /**
     * True only when the stored status for funcFlag is "CURRENT"; a null state, "EMPTY" and every
     * other status give false.
     */
    fun isFirmwareHighVersion(
        funcFlag: String?,
        curLjbDevBean: DeviceBean?,
        sourceFlag: String? = null
    ): Boolean {
        val state = getFirmwareHighOrLowVerState(funcFlag, curLjbDevBean, sourceFlag)

        return state == "CURRENT"
    }

    /**
     * Runs exactly one of the blocks. Null and any unlisted status, "EMPTY" included, go to
     * stateEmptyBlock.
     */
    private fun checkFirmwareHighOrLowVerState(
        funcFlag: String?,
        curLjbDevBean: DeviceBean?,
        stateEmptyBlock: NoArgFunction<Unit>,
        stateDelBlock: NoArgFunction<Unit>,
        stateNullBlock: NoArgFunction<Unit>,
        stateNextBlock: NoArgFunction<Unit>,
        stateCurrentBlock: NoArgFunction<Unit>
    ) {
        val state = getFirmwareHighOrLowVerState(funcFlag, curLjbDevBean)

        val block = when (state) {
            "DEL" -> stateDelBlock
            "NULL" -> stateNullBlock
            "NEXT" -> stateNextBlock
            "CURRENT" -> stateCurrentBlock
            else -> stateEmptyBlock
        }

        block.invoke()
    }


    /**
     * Returns null when funcFlag is blank, when nothing is stored yet, or when the bean or its
     * version-map flag is null. It returns "EMPTY" when the stored map has no entry for the flag
     * or the entry lacks funcFlag; otherwise it returns the stored status.
     */
    private fun getFirmwareHighOrLowVerState(
        funcFlag: String?,
        curLjbDevBean: DeviceBean?,
        sourceFlag: String? = null
    ): String? {

        var funcState: String? = null

        if (!funcFlag.isNullOrBlank() && Hawk.contains("FirmwareVersionFunListNew")) {
            funcState = curLjbDevBean?.getDeviceVerMapFlag()?.run {
                val resultList = readFirmwareVersionMaps()[this]?.data
                resultList?.firstOrNull { it.func_flag == funcFlag }?.status
                    ?: "EMPTY" // 未找到对应功能标识时返回 EMPTY
            }
        }

        // The "getDeviceName" source skips the log line.
        if (sourceFlag != "getDeviceName") {
            AppUtils.helpers.V("===mqtt=====getFirmwareHighOrLowVerState($sourceFlag): ${curLjbDevBean?.getDeviceVerMapFlag() ?: null} ==> $funcFlag:$funcState")
        }

        return funcState
    }

    /**
     * Runs next when the feature is usable ("CURRENT") or when funcFlag is blank (a blank flag
     * gives a null state, which the empty block routes to next). Runs block for an unknown flag,
     * "DEL", "NULL" and "NEXT"; "NEXT" also starts a firmware-version check first.
     */
    fun checkFirmwareHighOrLowVerStateThenShowDialog(funcFlag: String?, curLjbDevBean: DeviceBean?, block: NoArgFunction<Unit>? = null, next: NoArgFunction<Unit>? = null) {
        checkFirmwareHighOrLowVerState(
            funcFlag,
            curLjbDevBean,
            stateEmptyBlock = { if (funcFlag.isNullOrBlank()) next?.invoke() else block?.invoke() },
            stateDelBlock = { block?.invoke() }, // 已被废弃状态
            stateNullBlock = { block?.invoke() }, // 暂时不可使用
            stateNextBlock = { // 需要升级才能使用状态
                checkFirmwareVersion(curLjbDevBean)
                block?.invoke()
            },
            stateCurrentBlock = { next?.invoke() } // 可以使用状态
        )
    }

    /**
     * Every state other than "CURRENT" runs lowVerBlock.
     */
    fun checkFirmwareHighOrLowVersion(funcFlag: String?, curLjbDevBean: DeviceBean?, highVerBlock: NoArgFunction<Unit>, lowVerBlock: NoArgFunction<Unit>) {
        checkFirmwareHighOrLowVerState(
            funcFlag,
            curLjbDevBean,
            stateEmptyBlock = { lowVerBlock.invoke() }, //当前系统版本（null或空）被认为是低版本
            stateDelBlock = { lowVerBlock.invoke() },
            stateNullBlock = { lowVerBlock.invoke() },
            stateNextBlock = { lowVerBlock.invoke() },
            stateCurrentBlock = { highVerBlock.invoke() }
        )

    }

    /**
     * Requests a firmware comparison at most once per bean. It returns false without a request
     * when the version is blank or the bean is null (both caught by the first test), or when
     * fwUpdateModel is already set. Otherwise it stores a placeholder model with showType -1 and
     * sends the request, returning true.
     */
    fun checkFirmwareVersion(deviceBean: DeviceBean?): Boolean {
        AppUtils.helpers.V("===mqtt=====checkFirmwareVersion===Enter===${deviceBean?.curDeviceFlag}===>${deviceBean?.hardwareFirmwareVersion}===>${deviceBean?.fwUpdateModel}")


        if (deviceBean?.hardwareFirmwareVersion.isNullOrBlank() || deviceBean!!.fwUpdateModel != null || deviceBean.fwUpdateModel?.showType != null && deviceBean.fwUpdateModel?.showType == -1) return false // 系统版本空或者已对比过固件都不用重新请求比较

        // Set before the request, so calls made while the reply is pending see a non-null
        // fwUpdateModel and return false.
        deviceBean.fwUpdateModel = FirmwareVersionModel(-1, deviceBean.hardwareFirmwareVersion) // 先写入占位的固件信息，避免重复请求

        val map = HashMap<String, Any?>().apply {
            this["hardware_type"] = deviceBean.hardwareTypeStr
            this["mac"] = deviceBean.getDeviceMac(false)

            //如果为插件，还需要上传 VT
            if (deviceBean.isPluginType) this["hardware_vt"] = deviceBean.getHardwareVt()
        }

        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            FirmwareVersionRequestProvider(HashMap(map.mapValues { it.value?.toString() ?: "" })), null, false, false, false, null, null,
            CheckFirmwareVersionCallback(deviceBean)
        )

        return true
    }

    /**
     * A blank flag does nothing. When loadCommonlyHostDevFlag is 0 or 3, the flag becomes 1 and
     * one request is sent. For any other value, every registered callback, for all device flags,
     * is invoked at once instead.
     */
    fun loadCommonlyHostDevList(deviceFlag: String?, callBack: NoArgFunction<Unit>) {
        if (deviceFlag.isNullOrBlank()) return

        // Registered before the flag test, so this caller is among those invoked in either branch.
        commonlyHostDevCallbackMap[deviceFlag] = callBack

        if (loadCommonlyHostDevFlag != 0 && loadCommonlyHostDevFlag != 3) {
            commonlyHostDevCallbackMap.values.forEach { it.invoke() }
        } else {
            loadCommonlyHostDevFlag = 1
            QyNetRequester.getInstance().execNetApiRequest(
                NetService::class.java,
                CommonlyHostDevListProvider(), null, false, false, false, null, null,
                CommonlyHostDevListCallback()
            )
        }
    }

    /**
     * Returns the index of the first entry with the same mac, or -1 for a null mac or no match.
     */
    fun isCommonlyHostDevice(curHostDevMac: String?): Int {
        curHostDevMac?.run {
            getAllCommonlyHostDevList().forEachIndexed { index, items ->
                if (items?.mac == curHostDevMac) return index
            }
        }
        return -1
    }

    /**
     * A null isStrictCheck counts as false. In strict mode the online list is returned only while
     * the fragment is in the HasDevice state and null otherwise.
     */
    fun getLjbDevOnlineGameHosts(curFragmentFlag: String? = curDevFragmentFlag, isStrictCheck: Boolean? = null): List<HostDeviceEntity?>? {
        // 严格检查时仅在 FwStateType.HasDevice 状态下返回在线设备
        return if (isStrictCheck.let { it == true }) getLjbDeviceFragment(curFragmentFlag)?.run {
            if (curFwStateType == LjbDeviceFragment.FwStateType.HasDevice) onlineGameHostList else null
        } else getLjbDeviceFragment(curFragmentFlag)?.onlineGameHostList
    }

    /**
     * Collects the online hosts of the given device types, either over all bound devices or, when
     * onceLjbFlag is set, over the one device with that flag. It uses the strict online check, so
     * only fragments in the HasDevice state contribute. Optional filters require acceleration
     * success or open P2P streaming. ljbHostMapCallback, if given, is called synchronously with
     * the hosts grouped per device before the flat list is returned.
     */
    fun getLjbDevOnlineGameHostsByType(
        deviceTypes: Array<Dev.DeviceType>,
        onceLjbFlag: String? = null,
        isCheckAccOk: Boolean? = null,
        isCheckP2pOpen: Boolean? = null,
        ljbHostMapCallback: ((Map<DeviceBean, List<HostDeviceEntity>>) -> Unit)? = null
    ): List<HostDeviceEntity> {
        val resultHostList = arrayListOf<HostDeviceEntity>()
        // The grouping map is built only when a callback exists.
        val ljbDeviceToHostDeviceListMap = ljbHostMapCallback?.run { mutableMapOf<DeviceBean, List<HostDeviceEntity>>() }
        // With onceLjbFlag set and no device matching it, the single-element list holds null,
        // which is skipped below.
        val ljbDeviceList = if (onceLjbFlag.isNullOrBlank()) allDeviceList else listOf(getCurLjbDeviceBean(onceLjbFlag))
        ljbDeviceList.forEach { ljbDeviceBean ->
            ljbDeviceBean ?: return@forEach
            val enterGameDevicesPageHostDeviceList = getLjbDevOnlineGameHosts(ljbDeviceBean.curDeviceFlag, true)?.filter {
                deviceTypes.any { deviceType -> deviceType == it?.originDev?.devType }
            }?.filter {
                if (isCheckAccOk == true) it?.originDev?.isAccSuccess == true else true
            }?.filter {
                if (isCheckP2pOpen == true) it?.hostDevRuleStatus?.isOpenP2pSteaming == true else true
            }
            // Side effect: each matched host object is tagged with the device it belongs to.
            enterGameDevicesPageHostDeviceList?.forEach { it?.belongLjbDevBean = ljbDeviceBean }
            enterGameDevicesPageHostDeviceList?.filterNotNull()?.also { haveHostDeviceList ->
                resultHostList.addAll(haveHostDeviceList)
                // A device whose list is null gets no map entry; one whose filters leave nothing
                // gets an empty list.
                ljbDeviceToHostDeviceListMap?.also { haveHostDeviceListGroup -> haveHostDeviceListGroup[ljbDeviceBean] = haveHostDeviceList }
            }
        }
        ljbHostMapCallback?.invoke(ljbDeviceToHostDeviceListMap ?: emptyMap())
        return resultHostList
    }

    /**
     * A missing key or JSON that fails to parse gives an empty map, so the next successful
     * finishFirmwareVersionMapLoad rewrites the stored value from scratch.
     */
    private fun readFirmwareVersionMaps(): TreeMap<String, FunctionModel> = try {
        Hawk.get<String>("FirmwareVersionFunListNew")?.let {
            Gson().fromJson<TreeMap<String, FunctionModel>>(it, object : TypeToken<TreeMap<String, FunctionModel>>() {}.type)
        } ?: TreeMap()
    } catch (e: Exception) {
        e.printStackTrace()
        TreeMap()
    }

    // 创建设备绑定缓存
    fun createCacheBindDevice(deviceUdpModel: DeviceUdpModel) {

        // Switches getSetBothDeviceBean to the bind cache.
        curBoxSetFromSource = AppConstants.FirmwareAction.FwBind

        val cacheBox = DeviceBean()

        // The bean is filled only from the UDP reply; no connection is opened here.
        cacheBox.updateDeviceUdpModel(deviceUdpModel, "createCacheBindDevice")

        cacheBoxDeviceBean = cacheBox

    }

    /**
     * Property form of getSetBothDeviceBean, recomputed on every read.
     */
    val setBothDeviceBean: DeviceBean? @JvmName("setBothDeviceBean") get() = getSetBothDeviceBean()

    /**
     * Prefers the live bean in allDeviceList that has the cached bean's flag, so a device that
     * became bound is returned with its current state; otherwise the cached bean itself.
     */
    fun getSetBothDeviceBean(): DeviceBean? {

        return when (curBoxSetFromSource) {
            AppConstants.FirmwareAction.FwBind, AppConstants.FirmwareAction.FwPullErr -> {
                getCurLjbDeviceBean(cacheBoxDeviceBean?.curDeviceFlag) ?: cacheBoxDeviceBean
            }
            else -> {
                getCurLjbDeviceBean(settingBoxDeviceBean?.curDeviceFlag) ?: settingBoxDeviceBean
            }
        }
    }

    // 创建设备设置缓存
    fun createCacheSettingDevice(deviceBean: DeviceBean) {
        // Switches getSetBothDeviceBean to the setting bean.
        curBoxSetFromSource = AppConstants.FirmwareAction.FwSetBtn
        settingBoxDeviceBean = deviceBean
    }

    // 清理设备缓存
    fun clearCacheBindDevice() {
        // Resets the source to the setting mode and closes the cached bean's local connection
        // before dropping it.
        curBoxSetFromSource = AppConstants.FirmwareAction.FwSetBtn
        cacheBoxDeviceBean?.disConnectLocal("clearCacheBindDevice")
        cacheBoxDeviceBean = null
    }

    // 清理设备缓存
    fun clearCacheSettingDevice() {
        curBoxSetFromSource = AppConstants.FirmwareAction.FwSetBtn
        settingBoxDeviceBean = null
    }

    // 删除设备
    fun deleteDevice(deviceBean: DeviceBean) {

        // MQTT unsubscribe and local disconnect come first, while the bean is still in
        // allDeviceList.
        MqttManager.unSubscribeDevice(deviceBean)

        deviceBean.disConnectLocal("clearCacheBindDevice")

        allDeviceList.remove(deviceBean)

        // Also removes the stored plug-in type for the bean's flag.
        deletePlugInType(deviceBean)

        // The bind cache is not touched here; only a matching setting bean is cleared.
        if (deviceBean == settingBoxDeviceBean) settingBoxDeviceBean = null

    }

    /**
     * Makes sure the feature map for the device's plug-in version is stored. It reports false when
     * there is no device or version, or when the device's current version-map flag differs from
     * the key built from this version. A key already stored with data reports true at once. If a
     * request for the key is already pending, onLoaded joins its waiters; otherwise this call
     * registers as the first waiter and sends the request.
     */
    fun loadFirmwareVersionMap(device: DeviceBean?, onLoaded: (Boolean) -> Unit = {}) {
        val version = device?.hardwarePluginVersion
        if (device == null || version.isNullOrBlank()) {
            onLoaded(false)
            return
        }

        val key = device.getDeviceVerMapFlag(version)
        val map = mutableMapOf(
            "version" to version,
            "hardware_type" to device.hardwareTypeStr,
            "hardware_vt" to device.getHardwareVt()
        )
        if (device.getDeviceVerMapFlag() != key) {
            onLoaded(false)
            return
        }

        var isCached = false
        // The cache test and registration happen under the same lock that
        // finishFirmwareVersionMapLoad uses, so a finish cannot slip between them and leave a
        // waiter stranded.
        synchronized(firmwareMapLoads) {
            val cachedEntry = readFirmwareVersionMaps()[key]
            when {
                cachedEntry?.data != null -> {
                    isCached = true
                }

                firmwareMapLoads[key] != null -> {
                    firmwareMapLoads[key]?.add(onLoaded)
                    return
                }

                else -> {
                    firmwareMapLoads[key] = mutableListOf(onLoaded)
                }
            }
        }

        if (isCached) {
            // Called outside the lock, so onLoaded may start another load at once.
            onLoaded(true)
            return
        }

        QyNetRequester.getInstance().execNetApiRequest(
            NetService::class.java,
            FirmwareVersionListProvider(map), null, false, false, false, null, null,
            FirmwareVersionCallback(key)
        )
    }

    /**
     * Read-modify-write of one Hawk map holding all devices' version JSON, keyed by curDeviceFlag;
     * a null bean or blank JSON stores nothing.
     */
    fun cacheDeviceVersionInfo(deviceBean: DeviceBean?, versionJsonStr: String?) {
        AppUtils.helpers.V("===mqtt=====cacheDeviceVersionInfo: ${deviceBean?.curDeviceFlag} ==> $versionJsonStr")

        if (deviceBean != null && !versionJsonStr.isNullOrBlank()) Hawk.put(
            "KeyForFirmWareDevVersion", (Hawk.get<MutableMap<String?, String?>>("KeyForFirmWareDevVersion") ?: mutableMapOf()).apply {
                this[deviceBean.curDeviceFlag] = versionJsonStr
            })
    }

    /**
     * Null for a null bean or a flag with no stored entry.
     */
    fun getCacheDeviceVersionInfo(deviceBean: DeviceBean?): String? {
        return if (deviceBean == null) null else {
            (Hawk.get<Map<String?, String?>>("KeyForFirmWareDevVersion") ?: emptyMap()).run {
                this[deviceBean.curDeviceFlag]
            }.apply {
                AppUtils.helpers.V("===mqtt=====getCacheDeviceVersionInfo: ${deviceBean.curDeviceFlag} ==> $this")

            }
        }
    }

    /**
     * Drops the stored version JSON for every device at once.
     */
    fun clearCacheDeviceVersionInfo() {
        Hawk.delete("KeyForFirmWareDevVersion")
        AppUtils.helpers.V("===mqtt=====clearCacheDeviceVersionInfo")
    }

    /**
     * Toggles the selected host in the commonly used list: an existing entry is removed; a new one
     * is appended unless the list has reached AccManager.getMaxAccCount(), in which case a dialog
     * lets the user drop one and this method runs again. The in-memory list changes before the
     * upload, and both upload callbacks only log.
     */
    fun updateCommonlyDeviceSetting(deviceBean: DeviceBean?, curSelectGameHost: HostDeviceEntity?) {

        val devices = JSONArray() // 新增数据

        // A null host or mac gives -1, so it takes the add branch and, having no originDev, adds
        // nothing.
        val commonlyHostDevIndex = isCommonlyHostDevice(curSelectGameHost?.mac)
        if (commonlyHostDevIndex < 0) {
            if (getAllCommonlyHostDevList().size >= AccManager.getMaxAccCount()) {

                // 常用设备已满，弹框让用户先取消一个常用设备
                CommonDialog.showDialog(
                    CenterPopupForCancelCommonly(ActivityUtils.getTopActivity(), deviceBean, getAllCommonlyHostDevList()) {
                        // The retry runs with the same arguments, after the dialog has changed the
                        // list.
                        updateCommonlyDeviceSetting(deviceBean, curSelectGameHost)
                    }
                )
                return
            }

            getAllCommonlyHostDevList().forEach { hostDevice -> devices.put(hostDevice?.originDev) }

            curSelectGameHost?.also {
                it.originDev?.also { dev ->
                    devices.put(dev)
                    // The host is added only when it has an originDev.
                    getAllCommonlyHostDevList().add(curSelectGameHost)
                }
            }

        } else {
            // Removal by index from isCommonlyHostDevice, so only the first entry with that mac
            // goes.
            getAllCommonlyHostDevList().removeAt(commonlyHostDevIndex) // 去除已选择的设备，重新上传进行更新

            getAllCommonlyHostDevList().forEach { hostDevice -> devices.put(hostDevice?.originDev) }
        }

        // The uploaded list is rebuilt from the updated in-memory list, skipping entries without
        // an originDev.
        val newAllCommonlyHostDevList = ArrayList<Dev>()

        // 本地回显
        allCommonlyHostDevList.forEach { hostDevice -> hostDevice?.originDev?.also { newAllCommonlyHostDevList.add(it) } }

        AccManager.getInstance().uploadCommonlyDevices(
            null,
            false,
            newAllCommonlyHostDevList,
            { AppUtils.helpers.V("===mqtt=====updateCommonlyDeviceSetting===onSuccess===>$commonlyHostDevIndex") },
            { AppUtils.helpers.V("===mqtt=====updateCommonlyDeviceSetting===onFailure===>$commonlyHostDevIndex") }
        )
    }
}
