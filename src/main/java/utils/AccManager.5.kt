package utils

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.jy.acc.sdk.JYAccSDK
import com.qeeyou.apps.android.onlinetreasure.App
import com.qy.net.requester.QyNetRequester
import entity.HostDeviceEntity
import events.MsgOperationEvent
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import models.AccConfigModel
import models.Dev
import models.Game
import models.GameLibraryModel
import models.GameModToolBean
import models.MultiLinkMultiAreaPathBean
import mqtt.DeviceBean
import mqtt.DeviceManager
import mqtt.MqttCallBack
import mqtt.MqttDataProcessing.MqttTopicEnum
import net.NetService
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AccManager {
    private var accStarted = false

    private var modToolCache = HashMap<Int, GameModToolBean.ModTool>()

    /**
     * 请求游戏库
     */
    fun queryGameLibrary(
        platformType: String?,
        queryGameId: Int?,
        supportModes: String?,
        callback: Function3<String?, List<Game>?, GameLibraryModel?, Unit>
    ) {
        // A blank platform fails fast with a message and no request is made.
        if (platformType.isNullOrBlank()) {
            callback.invoke("platformType参数为空", null, null)
            return
        }
        val hashMap = hashMapOf(
            "game_platform" to platformType
        )
        // Optional filters are added only when non-null, so omitted ones are absent from the POST
        // body.
        queryGameId?.let { hashMap.put("game_id", queryGameId.toString()) }
        supportModes?.let { hashMap.put("console_game_support_modes", supportModes) }
        QyNetRequester.instance.execNetApiRequest(
            reqInf = GameListRequest(hashMap),
            useProxyService = NetService::class.java,
            baseUrl = "https://api.example",
            needEncrypt = false,
            needDecrypt = false,
            netRequestCallback = GameListCallback(callback)
        )
    }

    /**
     * 按mac下发设备配置
     */
    fun queryNodeListByMac(
        curLjbDeviceBean: DeviceBean?,
        mac: String?,
        callBack: MqttCallBack?
    ) {
        val dataObj = JSONObject()
        // A null mac leaves the key out, so the message carries only "type".
        mac?.let { dataObj.put("mac", mac) }
        dataObj.put("type", "alone")
        // With a null device nothing is sent and callBack is never invoked.
        curLjbDeviceBean?.sendMessage(
            MqttTopicEnum.TOPIC_SET_DEVICE_CONF.topic,
            false, 5, dataObj.toString(),
            mqttCallBack = callBack
        )
    }

    /**
     * 查询mod 某个模块安装状态
     */
    fun queryModInstallStatus(
        gameId: Int?,
        allSourceModDataList: List<GameModToolBean.ModToolItem?>?,
        callBack: Function2<List<GameModToolBean.ModToolItem?>?, Boolean?, Unit>?
    ) {
        if (gameId == null || allSourceModDataList.isNullOrEmpty()) {
            callBack?.invoke(
                null, null
            )
            return
        }
        // The cache is filled only by getModToolList. Until that succeeds for this gameId, this
        // returns (null, null) without contacting the device.
        val modTool = if (modToolCache.containsKey(gameId)) modToolCache[gameId] else null
        if (modTool == null) {
            callBack?.invoke(
                null, null
            )
            return
        }
        // 通过序列化再反序列化得到一份独立的列表副本
        val installStatusSourceModToolItemList = fromJson(filterList(allSourceModDataList), object :
            TypeToken<ArrayList<GameModToolBean.ModToolItem?>?>() {})
        if (installStatusSourceModToolItemList.isNullOrEmpty()) {
            callBack?.invoke(null, null)
            return
        }
        // With no current device, the copy is returned as parsed, flags not reset, and the status
        // flag is null.
        val curLjbDevBean: DeviceBean =
            DeviceManager.getCurLjbDeviceBean()
                ?: run {
                    callBack?.invoke(
                        installStatusSourceModToolItemList, null
                    )
                    return
                }
        // Flags are reset only after a device is found, so the reply alone decides which items end
        // up installed. Items absent from the reply stay uninstalled with hasUpdate null.
        for (modToolItem in installStatusSourceModToolItemList) {
            modToolItem?.isInstalled = false
            modToolItem?.hasUpdate = null
            modToolItem?.checked = false
        }
        val sendInfo = JSONObject().apply {
            put("gameid", gameId)
            put("key_path", modTool.key_path)
            put("value_path", modTool.value_path)
            put("game_process", modTool.game_process)
        }
        curLjbDevBean.sendMessage(
            MqttTopicEnum.TOPIC_GAME_INSTALL_MOD_GET.topic,
            message = sendInfo.toString(),
            mqttCallBack = InstallModResultCallback(
                installStatusSourceModToolItemList, callBack, this, gameId
            )
        )
    }

    /**
     * 上报某个地区加速尝试结果
     */
    fun reportAccAttempt(
        tryCode: Int,
        tryMsg: String,
        gameId: Int?,
        gameName: String?,
        zoneId: Int?,
        zoneName: String?
    ) {
        // Every attempt is reported with the LjbHost client type, whatever device started it.
        JYAccSDK.instance.execOnceAccAttemptReport(
            tryCode,
            tryMsg,
            gameId,
            gameName,
            zoneId,
            zoneName,
            DeviceClient.ClientType.LjbHost.code
        )
    }

    /**
     * 上报某个地区加速尝试结果
     */
    fun reportAccAttemptByCode(
        acctTryCodeMsg: AcctTryCodeMsg,
        gameId: Int?,
        gameName: String?,
        zoneId: Int?,
        zoneName: String?
    ) {
        reportAccAttempt(
            acctTryCodeMsg.code,
            acctTryCodeMsg.message,
            gameId,
            gameName,
            zoneId,
            zoneName
        )
    }


    /**
     * 查询某个地区的多链路路径
     */
    fun queryMultiLinkPath(
        curLjbDeviceBean: DeviceBean?,
        devClientType: DeviceClient.ClientType?,
        gameId: Int?,
        zoneId: Int?,
        loadFailCallback: () -> Unit,
        loadSuccessCallback: Function3<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink?, ArrayList<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink>?, MultiLinkMultiAreaPathBean.Data?, Unit>,
    ) {
        val json = JSONObject().apply {
            put("req_ver", "v3")
            put("game_id", gameId)
            put("zone_id", zoneId)
            // A null client type is sent as -1 rather than omitted.
            put("client_type", devClientType?.code ?: -1)

        }
        // With a null device nothing is sent and neither callback ever runs.
        curLjbDeviceBean?.sendMessage(
            MqttTopicEnum.TOPIC_MULTI_LINK_PATH_GET.topic,
            true, 60, json.toString(),
            mqttCallBack = MultiLinkCallback(
                loadFailCallback,
                loadSuccessCallback
            )
        )
    }

    /**
     * 加载模组工具列表
     */
    fun getModToolList(gameId: Int?, callback: Function3<List<GameModToolBean.ModToolItem?>?, GameModToolBean.ModTool?, Boolean?, Unit>?) {
        if (gameId == null) {
            callback?.invoke(null, null,null)
            return
        }
        QyNetRequester.instance.execNetApiRequest(
            reqInf = GameModListRequest(gameId),
            useProxyService = NetService::class.java,
            needEncrypt = false,
            needDecrypt = false,
        netRequestCallback = object : QyNetRequester.QyNetRequesterAllCallback<String?>() {
            override fun onSuccess(data: String?, reqFlagParam: Any?) {
                val gameModToolBean: GameModToolBean? = fromJson(data, GameModToolBean::class.java)
                // A missing or empty item list becomes an empty list, so callers get a non-null
                // list whenever the response arrives.
                val allServerModDataList: List<GameModToolBean.ModToolItem?> = if (!gameModToolBean?.mod_tool_items.isNullOrEmpty()) gameModToolBean!!.mod_tool_items!! else ArrayList()
                LogUtil.logLongMessage("loadLjbSteamDeckModList-->allServerModDataList: ${allServerModDataList.size}")
                gameModToolBean?.mod_tool?.let {
                    modToolCache[gameId] = it
                    // The status flag from the install query is dropped, and the third callback
                    // argument is always null on this path.
                    queryModInstallStatus(gameId, allServerModDataList) { list, _ ->
                        callback?.invoke(list, it, null
                        )
                    }
                } ?: kotlin.run {
                    // Without a mod_tool the server list is returned unchecked. Any earlier cache
                    // entry for this gameId is left in place.
                    callback?.invoke(allServerModDataList, null, null)
                }
            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                httpCode: Int,
                reqFlagParam: Any?
            ): Boolean {
                callback?.invoke(null, null, null)
                return false
            }
        }
        )
    }

    /**
     * The event is posted on every call, even when the value does not change.
     */
    fun setIng(isIng: Boolean) {
        this.accStarted = isIng
        EventBus.getDefault().post(MsgOperationEvent(62))
    }

    fun buildHostDeviceList(
        deviceList: List<Dev>?,
        includeUnknownDev: Boolean,
        belongLjbDevBean: DeviceBean?,
        onceCycleCallback: Function2<Dev?, HostDeviceEntity?, Unit>?
    ): List<HostDeviceEntity> {
        //根据dev列表构建要显示的列表
        val list = ArrayList<HostDeviceEntity>()
        deviceList?.forEach { dev ->
            val deviceType = dev?.devType
            if (includeUnknownDev || Dev.DeviceType.UNKNOWN != deviceType) {
                // The suffix counts entries of the same type already added, plus one. Two PS
                // devices become "我的PS1" and "我的PS2". Skipped unknown devices are not counted, and
                // the alias is written back onto the source Dev.
                dev?.serverAliasName = "我的${deviceType?.name}${list.count { _dev -> _dev?.originDev?.devType == deviceType } + 1}"
                var gameIsSingleZone: Boolean? = null
                AppHelper.gameMap.get(dev?.gameid)?.let { THIS ->
                    gameIsSingleZone = THIS.isSingleZone
                }
                val hostDevice = HostDeviceEntity(
                    mac = dev?.mac,
                    deviceName = deviceType?.platform,
                    deviceIcon = deviceType?.platType,
                    isSingleZone = gameIsSingleZone,
                    originDev = dev,
                    belongDevBean = belongLjbDevBean
                )
                list.add(hostDevice)
                onceCycleCallback?.invoke(dev, hostDevice)
            } else {
                // Excluded devices still fire the callback, with nulls, so it runs exactly once
                // per input element.
                onceCycleCallback?.invoke(null, null)
            }
        }
        return list
    }

    @Throws(JSONException::class)
    fun sendCommonlyDevices(
        curLjbDeviceBean: DeviceBean?,
        ljbAllCommonlyHostDev: List<HostDeviceEntity>?,
    ) {
        val sendCommonlyArray = JSONArray()
        ljbAllCommonlyHostDev?.forEach { hd ->
            JSONObject().apply {
                // org.json's put with a null value removes the key, so null device fields are
                // omitted rather than sent as null.
                put("ct", hd?.originDev?.ct)
                put("dt", hd?.originDev?.curDtVal)
                put("vt", hd?.originDev?.curVtVal)
                put("ip", hd?.originDev?.ip)
                put("mac", hd?.mac)
                // name and forbid, unlike the other fields, always appear, falling back to "" and
                // -1.
                val devName = hd?.originDev?.getDeviceName(curLjbDeviceBean) ?: ""
                put("name", devName)
                put("forbid", hd?.originDev?.forbid ?: -1)
            }.run {
                sendCommonlyArray.put(this)
            }
        }
        val json = JSONObject().apply {
            put("dev_list", sendCommonlyArray)
        }
        curLjbDeviceBean?.sendMessage(
            MqttTopicEnum.TOPIC_COMMONLY_DEVICES_SET.topic,
            json.toString(), mqttCallBack = LjbUpdateMqttListener()
        )
    }

    /**
     * 显示当前连接的wifi名称
     */
    @SuppressLint("SetTextI18n")
    fun bindPrefixText(bindTextV: TextView, prefixStr: String?) {
        val ssid = NetworkHelper.getWifiSsid(App.context)
        val isPermissionsGranted = AppHelper.arePermissionsGranted(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // The "unknown ssid" check ignores case. Without location permission the hint is shown
        // even if an SSID was read.
        if (ssid.isNullOrBlank()
            || ssid.lowercase().contains("unknown ssid")
            || !isPermissionsGranted
        ) {
            val retryAccTips =
                "${prefixStr}授权位置信息后显示当前Wi-Fi名"
            val ssb = SpannableString(retryAccTips)
            // Colour and underline cover only the "授权位置信息" part, located by indexOf after the
            // prefix.
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#0498FE")),
                retryAccTips.indexOf("授权位置信息"),
                retryAccTips.indexOf("授权位置信息") + "授权位置信息".length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            ssb.setSpan(
                UnderlineSpan(), retryAccTips.indexOf("授权位置信息"),
                retryAccTips.indexOf("授权位置信息") + "授权位置信息".length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            bindTextV.text = ssb
            bindSingleClickDefault(bindTextV) {
                // When permission is already granted but no SSID is available, tapping does
                // nothing.
                if (!isPermissionsGranted) {
                    AppHelper.requestLocationPermission {
                    }
                }
            }
        } else {
            // A null prefixStr is rendered by the template as the literal text "null".
            bindTextV.text = "${prefixStr}${ssid}"
        }
    }

    /**禁止或恢复某个设备联网
     */
    fun forbidDevices(curLjbDeviceBean: DeviceBean?, isForbid: Boolean, list: List<Dev>?) {
        LogUtil.logLongMessage("BusinessUtilLog-->forbidDeviceList-->list: ${list}-->ljbVer: ${curLjbDeviceBean?.hardwareFirmwareVersion}")
        if (!list.isNullOrEmpty()) {
            val flag = CommonUtils.compareVersion(
                "2.6.2",
                curLjbDeviceBean?.hardwareFirmwareVersion
            )
            LogUtil.logLongMessage("BusinessUtilLog-->forbidDeviceList-->flag: $flag")
            when (flag) {
                // The result of comparing "2.6.2" with the firmware version picks the format. Any
                // value other than 0 or 1, including for a null version, sends every device in one
                // dev_list message with full fields. Otherwise each device gets its own message
                // carrying only mac and forbid.
                !in 0..1 -> {
                    val message_extra = JSONObject()
                    val devList = JSONArray()
                    list.forEach {
                        JSONObject().apply {
                            // Null fields are left out of the object, since put with null removes
                            // the key.
                            put("mac", it?.mac)
                            put("forbid", if (isForbid) 1 else 0)
                            put("dt", it?.dt)
                            put("ct", it?.ct)
                            put("vt", it?.vt)
                            put("name", it?.getDeviceName(curLjbDeviceBean))
                            put("ip", it?.ip)
                        }.run {
                            devList?.put(this)
                        }
                    }
                    message_extra.put("dev_list", devList)
                    curLjbDeviceBean?.sendMessage(
                        MqttTopicEnum.TOPIC_GAMER_DEVLIST_FORBID_SET.topic,
                        message_extra.toString()
                    )
                }

                else -> {
                    // One MQTT message per device here, so a list of five devices publishes five
                    // times on the same topic.
                    list.forEach {
                        JSONObject().apply {
                            put("mac", it?.mac)
                            put("forbid", if (isForbid) 1 else 0)
                        }.run {
                            curLjbDeviceBean?.sendMessage(
                                MqttTopicEnum.TOPIC_GAMER_DEVLIST_FORBID_SET.topic,
                                this.toString()
                            )
                        }
                    }
                }
            }
        }
    }
}

class MultiLinkCallback(
    private val loadFailCallback: () -> Unit,
    private val loadSuccessCallback: Function3<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink?, ArrayList<AccConfigModel.AccMultiLinkMultiAreaBean.MultiAreaLink>?, MultiLinkMultiAreaPathBean.Data?, Unit>
) :
    MqttCallBack() {

    override fun onMessage(
        topic: MqttTopicEnum?,
        ljbDevice: DeviceBean?,
        data: String?,
        nodeMac: String?,
        aliveState: Boolean,
        retryCount: Int
    ) {
        if (data.isNullOrBlank()) {
            loadFailCallback()
            return
        }
        val resultBean = fromJson(data, MultiLinkMultiAreaPathBean::class.java)
        // Only the first multiLinkList entry is used. A null or empty list, or a first entry
        // without data, counts as failure.
        if (resultBean?.multiLinkList.isNullOrEmpty() || resultBean?.multiLinkList?.get(0)?.data == null) {
            loadFailCallback()
        } else {
            // The first two arguments are always null here; only the path data is delivered.
            loadSuccessCallback(null, null, resultBean?.multiLinkList?.get(0)?.data)
        }
    }

    override fun onError(msg: String?, retryCount: Int) {
        loadFailCallback()
    }
}

private class InstallModResultCallback(
    private val myModToolList: List<GameModToolBean.ModToolItem?>?,
    private val callBack: Function2<List<GameModToolBean.ModToolItem?>?, Boolean?, Unit>?,
    private val accManager: AccManager,
    private val gameId: Int
) : MqttCallBack() {
    override fun onMessage(
        topic: MqttTopicEnum?,
        ljbDevice: DeviceBean?,
        data: String?,
        nodeMac: String?,
        aliveState: Boolean,
        retryCount: Int
    ) {
        if (!data.isNullOrBlank()) {
            try {
                val installedModToolList: List<GameModToolBean.ModToolItem?>? =
                    fromJson(data, object : TypeToken<ArrayList<GameModToolBean.ModToolItem?>?>() {})
                myModToolList?.forEach {
                    // A reply that parses to null skips every item. The callback below still
                    // receives the list with all flags reset.
                    for (installedModTool in installedModToolList ?: return@forEach) {
                        // Items match by name, and only the first installed entry with that name
                        // counts.
                        if (it != null && it.name == installedModTool?.name) {
                            it.isInstalled = true
                            // hasUpdate is set only when the local item has a versionName. It is
                            // true when the local version compares greater than the installed one.
                            it.versionName?.let { versionName ->
                                it.hasUpdate =
                                    CommonUtils.compareVersion(versionName, installedModTool?.versionName) > 0
                            }
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        callBack?.invoke(
            myModToolList, null
        )
    }


    override fun onError(msg: String?, retryCount: Int) {
        // Only an MQTT error reports false. A received reply, valid or not, reports null.
        callBack?.invoke(
            myModToolList, false
        )
    }
}

class GameListCallback(private val callback: Function3<String?, List<Game>?, GameLibraryModel?, Unit>) :
     QyNetRequester.QyNetRequesterAllCallback<String?>() {
    override fun onSuccess(data: String?, reqFlagParam: Any?) {
        val resObj: GameLibraryModel? = fromJson(data, GameLibraryModel::class.java)
        // Only a null game_list is treated as failure. An empty list is delivered as success.
        resObj?.game_list?.let {
            callback.invoke(null, it, resObj)
        } ?: let{
            callback.invoke("游戏库为空", null, null)
        }
    }

    override fun onFailure(errCode: Int, errMsg: String?, httpCode: Int, reqFlagParam: Any?): Boolean {
        // The error message is passed through as-is and may be null, so a null first argument does
        // not guarantee success.
        callback.invoke(errMsg, null, null)
        return false
    }

}

class GameListRequest(
     private val hashMap: HashMap<String, String>
) :
     QyNetRequester.QyNetRequestInf {
    override fun getApiPath(): String {
        return AccConfigApi.GET_GAME_LIBRARY.pathValue
    }

    override fun getRequestMethodType(): QyNetRequester.RequestMethodType {
        return QyNetRequester.RequestMethodType.POST
    }

    override fun getReqParam(): HashMap<String, String> {
        return hashMap
    }
}


/**
 * 模组工具列表请求类
 */
class GameModListRequest(
    private val gameId: Int
) :
     QyNetRequester.QyNetRequestInf {
    override fun getApiPath(): String {
        // The game id goes into the path in place of "{game_id}", which is why no query parameters
        // are sent.
        return AccConfigApi.GET_MOD_LIST.pathValue.replace("{game_id}", gameId.toString())
    }

    override fun getRequestMethodType(): QyNetRequester.RequestMethodType {
        return QyNetRequester.RequestMethodType.GET
    }

    override fun getReqParam(): HashMap<String, String> {
        return hashMapOf(
        )
    }
}
